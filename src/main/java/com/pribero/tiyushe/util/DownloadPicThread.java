/*
 * Downloads one URL to a file on its own thread with the OkHttpUtils client, then reports to a
 * Handler. The message always carries savePath in obj, whatever the outcome; only what tells
 * success from failure. A non-2xx reply, a missing body or any exception all end as DOWNLOAD_FAIL.
 */
package com.pribero.tiyushe.util;

import android.os.Handler;
import android.os.Message;

import com.lzy.okhttputils.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载图片到指定路径；成功后向 handler 发送 what=10001、obj=文件路径的消息，失败发送 10002。
 */
public class DownloadPicThread extends Thread {

    public static final int DOWNLOAD_SUCCESS = 10001;
    public static final int DOWNLOAD_FAIL = 10002;

    private final String url;
    private final String savePath;
    private final Handler handler;

    public DownloadPicThread(String url, String savePath, Handler handler) {
        this.url = url;
        this.savePath = savePath;
        this.handler = handler;
    }

    @Override
    public void run() {
        boolean ok = false;
        try {
            // execute blocks until the reply arrives, which is why this runs in a separate Thread
            // rather than on the caller's.
            Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            if (response.isSuccessful() && response.body() != null) {
                File file = new File(savePath);
                File parent = file.getParentFile();
                // Creates missing parent directories so that FileOutputStream can open a path in a
                // directory that does not exist yet.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(file);
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                out.close();
                in.close();
                ok = true;
            }
            response.close();
        } catch (Exception e) {
            LogUtil.e("DownloadPicThread", "" + e);
        }
        // Sent after the try block, so a non-null handler gets exactly one message per run; a null
        // handler means nobody is told.
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = ok ? DOWNLOAD_SUCCESS : DOWNLOAD_FAIL;
            msg.obj = savePath;
            handler.sendMessage(msg);
        }
    }
}
