/*
 * Serves as the per-request callback of the OkHttp wrapper. It adds the stored uid and token to
 * requests that need login, reads each reply's "type" and "msg" fields and routes the outcome to
 * an OkHttpCallBackListener. A token-error reply queues the request in a static list and, when no
 * refresh is running, posts the refresh token. On success the new credentials are saved and each
 * queued GET or POST is resent through a fresh HttpUtil bound to its original listener. On failure
 * the user is logged out and each queued listener is failed.
 */
package com.pribero.tiyushe.net.okhttp.callback;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.HttpCallBack;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.BaseRequest;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.okhttp.model.RefreshUrlEntity;
import com.pribero.tiyushe.util.SharedPreUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

public class HttpUtil implements HttpCallBack {
    private Context context;
    private OkHttpCallBackListener mCallBack;
    /**
     * Set in onBefore and read on a token error, so onBefore must run on this instance before
     * httpSuccess; one instance serves one request.
     */
    private BaseRequest request;
    /**
     * Request code of the token-refresh call. sendSuccess and sendFail treat any reply with this
     * code as the refresh result, so ordinary requests must not use 1000001.
     */
    private final int REFRESH_CODE = 1000001;
    /**
     * Static flag shared by all instances. It is true while no refresh is in flight, turns false
     * when one is posted and turns true again when that refresh succeeds or fails.
     */
    private static boolean isRrfresh = true;
    /**
     * Requests waiting for a new token, in arrival order. The list fills on token errors and is
     * emptied after a successful refresh or by sendFail when the refresh fails.
     */
    public static List<RefreshUrlEntity> refreshUrlEntities = new ArrayList<>();

    public HttpUtil(Context context, OkHttpCallBackListener callBack) {
        this.context = context;
        this.mCallBack = callBack;
    }


    @Override
    public void onBefore(BaseRequest request) {
        // Credentials are added only to requests marked as needing login, and only when a user is
        // stored; otherwise the request goes out without uid and ssotoken.
        if (request.isLogin()) {
            User user = SharedPreUtil.getUser(context);
            if (user != null) {
                request.setUrlParam("uid", user.getUid());
                request.setUrlParam("ssotoken", user.getToken());
            }
        }
        // Kept so a token-error reply can rebuild the same call later.
        this.request = request;
    }

    @Override
    public void onSuccess(int code, Response response) {
       httpSuccess(code, response);
    }

    @Override
    public void onFail(int requestCode, String errorCode, String errorMsg, Response response) {
        sendFail(requestCode, errorCode, errorMsg, response);
    }

    @Override
    public void onProgress(int code, long bytesWritten, long totalSize, float progress, long networkSpeed) {
        if (mCallBack != null){
            mCallBack.onProgress(code, bytesWritten, totalSize, progress, networkSpeed);
        }
    }

    public void httpSuccess(int code, Response response) {
        String result = null;
        try {
            // The body is read once into a string. A non-JSON body or a missing key throws and
            // lands in the catch below.
            result = response.body().string();
            JSONObject SERVICE_DATA = new JSONObject(result);
            String CODE = SERVICE_DATA.getString("type");
            // toString turns an object-valued "msg" into its JSON text, which is what the refresh
            // path later parses as a User.
            String MESSAGE = SERVICE_DATA.get("msg").toString();
            //请求返回码
            switch (CODE) {
                case HttpResultCode.CODE_SUCCESS:
                    // 成功
                    sendSuccess(code, MESSAGE, response);
                    break;
                // Not logged in: the login screen opens and the stored login is cleared, and the
                // caller still gets the failure.
                case HttpResultCode.CODE_ERROR_LOGIN_NO:
                    // 未登录
                    Intent mIntent = new Intent(context, LoginActivity.class);
                    context.startActivity(mIntent);
                    SharedPreUtil.logOut(context);
                    sendFail(code, CODE, MESSAGE, response);
                    break;
                case HttpResultCode.TOKEN_ERR:
                    // token 失效：暂存请求，刷新 token 后重发
                    RefreshUrlEntity headEntity = new RefreshUrlEntity();
                    // Base URL, form params, request code, method and URL params are copied so the
                    // call can be rebuilt with a new token.
                    headEntity.setApiUrl(request.getBaseUrl());
                    headEntity.setmParams(request.getParams());
                    headEntity.setHttpCode(request.getRequestCode());
                    headEntity.setMethod(request.getMethod());
                    headEntity.setUrlParams(request.getUrlParam());
                    headEntity.setListener(mCallBack);
                    // Queued before the flag check, so a request arriving while a refresh runs is
                    // only queued and is resent with the others.
                    refreshUrlEntities.add(headEntity);
                    if (isRrfresh) {
                        User mUser = SharedPreUtil.getUser(context);
                        // Without a stored user there is no refresh token. The request is taken
                        // back out and failed at once, and the flag stays true.
                        if (mUser == null) {
                            refreshUrlEntities.remove(headEntity);
                            sendFail(code, CODE, MESSAGE, response);
                            break;
                        }
                        // Cleared before posting, so later token errors only queue instead of
                        // starting a second refresh.
                        isRrfresh = false;
                        // The refresh reply goes to a new HttpUtil under REFRESH_CODE, so it comes
                        // back into sendSuccess or sendFail as the refresh result.
                        OkHttpUtils.post(ApiUrl.USER_LOGIN_REFRESH)
                                .params("uid", mUser.getUid())
                                .params("refresh_token", mUser.getRefresh_token())
                                .setRequestCode(REFRESH_CODE)
                                .execute(new HttpUtil(context, mCallBack));
                    }
                    break;
                default:
                    sendFail(code, CODE, MESSAGE, response);
                    break;
            }
        } catch (Exception e) {
            // Any parse error is reported with code "400" and a fixed message instead of the
            // server's.
            sendFail(code, "400", "解析数据出错", response);
        }

    }


