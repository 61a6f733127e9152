/*
 * Downloads an APK from a URL while a progress dialog shows the bytes received and the percentage,
 * then closes the dialog and hands the saved file to the system package installer. downloadApk
 * creates or reuses the dialog, shows it and starts an OkHttpUtils request whose callbacks drive
 * the progress, success and error steps. A second path runs a worker thread with HttpURLConnection
 * and reports through the Handler field using the DOWN_* message codes instead. Both paths end in
 * downOk or downError, which dismiss the dialog and set the field to null, so the dialog setters
 * only work between downloadApk and the end of a download.
 */
package com.pribero.tiyushe.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.request.BaseRequest;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.MD5Util;
import com.pribero.tiyushe.util.dalog.DownAppDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Response;

public class DownloadApk {
    private String down_url;
    private String updateFilePath;
    /**
     * The DOWN_* codes are the Message.what values that the worker thread posts and that the
     * handler switches on.
     */
    private static final int DOWN_ERROR = 0;
    private static final int DOWN_OK = 1;
    private static final int DOWN_STEP = 2;
    /**
     * Connect and read timeout in milliseconds, here 10 seconds, for the HttpURLConnection path.
     */
    private static final int TIMEOUT = 10 * 1000;
    private final Activity context;
    private DownAppDialog downloadDialog;

    public DownloadApk(Activity context) {
        super();
        this.context = context;
    }

    /**
     * The URL is kept in down_url so the thread-based path can read it. The dialog is built only
     * once per download cycle, because downOk and downError reset the field to null afterwards.
     */
    public void downloadApk(String url) {
        down_url = url;
        if (downloadDialog == null) {
            downloadDialog = new DownAppDialog(context, R.style.UpdateDialogStytle);
        }
        downloadDialog.show();
        okhttpDownload(down_url);
    }

    /**
     * Does nothing before downloadApk has created the dialog or after a download has finished,
     * since both states leave downloadDialog null.
     */
    public void setTxTitle(String str) {
        if (downloadDialog != null) {
            downloadDialog.setTxTitle(str);
        }
    }

    public void setTxButton(String str) {
        if (downloadDialog != null) {
            downloadDialog.setTxButton(str);
        }
    }

    /**
     * Follows the same order as the setters: it must be called after downloadApk, otherwise the
     * force flag is silently dropped.
     */
    public void isForce() {
        if (downloadDialog != null) {
            downloadDialog.isForce(true);
        }
    }

    public boolean isShow() {
        if (downloadDialog == null) {
            return false;
        } else {
            return downloadDialog.isShowing();
        }
    }

    /**
     * okhttp 下载模式
     * @param url
     */
    private void okhttpDownload(String url) {

        if (url == null) {
            return;
        }

        // Naming the file by the MD5 of the URL means the same link always maps to the same .apk
        // file name.
        String fileName = MD5Util.GetMD5Code(url) + ".apk";

        OkHttpUtils.get(url)//
                .execute(new FileCallback(context,fileName) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        LogUtil.e("======down======onBefore====正在下载中");
                    }

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        LogUtil.e("======down======onSuccess====下载完成");
                        downOk();
                        installFile(file);
                    }

