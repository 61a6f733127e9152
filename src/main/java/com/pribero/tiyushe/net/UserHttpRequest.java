/*
 * Builds and sends the user-account HTTP requests: SMS codes, login and registration, profile
 * edits, friends, messages, gesture passwords, wallet and payment, and app start and logout. Each
 * method picks an endpoint through ApiUrl, puts its arguments into the query string, a string map
 * or an HttpParams, may add headers, and hands everything to OkHttpRequestUtil.httpstart together
 * with the caller's requestCode and listener. The field map params is one instance shared by every
 * method that posts through it, so its contents always belong to the most recent of those calls.
 * Only the SMS-code requests are signed, using a timestamp that goes both into the signature and
 * into a header.
 */
package com.pribero.tiyushe.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.lzy.okhttputils.model.HttpHeaders;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.utils.LogSaveUtil;
import com.pribero.tiyushe.net.okhttp.callback.OkHttpRequestUtil;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.DeviceUuidFactory;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.MD5Util;
import com.pribero.tiyushe.util.PhoneMsgUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.arithmetic.SignUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserHttpRequest {
    /**
     * Passed to httpstart on most calls and read by ApiUrl helpers and SharedPreUtil.
     */
    private Context context;
    /**
     * One request helper per instance, created in the constructor and used by every method.
     */
    private OkHttpRequestUtil httpUtils;
    /**
     * Reused body map. Each method that fills it clears it first, so keys from an earlier call
     * never reach a later request.
     */
    private Map<String, String> params;

    /**
     * No request is sent here. The helper and the empty map exist before any method uses them.
     */
    public UserHttpRequest(Context context) {
        this.context = context;
        this.httpUtils = new OkHttpRequestUtil(context);
        this.params = new HashMap<>();
    }

    /**
     * Builds a GET-style URL with every value joined as typed, with no URL encoding, and sends the
     * caller's cookie as a header.
     */
    public void UserVerifyCode(int requestCode, String type, String sendMobileCode, String openid, String oauthType, String countryCode, String authCode, String cookie, HttpCallBackListener listener) {
        this.params.clear();
        String http_parms = "&openid=" + openid;
        // The two branches differ only in whether "&openid=..." is inserted. With an empty openid
        // the URL goes straight from oauthType to countryCode.
        String http_parms2 = !AppUtil.isEmpty(openid) ? ApiUrl.getUserUrl("/Common/SendOauthCode/sendSmsCode?ajax=1&appid=100") + "&type=" + type + "&mobile=" + sendMobileCode + "&oauthType=" + oauthType + http_parms + "&countryCode=" + countryCode + "&authcode=" + authCode : ApiUrl.getUserUrl("/Common/SendOauthCode/sendSmsCode?ajax=1&appid=100") + "&type=" + type + "&mobile=" + sendMobileCode + "&oauthType=" + oauthType + "&countryCode=" + countryCode + "&authcode=" + authCode;
        HttpHeaders headers = new HttpHeaders();
        // The cookie is put in as given, so it has to come from the same session that issued the
        // image auth code.
        headers.put("Cookie", cookie);
        this.httpUtils.httpstart(this.context, requestCode, http_parms2, null, headers, listener);
    }

    /**
     * 发送验证码
     *
     * @param requestCode 标记
     * @param type        0：注册 1：找回密码
     * @param mobile      手机号
     * @param openId      openId 授权登录必传
     * @param oauthType   qq微信weibo 授权登录必传
     * @param countryCode 国家地区编码 传86
     * @param listener    接口回调
     */
    public void sendSMS(int requestCode, String type, String mobile, String openId, String oauthType, String countryCode, HttpCallBackListener listener) {
        // Fills the shared map rather than a local one, unlike sendSmSMyApp, which leaves the
        // field untouched.
        params.clear();
        String timestamp = System.currentTimeMillis() + "";
        // The timestamp is taken once and used both for signing and for the t1 header, so the two
        // values match.
        params.putAll(newParams(openId, type, mobile, oauthType, countryCode, timestamp));
        HttpHeaders headers = new HttpHeaders();
        // The t1 header carries the same millisecond string that went into the signature. The uuid
        // header identifies the device.
        headers.put("t1", timestamp);
        headers.put("uuid", DeviceUuidFactory.getUuid());
        String url = ApiUrl.getPassportUrl("MobileCode.sendSmsCode");
        httpUtils.httpstart(context, requestCode, url, params, headers, listener);
    }

    /**
     * AYK自己的获取验证码接口
     */
    public void sendSmSMyApp(int requestCode, String type, String mobile, String openId, String oauthType, String countryCode, HttpCallBackListener listener) {
        // Same signed parameters and headers as sendSMS, but kept in a local map and sent to the
        // app's own fast-login endpoint.
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> params = newParams(openId, type, mobile, oauthType, countryCode, timestamp);
        HttpHeaders headers = new HttpHeaders();
        headers.put("t1", timestamp);
        headers.put("uuid", DeviceUuidFactory.getUuid());
        // Only the endpoint differs from sendSMS. The body and headers are built the same way.
        String url = ApiUrl.appApiUrl(context, ApiUrl.MY_API_URL, "fast-login.sendMobileCode");
        httpUtils.httpstart(context, requestCode, url, params, headers, listener);
    }

    /**
     * Builds the signed body for both SMS-code methods and returns a new map each time.
     */
    private Map<String, String> newParams(String openId, String type, String mobile, String oauthType, String countryCode, String timestamp) {
        Map<String, String> params = new HashMap<>();
        // openid is sent only when it is non-empty. Every other key is always present, even when
        // its value is null.
        if (!AppUtil.isEmpty(openId)) {
            params.put("openid", openId);
        }
        params.put("type", type);
        params.put("mobile", mobile);
        params.put("oauthType", oauthType);
        params.put("countryCode", countryCode);
        // Fixed app identifiers are added before signing, so they are covered by the signature.
        params.put("appid", "3032");
        params.put("from_app", "ayk");
        // The signature is computed over the map as it stands at this point, with the sign key not
        // yet present. It uses the same timestamp the callers put in the t1 header.
        String sign = SignUtil.getSign(params, timestamp);
        // Added last, so the sign value is never part of its own input.
        params.put("sign", sign);
        return params;
    }

    /**
     * Checks the SMS code for a mobile number and can carry an OAuth identity to link.
     */
    public void UserVerifyPhone(int requestCode, String mobile, String mobileCode, String openidParam, String oauthTypeParam, HttpCallBackListener listener) {
        this.params.clear();
        // Null or empty openid and oauthType become "", so both keys are always sent.
        String openid = AppUtil.isEmpty(openidParam) ? "" : openidParam;
        String oauthType = AppUtil.isEmpty(oauthTypeParam) ? "" : oauthTypeParam;
        this.params.put("mobile", mobile);
        this.params.put("mobilecode", mobileCode);
        this.params.put("openid", openid);
        this.params.put("oauthType", oauthType);
        // If reading the version name throws, the trace is printed and the request still goes out
        // without version_number.
        try {
            this.params.put("version_number", AppUtil.getVersionName(this.context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.httpUtils.httpstart(this.context, requestCode, ApiUrl.USER_VERIFY_PHOEN_OLD, this.params, listener);
    }

    /**
     * Uses a local map, so this call leaves the shared params untouched.
     */
    public void phoneLogin(int requestCode, String mobile, String cc, String mobileCode, String pushId, HttpCallBackListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("countryCode", cc);
        params.put("code", mobileCode);
        // A null pushId is sent as an empty userInfo value instead of being left out.
        params.put("userInfo", pushId == null ? "" : pushId);
        String url = ApiUrl.appApiUrl(context, ApiUrl.MY_API_URL, "fast-login.loginWithCode");
        httpUtils.httpstart(context, requestCode, url, params, listener);
    }

    /**
     * 微信登录
     *
     * @param requestCode 请求标示
     * @param code        当前微信返回的code
     */
    public void wechatLogin(int requestCode, String code, HttpCallBackListener listener) {
        // The code is appended without encoding, and no body is sent.
        String url = ApiUrl.appApiUrl(context, ApiUrl.MY_API_URL, "wechat.loginWithCode") + "&code=" + code;
        httpUtils.httpstart(context, requestCode, url, null, listener);
    }

    /**
     * Posts the credentials with the image auth code and the cookie of the session that issued
     * that code.
     */
    public void login(int requestCode, String userName, String userPwd, String authCode, String cc, String cookie, HttpCallBackListener listener) {
        params.clear();
        params.put("username", userName);
        params.put("password", userPwd);
        params.put("submit", "1");
        params.put("authcode", authCode);
        params.put("countryCode", cc);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Cookie", cookie);
        // The md5ed flag is added to the URL constant. userPwd is sent exactly as passed in.
        httpUtils.httpstart(context, requestCode, ApiUrl.USER_LOGIN + "&md5ed=1", params, headers, listener);
    }

    /**
     * Fetches the image auth code used by login and UserVerifyCode. It sends neither a body nor a
     * cookie.
     */
    public void authcode(int requestCode, HttpCallBackListener listener) {
        httpUtils.httpstart(context, requestCode, ApiUrl.USER_AUTH_CODE, null, listener);
    }

    /**
     * 注册使用
     *
     * @param requestCode   标示自己定
     * @param userName      用户名字
     * @param userMobile    用户手机号
     * @param userPwd       用户密码
     * @param userPwdAgain  用户再次输入密码
     * @param mobileCode    验证码
     * @param openid        授权登录openId
     * @param oauthType     授权登录参数：qq，微信，微博
     * @param headImgUrl    头像Url
     * @param getJsonParams 参数
     * @param listener      回调
     */
    public void register(int requestCode, String userName, String userMobile, String userPwd, String userPwdAgain, String mobileCode, String openid, String oauthType, String headImgUrl, String getJsonParams, HttpCallBackListener listener) {
        this.params.clear();
        this.params.put("username", userName);
        this.params.put("password", userPwd);
        this.params.put("mobile", userMobile);
        this.params.put("mobilecode", mobileCode);
        this.params.put("oauthType", oauthType);
        this.params.put("openid", openid);
        this.params.put("passwordre", userPwdAgain);
        this.params.put("userimage_url", headImgUrl);
        this.params.put("type", getJsonParams);
        this.httpUtils.httpstart(this.context, requestCode, ApiUrl.USER_REGISTER_NEXT, this.params, listener);
    }

    /**
     * Third-party login by openid and oauthType. It reads the version the same way as
     * UserVerifyPhone.
     */
    public void LoginOther(int requestCode, String openid, String oauthType, HttpCallBackListener listener) {
        this.params.clear();
        this.params.put("openid", openid);
        this.params.put("oauthType", oauthType);
        try {
            this.params.put("version_number", AppUtil.getVersionName(this.context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.httpUtils.httpstart(this.context, requestCode, ApiUrl.USER_OTHER_LOGIN, this.params, listener);
    }

    /**
     * Binds this device's push id to the user. It sends no listener, so the caller gets no result.
     */
    public void pushBound(int requestCode, String uid) {
        // Read before the token check, so the push service is queried even when the method then
        // returns early.
        String cid = PushServiceFactory.getCloudPushService().getDeviceId();
        String token = SharedPreUtil.getToken(this.context);
        // Without a stored token the bind is skipped and only an error is logged.
        if (TextUtils.isEmpty(token)) {
            Log.e("pushBound", "pushBound: token为null，无法绑定设备！！！可能收不到推送！！！！！");
            return;
        }
        // Fixed values: type=1, os=0, regidtype=aliyun and the app name. uid and token are joined
        // without encoding.
        String http_parms = "&type=" + 1 + "&regid=" + cid + "&regidtype=aliyun&uid=" + uid + "&os=" + 0 + "&appname=AYKAPP_Android_2.1&ssotoken=" + token;
        String http_parms2 = ApiUrl.getUserUrlNew("Init.INDEX") + http_parms;
        this.httpUtils.httpstart(this.context, requestCode, http_parms2, null, null);
    }

    /**
     * Both values are appended as query parameters with no body.
     */
    public void forgetCodePhone(int requestCode, String mobile, String phoneCode, HttpCallBackListener listener) {
        String http_parms = ApiUrl.USER_FORGET_CODE_PHONE + "&mobile=" + mobile + "&phoneCode=" + phoneCode;
        this.httpUtils.httpstart(this.context, requestCode, http_parms, null, listener);
    }

    /**
     * Requests a reset code by email. The address is appended without encoding.
     */
    public void forgetCodeEmail(int requestCode, String email, HttpCallBackListener listener) {
        String http_parms = ApiUrl.USER_FORGET_CODE_EMAIL + "&email=" + email;
        this.httpUtils.httpstart(this.context, requestCode, http_parms, null, listener);
    }

    /**
     * Posts the email together with the auth code for the forgotten-password flow.
     */
    public void forgetVerifyEmail(int requestCode, String email, String authCode, HttpCallBackListener listener) {
        this.params.clear();
        this.params.put("email", email);
        this.params.put("authcode", authCode);
        this.httpUtils.httpstart(this.context, requestCode, ApiUrl.USER_FORGET_VERIFY_EMAIL, this.params, listener);
    }

    /**
     * Mobile variant of forgetVerifyEmail, with the same keys apart from mobile.
     */
    public void forgetVerifyPhone(int requestCode, String mobile, String authCode, HttpCallBackListener listener) {
        this.params.clear();
        this.params.put("mobile", mobile);
        this.params.put("authcode", authCode);
        this.httpUtils.httpstart(this.context, requestCode, ApiUrl.USER_FORGET_VERIFY_PHONE, this.params, listener);
    }

    /**
     * The caller supplies the full URL, so the same body format serves more than one reset
     * endpoint.
     */
    public void updatePass(int requestCode, String url, String account, String password, String confirmPassword, String authCode, HttpCallBackListener listener) {
        this.params.clear();
        if (account.contains("@")) {
            this.params.put("email", account);
        } else {
            this.params.put("mobile", account);
        }
        this.params.put("password", password);
        this.params.put("confirmpassword", confirmPassword);
        this.params.put("authcode", authCode);
        this.httpUtils.httpstart(this.context, requestCode, url, this.params, listener);
    }

    /**
     * Sends a plain request to a URL the caller has already built.
     */
    public void getArea(int requestCode, String url, HttpCallBackListener listener) {
        this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
    }

    /**
     * The profile setters below copy the fields into locals and pass an ApiUrl-built URL with no
     * body.
     */
    public void modifyUsername(int requestCode, String username, HttpCallBackListener listener) {
        OkHttpRequestUtil httpUtils = this.httpUtils;
        Context context = this.context;
        // Only the username is encoded, so spaces and non-ASCII characters survive in the query.
        String http_parms = ApiUrl.getUserApiUrl(context, "SSO/Member/Name?ajax=1=&username=", Uri.encode(username));
        httpUtils.httpstart(context, requestCode, http_parms, null, listener);
    }

    /**
     * The sex value is appended as given, with no encoding.
     */
    public void modifyUserSex(int requestCode, String sex, HttpCallBackListener listener) {
        OkHttpRequestUtil httpUtils = this.httpUtils;
        Context context = this.context;
        String http_parms = ApiUrl.getUserApiUrl(context, "SSO/Member/Sex?ajax=1&sex=", sex);
        httpUtils.httpstart(context, requestCode, http_parms, null, listener);
    }

    public void modifyUserBirthday(int requestCode, String birthday, HttpCallBackListener listener) {
        OkHttpRequestUtil httpUtils = this.httpUtils;
        Context context = this.context;
        String http_parms = ApiUrl.getUserApiUrl(context, "SSO/Member/Birthday?ajax=1&birthday=", birthday);
        httpUtils.httpstart(context, requestCode, http_parms, null, listener);
    }

    /**
     * Fetches one message, sending its id as a query parameter.
     */
    public void msgDetail(int requestCode, String msgId, HttpCallBackListener listener) {
        String http_parms = "&msgid=" + msgId;
        OkHttpRequestUtil httpUtils = this.httpUtils;
        Context context = this.context;
        String http_parms2 = ApiUrl.getUserApiUrl(context, "?rm=SSO&rc=Message&ra=Show", http_parms);
        httpUtils.httpstart(context, requestCode, http_parms2, null, listener);
    }

    /**
     * Sets the QQ field. The value is appended without encoding.
     */
    public void modifyUserQQ(int requestCode, String qq, HttpCallBackListener listener) {
        OkHttpRequestUtil httpUtils = this.httpUtils;
        Context context = this.context;
        String http_parms = ApiUrl.getUserApiUrl(context, "?ajax=1&rm=SSO&rc=Member&ra=Qq&qq=", qq);
        httpUtils.httpstart(context, requestCode, http_parms, null, listener);
    }

    /**
     * Province and city are both joined raw into one extra-parameter string.
     */
    public void modifyUsercity(int requestCode, String province, String city, HttpCallBackListener listener) {
        String http_params3 = "&province=" + province + "&city=" + city;
        OkHttpRequestUtil httpUtils = this.httpUtils;
        Context context = this.context;
        String url = ApiUrl.getUserApiUrl(context, "SSO/Member/Area?ajax=1", http_params3);
        httpUtils.httpstart(context, requestCode, url, null, listener);
    }

    /**
     * Page and module go through getListApiUrlToken, which builds the token-bearing list URL.
     */
    public void favoritesList(int requestCode, String module, String page, HttpCallBackListener listener) {
        String http_parms = "&module=" + module;
        OkHttpRequestUtil httpUtils = this.httpUtils;
        Context context = this.context;
        // The page is handed over separately from the extra parameters, which carry the module.
        String url = ApiUrl.getListApiUrlToken(context, "My.FavoritesList", page, http_parms);
        httpUtils.httpstart(context, requestCode, url, null, listener);
    }

    /**
     * Passes null for the page because deletion is not a paged call.
     */
    public void dropFavorites(int requestCode, String id, HttpCallBackListener listener) {
        String http_parms = "&id=" + id;
        OkHttpRequestUtil httpUtils = this.httpUtils;
        Context context = this.context;
        String url = ApiUrl.getListApiUrlToken(context, "My.DropFavorites", null, http_parms);
        httpUtils.httpstart(context, requestCode, url, null, listener);
    }

    /**
     * Article play history, paged, with an empty extra string.
     */
    public void showArticleList(int requestCode, String page, HttpCallBackListener listener) {
        OkHttpRequestUtil httpUtils = this.httpUtils;
        Context context = this.context;
        String url = ApiUrl.getListApiUrlToken(context, "PlayLog.showarticle", page, "");
        httpUtils.httpstart(context, requestCode, url, null, listener);
    }

    /**
     * Same as showArticleList, but for the video history endpoint.
     */
    public void showVideoList(int requestCode, String page, HttpCallBackListener listener) {
        OkHttpRequestUtil httpUtils = this.httpUtils;
        Context context = this.context;
        String url = ApiUrl.getListApiUrlToken(context, "PlayLog.showvideo", page, "");
        httpUtils.httpstart(context, requestCode, url, null, listener);
    }

    /**
     * The caller builds the extra parameters, for example "&id=...", and they are appended as
     * given.
     */
    public void deleteUserPlaylog(int requestCode, String extraParams, HttpCallBackListener listener) {
        OkHttpRequestUtil httpUtils = this.httpUtils;
        Context context = this.context;
        String url = ApiUrl.getListApiUrlToken(context, "PlayLog.delete", null, extraParams);
        httpUtils.httpstart(context, requestCode, url, null, listener);
    }

    /**
     * Page and state are sent in the query string and not in the body.
     */
    public void showFriend(int requestCode, String page, String state, HttpCallBackListener listener) {
        String parames = "&page=" + page + "&state=" + state;
        OkHttpRequestUtil httpUtils = this.httpUtils;
        Context context = this.context;
        String url = ApiUrl.getUserApiUrl(context, "SSO/Friend/Index?ajax=1", parames);
        httpUtils.httpstart(context, requestCode, url, null, listener);
    }

    /**
     * The name is encoded. The shared map is cleared, but the request sends no body.
     */
    public void showSearchFriend(int requestCode, String name, HttpCallBackListener listener) {
        this.params.clear();
        String parames = "&name=" + Uri.encode(name);
        OkHttpRequestUtil httpUtils = this.httpUtils;
        Context context = this.context;
        String url = ApiUrl.getUserApiUrl(context, "SSO/Friend/Search?ajax=1", parames);
        httpUtils.httpstart(context, requestCode, url, null, listener);
    }

    /**
     * Posts the verification state for a friend request by friend id.
     */
    public void friendVerify(int requestCode, String state, String friendId, HttpCallBackListener listener) {
        this.params.clear();
        this.params.put("state", state);
        this.params.put("friend_id", friendId);
        OkHttpRequestUtil httpUtils = this.httpUtils;
        Context context = this.context;
        String url = ApiUrl.getUserUrl(context, "SSO/Friend/Verify");
        httpUtils.httpstart(context, requestCode, url, this.params, listener);
    }

    /**
     * Posts the add message together with the target friend id.
     */
    public void friendAdd(int requestCode, String friendId, String addMsg, HttpCallBackListener listener) {
        this.params.clear();
        this.params.put("add_msg", addMsg);
        this.params.put("friend_id", friendId);
        OkHttpRequestUtil httpUtils = this.httpUtils;
        Context context = this.context;
        String url = ApiUrl.getUserUrl(context, "SSO/Friend/Add");
        httpUtils.httpstart(context, requestCode, url, this.params, listener);
    }

    /**
     * removeIds is sent as one string, so the caller decides its format.
     */
    public void removeFriend(int requestCode, String removeIds, HttpCallBackListener listener) {
        this.params.clear();
        this.params.put("removeids", removeIds);
        OkHttpRequestUtil httpUtils = this.httpUtils;
        Context context = this.context;
        String url = ApiUrl.getUserUrl(context, "/SSO/Friend/Remove");
        httpUtils.httpstart(context, requestCode, url, this.params, listener);
    }

    /**
     * Uses HttpParams, not a string map, so a File can be attached next to the text fields.
     */
    public void feedBack(int requestCode, String content, String contact, int type, String images, HttpCallBackListener listener) {
        HttpParams params = new HttpParams();
        params.put("content", content);
        params.put("contact", contact);
        // brand takes getPhoneVersionRelease and mobileos takes getPhoneManufacturer.
        params.put("brand", PhoneMsgUtil.getPhoneVersionRelease());
        params.put("mobileos", PhoneMsgUtil.getPhoneManufacturer());
        params.put("type", type + "");
        params.put("images", images);

        // The saved log file is attached as loginfo only when it exists, so feedback without logs
        // still goes out.
        String filePath = LogSaveUtil.getLogPath(context);
        if (LogSaveUtil.isExists(filePath)) {
            params.put("loginfo", new File(filePath));
        }

        String url = ApiUrl.getUserUrlNew(context, "FeedBack.FeedBack");
        // Uses the httpstart overload that takes no Context, the one that accepts HttpParams.
        httpUtils.httpstart(requestCode, url, params, listener);
    }

    /**
     * Asks for a binding code for a phone or email account.
     */
    public void bindingSendcode(int requestCode, String type, String account, HttpCallBackListener listener) {
        params.clear();
        params.put("type", type);
        params.put("account", account);
        // The base without a version is joined with the app-config query, which differs from the
        // getUserUrl form used elsewhere.
        String url = ApiUrl.USER_URL_NoVersion + ApiUrl.getAppConfig(context, "?rm=SSO&rc=UserInfo&ra=SendCode");
        httpUtils.httpstart(context, requestCode, url, params, listener);
    }

    /**
     * Completes the binding with the code received from bindingSendcode.
     */
    public void bindAccount(int requestCode, String type, String code, String account, HttpCallBackListener listener) {
        params.clear();
        params.put("account", account);
        params.put("type", type);
        params.put("code", code);
        String url = ApiUrl.getUserUrl(context, "SSO/UserInfo/BindAccount");
        httpUtils.httpstart(context, requestCode, url, params, listener);
    }

    /**
     * Fetches the country calling-code list with no parameters.
     */
    public void countryPhoneCode(int requestCode, HttpCallBackListener listener) {
        String url = ApiUrl.appApiUrl(context, ApiUrl.MY_API_URL, "fast-login.countrycode");
        httpUtils.httpstart(context, requestCode, url, null, listener);
    }

    /**
     * @param requestCode 请求标志
     * @param page        页码
     * @param status      消息状态
     */
    public void getMsgList(int requestCode, String page, String status, HttpCallBackListener listener) {
        // Page and status are sent as query parameters, and no body is sent.
        String params = "&page=" + page + "&status=" + status;
        String url = ApiUrl.getUserApiUrl(context, "?rm=SSO&rc=Message&ra=Index", params);
        httpUtils.httpstart(context, requestCode, url, null, listener);
    }

    /**
     * 删除消息
     *
     * @param requestCode 标示
     * @param sorts       要删除的消息id
     */
    public void deleteMsg(int requestCode, String sorts, HttpCallBackListener listener) {
        // sorts holds the message ids as one string sent under msgids.
        params.clear();
        params.put("msgids", sorts);
        String url = ApiUrl.getUserUrl(context, "?rm=SSO&rc=Message&ra=Delete");
        httpUtils.httpstart(context, requestCode, url, params, listener);
    }

    /**
     * @param requestCode 标示
     * @param account     作为type提交：手机号或者email
     */
    public void unbindAccount(int requestCode, String type, String account, HttpCallBackListener listener) {
        params.clear();
        // The account value is sent under the key type.
        params.put("type", account);
        String url = ApiUrl.getUserUrl(context, "SSO/UserInfo/UnbindAccount");
        httpUtils.httpstart(context, requestCode, url, params, listener);
    }

    /**
     * Fetches the profile. The extra parameter string is empty.
     */
    public void getUserInfo(int requestCode, HttpCallBackListener listener) {
        String params = "";
        String url = ApiUrl.getUserApiUrl(context, "SSO/Member/UserInfo?ajax=1", params);
        httpUtils.httpstart(context, requestCode, url, null, listener);
    }

    /**
     * 设置手势密码
     *
     * @param requestCode 标示
     * @param current     当前手势密码
     * @param old         原手势密码（从原有手势密码转到新的手势密码必填）
     */
    public void setGesturePwd(int requestCode, String current, String old, HttpCallBackListener listener) {
        // Both passwords are hashed twice with MD5 before sending, so the raw pattern never goes
        // into the request.
        params.clear();
        params.put("gesturePwd", MD5Util.GetMD5Code(MD5Util.GetMD5Code(current)));
        // TextUtils.isEmpty also accepts null. With old null or empty, only gesturePwd is sent, as
        // in a first-time setup.
        if (!TextUtils.isEmpty(old)) {
            params.put("oldGesturePwd", MD5Util.GetMD5Code(MD5Util.GetMD5Code(old)));
        }
        String url = ApiUrl.getUserUrl(context, "?rm=SSO&rc=UserInfo&ra=SetGesturePwd");
        httpUtils.httpstart(context, requestCode, url, params, listener);
    }

    /**
     * 验证手势密码
     *
     * @param requestCode 标示
     * @param oldPwd      原手势密码
     * @param listener    回调
     */
    public void verifyGesturePwd(int requestCode, String oldPwd, HttpCallBackListener listener) {
        params.clear();
        // Hashed twice just as in setGesturePwd, so the two values can be compared.
        params.put("oldGesturePwd", MD5Util.GetMD5Code(MD5Util.GetMD5Code(oldPwd)));
        String url = ApiUrl.getUserUrl(context, "?rm=SSO&rc=UserInfo&ra=Verify");
        httpUtils.httpstart(context, requestCode, url, params, listener);
    }

    /**
     * Creates an order. totlefree is sent under the key totalfee.
     */
    public void PayOrder(int requestCode, String subject, String body, String totlefree, HttpCallBackListener listener) {
        params.clear();
        params.put("subject", subject);
        params.put("body", body);
        params.put("totalfee", totlefree);
        String url = ApiUrl.getUserUrl(context, "SSO/TysPay/CreateOrder/?ajax=1");
        httpUtils.httpstart(context, requestCode, url, params, listener);
    }

    /**
     * Starts payment for an order created by PayOrder, which supplies outtradeno.
     */
    public void PayStart(int requestCode, String outtradeno, String payways, String body, String subject, String totalfree, HttpCallBackListener listener) {
        params.clear();
        params.put("WIDout_trade_no", outtradeno);
        params.put("body", body);
        params.put("WIDsubject", subject);
        params.put("WIDtotal_fee", totalfree);
        // The pay method goes into the URL, while the order fields go into the body under
        // WID-prefixed keys.
        String url = ApiUrl.getUserUrl(context, "SSO/TysPay/PayFee/?ajax=1&payway=" + payways);
        httpUtils.httpstart(context, requestCode, url, params, listener);
    }

    /**
     * Checks the current password before a change. The value is sent as passed in.
     */
    public void validateOldPwd(int requestCode, String pwd, HttpCallBackListener listener) {
        params.clear();
        params.put("password", pwd);
        String url = ApiUrl.getUserUrl(context, "SSO/Member/Confirm?ajax=1");
        httpUtils.httpstart(context, requestCode, url, params, listener);
    }

    /**
     * Posts the current password under password and the new one under repassword.
     */
    public void modifyPwd(int requestCode, String pwd, String newPwd, HttpCallBackListener listener) {
        params.clear();
        params.put("password", pwd);
        params.put("repassword", newPwd);
        String url = ApiUrl.getUserUrl(context, "SSO/Member/Password?ajax=1");
        httpUtils.httpstart(context, requestCode, url, params, listener);
    }

    /**
     * 忘记手势密码
     *
     * @param requestCode 标示
     * @param localType   忘记手势密码类型:0 邮箱:1 手机
     * @param localCode   接收到的验证码
     * @param localTest   接收验证码手机号或者邮箱
     * @param listener    回调接口
     */
    public void forgetVerifyGesturePwd(int requestCode, String localType, String localCode, String localTest, String newGesturePwd, HttpCallBackListener listener) {
        params.clear();
        params.put("type", localType);
        params.put("code", localCode);
        params.put("author", localTest);
        // The new gesture password is double-MD5 hashed, matching setGesturePwd.
        params.put("password", MD5Util.GetMD5Code(MD5Util.GetMD5Code(newGesturePwd)));
        String url = ApiUrl.getUserUrl(context, "?ajax=1&rm=SSO&rc=Member&ra=Handler");
        httpUtils.httpstart(context, requestCode, url, params, listener);
    }

    /**
     * 获取交易明细页面
     *
     * @param requestCode 标示
     * @param page        页数
     */
    public void tradeDetails(int requestCode, String page, String account_type, HttpCallBackListener listener) {
        // Unlike most methods, this string starts with "?", not "&".
        String params;
        // account_type is added only when non-empty. For page "2" and "" the result is "?page=2".
        if (!TextUtils.isEmpty(account_type)) {
            params = "?page=" + page + "&account_type=" + account_type;
        } else {
            params = "?page=" + page;
        }
        String url = ApiUrl.getUserApiUrl(context, "SSO/UserWallet/TradeDetails", params);
        httpUtils.httpstart(context, requestCode, url, null, listener);
    }

    /**
     * Fetches the wallet balance with no extra parameters.
     */
    public void userWallet(int requestCode, HttpCallBackListener listener) {
        String url = ApiUrl.getUserApiUrl(context, "SSO/UserWallet/Balance", "");
        httpUtils.httpstart(context, requestCode, url, null, listener);

    }

    /**
     * 个人中心
     *
     * @param requestCode 标示
     * @param listener    回调
     */
    public void userCenter(int requestCode, HttpCallBackListener listener) {
        // Personal-centre data from the app's own API.
        String url = ApiUrl.appApiUrl(context, ApiUrl.MY_API_URL, "my.index");
        // Appends the current millisecond time, so each request URL differs.
        String params = url + "&time=" + System.currentTimeMillis();
        httpUtils.httpstart(context, requestCode, params, null, listener);
    }

    /**
     * Overload that registers the push id through Init.INDEX, with type=2, where pushBound uses
     * type=1.
     */
    public void userCenter(int requestCode, String regId, HttpCallBackListener listener) {
        // regId is appended raw. os=0 and the app name match pushBound.
        String params = ApiUrl.getUserUrlNew(context, "Init.INDEX") + "&type=" + 2 + "&time=" + System.currentTimeMillis()
                + "&regid=" + regId + "&regidtype=aliyun&os=" + 0 +
                "&appname=AYKAPP_Android_2.1";
        httpUtils.httpstart(context, requestCode, params, null, listener);
    }

    /**
     * Posts the phone-book data as one string under data.
     */
    public void uploadPhoneBook(int requestCode, String data, HttpCallBackListener listener) {
        params.clear();
        params.put("data", data);
        String url = ApiUrl.getUserApiUrl(context, "SSO/Friend/UploadPhoneBook", "");
        httpUtils.httpstart(context, requestCode, url, params, listener);
    }

    /**
     * Lists matched phone-book contacts, with no parameters.
     */
    public void indexPhonebook(int requestCode, HttpCallBackListener listener) {
        String url = ApiUrl.getUserApiUrl(context, "/SSO/Friend/IndexPhonebook", "");
        httpUtils.httpstart(context, requestCode, url, null, listener);
    }

    /**
     * Sends a friend request to a phone-book contact with a message.
     */
    public void addPhonebook(int requestCode, String phone, String add_msg, HttpCallBackListener listener) {
        params.clear();
        params.put("phone", phone);
        params.put("add_msg", add_msg);
        String url = ApiUrl.getUserApiUrl(context, "SSO/Friend/AddPhoneBook", "");
        httpUtils.httpstart(context, requestCode, url, params, listener);
    }

    /**
     * The search key is encoded and sent in a "?" query string.
     */
    public void searchPhonebook(int requestCode, String query_key, HttpCallBackListener listener) {
        String params = "?query_key=" + Uri.encode(query_key);
        String url = ApiUrl.getUserApiUrl(context, "SSO/Friend/SearchPhonebook", params);
        httpUtils.httpstart(context, requestCode, url, null, listener);
    }

    /**
     * The page size is fixed at 20. For id "7" and page 3 the string is
     * "?cid=7&page=3&page_size=20".
     */
    public void indexSportclubMember(int requestCode, String id, int page, HttpCallBackListener listener) {
        // page is an int, so it is concatenated as a number and not as caller text.
        String params = "?cid=" + id + "&page=" + page + "&page_size=" + 20;
        String url = ApiUrl.getUserApiUrl(context, "SSO/Friend/IndexSportclubMember", params);
        httpUtils.httpstart(context, requestCode, url, null, listener);
    }

    /**
     * Same paging as indexSportclubMember, plus the encoded nickname filter.
     */
    public void searchSportclubMember(int requestCode, String id, int page, String nickname, HttpCallBackListener listener) {
        String params = "?cid=" + id + "&page=" + page + "&page_size=" + 20 + "&nickname=" + Uri.encode(nickname);
        String url = ApiUrl.getUserApiUrl(context, "SSO/Friend/SearchSportclubMember", params);
        httpUtils.httpstart(context, requestCode, url, null, listener);
    }

    /**
     * 更新版本
     */
    public void updateVersion(int requestCode, String version, int width, HttpCallBackListener listener) {
        // The width int and the version string are joined onto the version-check URL.
        String params = "&version=" + version + "&width=" + width;
        String url = ApiUrl.getTiYuSheUrl("/AppData/AppVersion/GetVersion");
        String fullUrl = url + params;
        httpUtils.httpstart(context, requestCode, fullUrl, null, listener);
    }

    /**
     * 获取活动
     */
    public void GetActivity(int requestCode, String version, int width, HttpCallBackListener listener) {
        // Same query shape as updateVersion, sent to the activity endpoint.
        String http_parms = "&version=" + version + "&width=" + width;
        String url = ApiUrl.getTiYuSheUrl("/AppData/AppActivity/GetActivity");

        String fullUrl = url + http_parms;
        httpUtils.httpstart(context, requestCode, fullUrl, null, listener);
    }

    /**
     * @param requestCode 标示
     * @param page        页码数（未使用）
     */
    public void myClubForFriend(int requestCode, String page, HttpCallBackListener listener) {
        // page is not sent. The extra parameter string is empty.
        String params = "";
        String url = ApiUrl.getUserApiUrl(context, "/SSO/Friend/IndexSportclub", params);
        httpUtils.httpstart(context, requestCode, url, null, listener);
    }

    /**
     * @param requestCode 标示
     * @param payid       订单id
     * @param payway      支付方式
     * @param listener    回调
     */
    public void payStatusVerify(int requestCode, String payid, String payway, HttpCallBackListener listener) {
        // payid and payway are joined after the getUserUrl result to check the order's status.
        String params = "&payid=" + payid + "&payway=" + payway;
        String url = ApiUrl.getUserUrl(context, "?rm=SSO&rc=TysPay&ra=PayStatus");
        url += params;
        httpUtils.httpstart(context, requestCode, url, null, listener);
    }

    /**
     * versionCode goes under onName and versionName under osVersion.
     */
    public void appstart(int requestCode, String versionCode, String versionName, HttpCallBackListener listener) {
        // Appended after the fixed init query, which already sets the platform and ajax flags.
        String params = "&onName=" + versionCode + "&osVersion=" + versionName;
        String url = ApiUrl.USER_URL + "/index.php?rm=SSO&rc=InitApp&ra=init&appPlatform=ANDROID&ajax=1";
        url += params;
        httpUtils.httpstart(context, requestCode, url, null, listener);
    }

    /**
     * 我的页面广告
     */
    public void meAd(int requestCode, String osname, HttpCallBackListener listener) {
        // osname is sent under the key type.
        String url = ApiUrl.getApiUrl("My.getAd");
        String path = url + "&type=" + osname;
        httpUtils.httpstart(context, requestCode, path, null, listener);
    }

    /**
     * The page number is appended to the comment-reply list URL.
     */
    public void commentReplyList(int requestCode, int page, HttpCallBackListener listener) {
        String url = ApiUrl.getUserUrlNew(context, "Message.MyCommentReply");
        httpUtils.httpstart(context, requestCode, url + "&page=" + page, null, listener);
    }

    /**
     * Uses the getUserUrlNew overload without a Context, then appends uid and page.
     */
    public void userDynamicList(int requestCode, String uid, int page, HttpCallBackListener listener) {
        String url = ApiUrl.getUserUrlNew("HomeMessage.Myhome");
        httpUtils.httpstart(context, requestCode, url + "&uid=" + uid + "&page=" + page, null, listener);
    }

    /**
     * Marks one message as read. It passes no listener, so the result is not reported.
     */
    public void messageRead(int requestCode, String id) {
        String url = ApiUrl.getUserUrlNew(context, "Message.SetSingleRead");
        httpUtils.httpstart(context, requestCode, url + "&id=" + id, null, null);
    }

    /**
     * 登陆之后的弹出页面
     */
    public void loginAfterPop(int requestCode, HttpCallBackListener listener) {
        // The screen width from AppUtil is added so the server can size its content.
        String url = ApiUrl.getApiUrl(context, "LoginEvent.AfterLogin") + "&width=" + AppUtil.getWidth(context);
        httpUtils.httpstart(context, requestCode, url, null, listener);
    }

    /**
     * 获取定位城市
     */
    public void getCurrentCity(int requestCode, double lat, double lng, HttpCallBackListener listener) {
        // lng and lat are doubles turned into text by concatenation: 116.4 becomes "116.4".
        String url = ApiUrl.API_URL + "/App/api.htm?clientOS=ANDROID&app=1&from_app=ayk&" +
                "&clientVer=6.5&lng=" + lng + "&lat=" + lat + "&api=Advertise.Setting";
        LogUtil.d("getCurrentCity: " + url);
        // Uses the httpstart overload without a Context, after logging the full URL.
        httpUtils.httpstart(requestCode, url, null, listener);
    }

    /**
     * 登出接口 此接口没有回调
     */
    public void logout(Context mContext) {

        // The uid is read with the Context passed in, not the field.
        String url = ApiUrl.USER_URL_NoVersion + "/App/api.htm?clientOS=ANDROID&ajax=1&app=1&versionName=6.5&clientVer=6.5&api=Mipush.logout&uid=" + SharedPreUtil.getUid(mContext);
        // Sends with requestCode 1 and no listener.
        httpUtils.httpstart(1 , url, null, null);
    }

}