    private void sendSuccess(int code, String result, Response response) {
        // Branch for the token-refresh reply, recognized only by its request code.
        if (code == REFRESH_CODE) {
            try {
                // The "msg" text is parsed as the refreshed User.
                User user = JSON.parseObject(result, User.class);
                // The credentials are saved both as separate strings and as the stored User
                // object.
                SharedPreUtil.saveString(context, "uid", user.getUid());
                SharedPreUtil.saveString(context, "token", user.getToken());
                SharedPreUtil.saveString(context, "refreshToken", user.getRefresh_token());
                SharedPreUtil.saveUser(context, user);
                isRrfresh = true;
                for (int i = 0; i < refreshUrlEntities.size(); i++) {
                    RefreshUrlEntity entity = refreshUrlEntities.get(i);
                    HttpParams urlParams = entity.getUrlParams();
                    // The rejected token is removed before the new one is put, so the resent call
                    // carries only the new ssotoken.
                    urlParams.remove("ssotoken");
                    urlParams.put("ssotoken", user.getToken());
                    // Only "GET" and "POST" are resent. An entry with any other method is dropped
                    // by the clear below without a callback.
                    if (entity.getMethod().equals("GET")) {
                        OkHttpUtils.get(entity.getApiUrl())
                                .params(entity.getmParams())
                                .setRequestCode(entity.getHttpCode())
                                .setUrlParam(urlParams)
                                .execute(new HttpUtil(context, entity.getListener()));
                    }else  if (entity.getMethod().equals("POST")) {
                        OkHttpUtils.post(entity.getApiUrl())
                                .params(entity.getmParams())
                                .setUrlParam(urlParams)
                                .setRequestCode(entity.getHttpCode())
                                .execute(new HttpUtil(context, entity.getListener()));
                    }
                }
                // Emptied only after every entry has been resent.
                refreshUrlEntities.clear();
            } catch (Exception e) {
                // A refresh reply that cannot be read as a User ends the session: the flag is
                // reset, the stored login is cleared and the login screen opens.
                isRrfresh = true;
                SharedPreUtil.logOut(context);
                LoginActivity.startAction(context, 0);
            }
        } else {
            // Both overloads are called, but OkHttpRequestUtil leaves the three-argument one
            // empty, so only the result string reaches HttpCallBackListener.
            if (mCallBack != null){
                mCallBack.onSuccess(code, result);
                mCallBack.onSuccess(code, result, response);
            }

        }
    }

    private void sendFail(int code, String errorCode, String errorMsg, Response response) {
        // A failed refresh resets the flag and logs out. The queued requests are failed and cleared.
        if (code == REFRESH_CODE) {
            // 刷新失败
            isRrfresh = true;
            SharedPreUtil.logOut(context);
            Intent mIntent = new Intent(context, LoginActivity.class);
            context.startActivity(mIntent);
            // The loop runs over a snapshot while the shared list is already empty.
            List<RefreshUrlEntity> pending = new ArrayList<>(refreshUrlEntities);
            refreshUrlEntities.clear();
            for (RefreshUrlEntity entity : pending) {
                if (entity.getListener() != null) {
                    entity.getListener().onFail(entity.getHttpCode(), errorCode, errorMsg);
                }
            }
            return;
        }
        // Ordinary failures go only to this request's listener, if one was given.
        if (mCallBack != null){
            mCallBack.onFail(code, errorCode, errorMsg);
        }
    }
}
