/*
 * Compresses one image off the main thread and reports to an optional listener: onStart runs
 * before the work and onSuccess receives the resulting File after it. Callers build the task with
 * initImageCompressAsyncTask, chain setOnCompressListener and setFile or setPathStr, then execute
 * it; the Integer arguments are never read.
 */
package com.pribero.tiyushe.util;

import android.content.Context;
import android.os.AsyncTask;

import com.pribero.tiyushe.cropper.ImageCompress;
import com.pribero.tiyushe.myinterface.OnCompressListener;

import java.io.File;

public class ImageCompressAsyncTask extends AsyncTask<Integer, Integer, File> {
    private OnCompressListener onCompressListener;
    private Context mContext;
    private File mFile;
    private String pathStr;

    public static ImageCompressAsyncTask initImageCompressAsyncTask(Context context) {
        return new ImageCompressAsyncTask(context);
    }

    public ImageCompressAsyncTask setOnCompressListener(OnCompressListener onCompressListener) {
        this.onCompressListener = onCompressListener;
        return this;
    }

    public ImageCompressAsyncTask setFile(File file) {
        this.mFile = file;
        return this;
    }

    public ImageCompressAsyncTask setPathStr(String pathStr) {
        this.pathStr = pathStr;
        return this;
    }

    public ImageCompressAsyncTask(Context context) {
        mContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (onCompressListener != null) {
            onCompressListener.onStart();
        }
    }

    @Override
    protected File doInBackground(Integer... integers) {
        // When AppUtil.isEmpty reports pathStr as not empty, it replaces any File given to
        // setFile, so the path wins if both are set.
        if (!AppUtil.isEmpty(pathStr)) {
            mFile = new File(pathStr);
        }
        // Compression runs through ImageCompress at gear 3, and mFile is overwritten with its
        // result, which is what onPostExecute hands to the listener.
        mFile = ImageCompress.get(mContext)
                .putGear(3)
                .load(mFile)
                .imageCompress();
        return mFile;
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        if (onCompressListener != null) {
            onCompressListener.onSuccess(file);
        }
    }
}
