/*
 * Adapts OkHttpCallBackListener events to an HttpCallBackListener and uploads image files through
 * OkHttpUtils. Only the string-only onSuccess and onFail are forwarded, and each is skipped when
 * the listener is null; the other events are ignored. Each upload passes a new HttpUtil built
 * around this object, so its results come back here.
 */
package com.pribero.tiyushe.net;

import android.content.Context;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.pribero.tiyushe.net.okhttp.callback.HttpUtil;
import com.pribero.tiyushe.net.okhttp.callback.OkHttpCallBackListener;

import java.io.File;
import java.util.List;

import okhttp3.Response;

public class OkhttpUtilRequest implements OkHttpCallBackListener {
    private  HttpCallBackListener listener;
    /**
     * Built in the constructor around this object, so its callbacks also come back here.
     */
    public HttpUtil mHttpUtil;
    private Context context;
    public OkhttpUtilRequest(Context context, HttpCallBackListener listener) {
        this.context = context;
           mHttpUtil = new HttpUtil(context, this);
        this.listener = listener;

    }

    @Override
    public void onBefore(int requestCode) {

    }

    @Override
    public void onSuccess(int requestCode, String result, Response response) {

    }

    @Override
    public void onSuccess(int requestCode, String result) {
        if (listener != null) {
            listener.success(requestCode, result);
        }
    }

    @Override
    public void onProgress(int requestCode, long current, long total, float progress, long netSpeed) {

    }

    @Override
    public void onFail(int requestCode, String r, String msg) {
        if (listener != null) {
            listener.fail(requestCode,r,msg);
        }
    }

    /**
     * Defaults isLogin to true; the list overload below does the same.
     */
    public void uploadImage(int requestCode, String url, File file){
        uploadImage(requestCode, url, file, true);
    }

    public void uploadImage(int requestCode, String url, List<File> files){
        uploadImage(requestCode, url, files, true);
    }

    public void uploadImage(int requestCode, String url, File file, boolean isLogin){
        OkHttpUtils.post(url).setRequestCode(requestCode).params("thefile", file).setLogin(isLogin).execute(new HttpUtil(context, this));
    }



    /**
     * The list is sent under the key thefile[], while a single file uses thefile.
     */
    public void uploadImage(int requestCode, String url, List<File> files, boolean isLogin){
        ((PostRequest) OkHttpUtils.post(url).setRequestCode(requestCode)).addFileParams("thefile[]",files).setLogin(isLogin).execute(new HttpUtil(context, this));
    }

}