                    @Override
                    public void downloadProgress(long currentSize, final long totalSize, final float progress, final long networkSpeed) {
                        try {
                            LogUtil.e("===down==downloadProgress -- "+ totalSize +"  "+ currentSize
                                    +"  "+ progress +"  "+ networkSpeed);

                            String bytesReadString = Formatter.formatFileSize(context, currentSize);
                            String bytesTotalString = Formatter.formatFileSize(context, totalSize);
                            String bytesSpeedString = Formatter.formatFileSize(context, networkSpeed);
                            String str = bytesReadString + "/" + bytesTotalString;
                            downloadDialog.setInfo(str, (int) (progress * 100));

                        }catch (Exception e){
                            downError();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtil.e("======down======onError====下载出错");
                        downError();
                    }
                });
    }

    /**
     * 执行下载
     *
     * @param file
     *            路径
     */
    private void doDownloadApk(final String file) {
        // Runs the blocking download off the calling thread. An IOException or a result of zero
        // bytes deletes the partial file and posts DOWN_ERROR; any other result posts DOWN_OK.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                boolean isError = true;
                try {
                    long i = downloadUpdateFile(down_url, file);
                    if (i > 0) {
                        msg.what = DOWN_OK;
                        handler.sendMessage(msg);
                        isError = false;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (isError) {
                    File tempfile = new File(file);
                    if (tempfile.exists()) {
                        tempfile.delete();
                    }
                    msg.what = DOWN_ERROR;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * 获取apk文件
     * @param down_url
     * @param file
     * @return 下载文件大小
     * @throws IOException
     */
    private long downloadUpdateFile(String down_url, String file) throws IOException {
        // Streams the response into the file in 1 KB chunks, replacing any earlier content. While
        // the byte count is below Content-Length, it posts a DOWN_STEP message after each chunk.
        // It returns 0 for a malformed URL or a 404, which the caller treats as failure, and lets
        // other IO errors propagate.
        int totalSize;
        long downloadCount = 0;
        int updateCount = 0;
        URL url = null;
        HttpURLConnection conn;
        InputStream inputStream;
        try {
            url = new URL(down_url);
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
            return 0;
        }
        conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        totalSize = conn.getContentLength();
        if (conn.getResponseCode() == 404) {
            return 0;
        }
        inputStream = conn.getInputStream();
        FileOutputStream fos = new FileOutputStream(file, false);
        byte buffer[] = new byte[1024];
        int readsize = 0;
        while ((readsize = inputStream.read(buffer)) != -1) {
            fos.write(buffer, 0, readsize);
            downloadCount += readsize;
            if (updateCount == 0 || (downloadCount * 100 / totalSize - 5) >= (updateCount)) {
                updateCount += 5;
            }
            if (downloadCount < totalSize) {
                // 更新
                Message msg = new Message();
                msg.what = DOWN_STEP;
                // Percent and megabyte text both use integer division: 3,670,016 of 10,485,760
                // bytes gives arg1 35 and the text "3MB/10MB".
                msg.arg1 = (int) (downloadCount * 100 / totalSize);
                msg.obj = downloadCount / 1024 / 1024 + "MB/" + totalSize / 1024 / 1024 + "MB";
                handler.sendMessage(msg);
            }
        }
        if (conn != null) {
            conn.disconnect();
        }
        inputStream.close();
        fos.close();
        return downloadCount;
    }

    private void installFile(File file){

        if(file == null){
            return;
        }

        Uri contentUri = null;

        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 适配 Android 7.0  此处第二个参数与清单文件中的android:authorities要一致
            contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // 授予读权限给处理这个Uri的应用
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            contentUri = Uri.fromFile(file);
        }

        intent.setAction(Intent.ACTION_VIEW);
        // NEW_TASK starts the installer as its own task, and the APK MIME type makes the system
        // route the intent to the package installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Built without a Looper argument, so messages are handled on the thread that constructed
     * DownloadApk. That is what lets the worker thread's results touch the dialog.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_ERROR:
                    downError();
                    break;
                case DOWN_OK:
                    downOk();
                    installFile(new File(updateFilePath));
                    break;
                case DOWN_STEP:
                    downStep(msg);
                    break;
            }
            return false;
        }
    });
    private OnDownloadApkListener onDownloadApkListener;

    /**
     * msg.obj carries the "xMB/yMB" text and arg1 the percentage, both built in
     * downloadUpdateFile.
     */
    private void downStep(Message msg) {
        downloadDialog.setInfo(msg.obj.toString(), msg.arg1);
    }

    /**
     * Setting the field to null makes the next downloadApk build a fresh dialog.
     */
    private void downOk() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        downloadDialog = null;

    }

    /**
     * After closing the dialog it shows a short failure toast, then notifies the listener if one
     * has been assigned.
     */
    private void downError() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        downloadDialog = null;

        Toast.makeText(context, "下载客户端失败！", Toast.LENGTH_SHORT).show();

        if (onDownloadApkListener != null) {
            onDownloadApkListener.onDownError();
        }
    }

    /**
     * Callback for a failed download, invoked from downError once the dialog is gone.
     */
    public interface OnDownloadApkListener {
        public void onDownError();
    }

}
