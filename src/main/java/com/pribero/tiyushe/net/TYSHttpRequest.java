/*
 * Builds requests for sports clubs, activities, club members, account verification, friend checks
 * and club search, and sends each one through a single OkHttpRequestUtil via httpstart with the
 * caller's request code and listener. Form fields go into a shared params map, which many of the
 * methods clear first. Other arguments travel in the URL in one of three ways: as a fragment given
 * to ApiUrl.getTiYuSheApiUrl or getUserApiUrl, as text joined into the path, or as text appended
 * to a URL that has already been returned. Only clubSearch encodes a value before it goes into the
 * URL.
 */
package com.pribero.tiyushe.net;

import android.content.Context;
import android.net.Uri;

import com.pribero.tiyushe.net.okhttp.callback.OkHttpRequestUtil;

import java.util.HashMap;

public class TYSHttpRequest {

    /**
     * Created once in the constructor, and every method in this class sends its request through
     * it.
     */
    private OkHttpRequestUtil httpUtils;
    /**
     * One map is shared by all methods that post form fields, and the fields it holds are those
     * written by the most recent call.
     */
    private HashMap<String, String> params;
    private Context context;

    /**
     * The Context is handed to the helper and reused for most URL builds, so it is expected to be
     * non-null.
     */
    public TYSHttpRequest(Context con) {
        this.context = con;
        httpUtils = new OkHttpRequestUtil(context);
        params = new HashMap<String, String>();
    }

    /**
     * 活动详情
     *
     * @param aid
     */
    public void ClubActDetail(int requestCode, String aid, HttpCallBackListener callBack) {
        // aid completes the path's own "?aid=" query, so aid "9" gives ".../show?aid=9".
        httpUtils.httpstart(context, requestCode,
                ApiUrl.getTiYuSheUrl(context, "/AppData/SportActivity/show?aid=" + aid), null, callBack);
    }

    /**
     * 俱乐部详情（按位置和时间）
     */
    public void ClubMapAct(int requestCode, String cid, String lng, String lat, String time, HttpCallBackListener callBack) {
        params.clear();
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("cid", cid);
        params.put("time", time);
        // The query is built in the order lng, lat, cid, time; lng "120.1", lat "30.2", cid "5"
        // and time "t" give "&lng=120.1&lat=30.2&cid=5&time=t".
        String param = "&lng=" + lng
                + "&lat=" + lat
                + "&cid=" + cid
                + "&time=" + time;
        httpUtils.httpstart(context, requestCode, ApiUrl.getTiYuSheApiUrl(context, "/AppData/SportClub/GetDetail", param), null, callBack);
    }

    /**
     * 活动报名提交
     *
     * @param aid
     * @param waigua_man
     * @param waigua_woman
     */
    public void clubSportActivityMember(int requestCode, String aid, String waigua_man, String waigua_woman,
                                        String waigua_list, HashMap<String, String> ppd, HttpCallBackListener callBack) {
        params.clear();
        params.put("aid", aid);
        params.put("waigua_man", waigua_man);
        params.put("waigua_woman", waigua_woman);
        // join_from is always set to "app" for signups made here.
        params.put("join_from", "app");
        // ppd is optional; putAll runs after the fixed keys, so a ppd entry with the same key,
        // such as join_from, replaces the value set above.
        if (ppd != null) {
            params.putAll(ppd);
        }
        // The fields go in the body even though the path ends in "?".
        httpUtils.httpstart(context, requestCode,
                ApiUrl.getTiYuSheUrl(context, "/AppData/SportActivityMember/signup?"), params, callBack);
    }

    /**
     * 加入俱乐部申请提交
     *
     * @param cid
     * @param nickname
     * @param msg
     */
    public void clubAdd(int requestCode, String cid, String nickname, String msg,
                        HttpCallBackListener callBack) {
        // cid, nickname and msg are posted as the join application.
        params.clear();
        params.put("cid", cid);
        params.put("nickname", nickname);
        params.put("msg", msg);

        httpUtils.httpstart(context, requestCode,
                ApiUrl.getTiYuSheUrl(context, "/AppData/SportClub/joinClub"), params, callBack);
    }

    /**
     * 俱乐部成员列表
     *
     * @param cid
     */
    public void clubMember(int requestCode, String cid, String page,
                           HttpCallBackListener callBack) {
        params.clear();
        // cid and page are written straight into the path's query, so cid "3" with page "1" gives
        // "Index?cid=3&page=1".
        httpUtils.httpstart(context, requestCode,
                ApiUrl.getTiYuSheUrl(context, "/AppData/SportMember/Index?"
                        + "cid=" + cid + "&page=" + page), null, callBack);
    }

    /**
     * 俱乐部成员内置查找
     *
     * @param cid
     * @param page
     * @param key
     */
    public void clubMemberFind(int requestCode, String cid, String page, String key,
                               HttpCallBackListener callBack) {
        params.clear();

        // The search key is joined into the fragment as search_key, after cid and page, without
        // encoding.
        httpUtils.httpstart(context, requestCode,
                ApiUrl.getTiYuSheApiUrl(context, "/AppData/SportMember/SearchMember",
                        "&cid=" + cid + "&page=" + page + "&search_key=" + key), null, callBack);
    }

    //用户认证
    public void verifyQQStart(int requestCode, HttpCallBackListener callBack){
        params.clear();
        // Sends no body; the server decides whether a QQ number still has to be set.
        httpUtils.httpstart(context, requestCode, ApiUrl.getTiYuSheUrl(context, "/AppData/VerifyQQ/shouldSetQQ/"), null, callBack);
    }
    public void verifyQQ(int requestCode, String qq, HttpCallBackListener callBack) {
        params.clear();
        // The QQ number is the only form field posted to checkQQ.
        params.put("qq", qq);
        httpUtils.httpstart(context, requestCode, ApiUrl.getTiYuSheUrl(context, "AppData/VerifyQQ/checkQQ/"), params, callBack);
    }

    public void verifyQQSuccess(int requestCode,HttpCallBackListener callBack){
        params.clear();
        httpUtils.httpstart(context, requestCode, ApiUrl.getTiYuSheUrl(context, "AppData/VerifyQQ/checkAuthStatus"), null, callBack);

    }

    public void verifyQQEmail(int requestCode, HttpCallBackListener callBack) {
        params.clear();
        httpUtils.httpstart(context, requestCode, ApiUrl.getTiYuSheUrl(context, "AppData/VerifyQQ/sendEmailAuthCode"), null, callBack);

    }

    public void verifyEmail(int requestCode, String code, HttpCallBackListener callBack) {
        params.clear();
        // The caller's code is sent under the key "authcode".
        params.put("authcode", code);
        httpUtils.httpstart(context, requestCode, ApiUrl.getTiYuSheUrl(context, "/AppData/VerifyQQ/checkEmailAuthCode"), params, callBack);
    }

    public void verifyQQMerge(int requestCode, HttpCallBackListener callBack) {
        params.clear();
        httpUtils.httpstart(context, requestCode, ApiUrl.getTiYuSheUrl(context, "AppData/VerifyQQ/mergeMembers"), null, callBack);

    }

    public void verifyQQNot(int requestCode, HttpCallBackListener callBack){
        params.clear();
        httpUtils.httpstart(context, requestCode, ApiUrl.getTiYuSheUrl(context, "AppData/VerifyQQ/NoTencentNumber"), null, callBack);

    }

    /**
     * 找回俱乐部
     * @param requestCode
     * @param qq
     * @param callBack
     */
    public void retrieveClub(int requestCode, String qq, HttpCallBackListener callBack){
        params.clear();
        // The path already carries its own query starting with "?ajax=1", and qq is passed
        // separately as a "&qq=" fragment.
        httpUtils.httpstart(context, requestCode, ApiUrl.getUserApiUrl(context, "?ajax=1&rm=SSO&rc=Member&ra=HasFound", "&qq="+qq), null, callBack);
    }


    /**
     * @param id 获取俱乐部 appdata 接口
     */
    public void SportClub(int requestCode, String url, String id, String name, HttpCallBackListener callBack) {
        // SportClub, getSportClub and SportclubPayorder make the same call: the caller picks the
        // endpoint through url, and id and name go on to getListTiYuSheApiUrl.
        httpUtils.httpstart(context, requestCode, ApiUrl.getListTiYuSheApiUrl(context, url, id, name), null, callBack);
    }

    /**
     * 俱乐部首页
     *
     * @param requestCode
     * @param url
     * @param id
     * @param callBack
     */
    public void getSportClubHome(int requestCode, String url, String id, HttpCallBackListener callBack) {
        // id is passed in the fragment position exactly as given, so the caller decides its
        // format.
        httpUtils.httpstart(context, requestCode, ApiUrl.getTiYuSheApiUrl(context, url, id), null, callBack);
    }

    /**
     * 退出俱乐部
     *
     * @param requestCode
     * @param cid
     * @param callBack
     */
    public void outClub(int requestCode, String cid, HttpCallBackListener callBack) {
        params.clear();
        // The club id is posted under "cid" to leave that club.
        params.put("cid", cid);
        httpUtils.httpstart(context, requestCode,
                ApiUrl.getTiYuSheUrl(context, "/AppData/SportMember/DropOutClub"), params, callBack);
    }

    /**
     * @param url 获取俱乐部 appdata 接口
     */
    public void getSportClub(int requestCode, String url, String id, String name, HttpCallBackListener callBack) {
        httpUtils.httpstart(context, requestCode, ApiUrl.getListTiYuSheApiUrl(context, url, id, name), null, callBack);
    }

    /**
     * 俱乐部购买
     */
    public void SportclubPayorder(int requestCode, String url, String id, String name,
                                  HttpCallBackListener callBack) {
        httpUtils.httpstart(context, requestCode, ApiUrl.getListTiYuSheApiUrl(context, url, id, name), null, callBack);
    }

    /**
     * 俱乐部续费
     */
    public void rechargeClub(int requestCode, String cid, String total_fee,
                             HttpCallBackListener callBack) {
        params.clear();
        params.put("cid", cid);
        // The total_fee argument is sent under the key "totalfee".
        params.put("totalfee", total_fee);
        httpUtils.httpstart(context, requestCode,
                ApiUrl.getTiYuSheUrl(context, "/AppData/SportCharge/ChargeFee"), params, callBack);
    }

    /**
     * 取消报名申请
     */
    public void cancleApply(int requestCode, String aid, HttpCallBackListener callBack) {
        params.clear();
        // Posts the activity id under "aid" to withdraw a signup.
        params.put("aid", aid);
        httpUtils.httpstart(context, requestCode,
                ApiUrl.getTiYuSheUrl(context, "/AppData/SportActivityMember/CancelSignup"), params, callBack);
    }

    /**
     * 申请加入详情
     *
     * @param requestCode
     * @param aid
     * @param callBack
     */
    public void applyPerson(int requestCode, String aid, HttpCallBackListener callBack) {
        params.clear();
        // The activity id is sent under the key "activity_id".
        params.put("activity_id", aid);
        httpUtils.httpstart(context, requestCode,
                ApiUrl.getTiYuSheUrl(context, "/AppData/SportClub/EnrollMember"), params, callBack);
    }

    /**
     * 俱乐部分享
     *
     * @param requestCode
     * @param cid
     * @param callBack
     */
    public void shareClub(int requestCode, String cid, HttpCallBackListener callBack) {
        // This local variable hides the params field, so the shared map is neither read nor
        // changed; the URL comes from the getTiYuSheUrl overload that takes no Context.
        String params = "&cid=" + cid;
        httpUtils.httpstart(context, requestCode,
                ApiUrl.getTiYuSheUrl("AppData/SportClub/getShare") + params, null, callBack);
    }

    /**
     * 计算价格
     *
     * @param requestCode
     * @param addman
     * @param addwoman
     * @param aid
     * @param callBack
     */
    public void computePrice(int requestCode, int addman, int addwoman, String aid,
                             HttpCallBackListener callBack) {
        // The int counts become text; aid "5" with addman 2 and addwoman 1 gives
        // "&aid=5&waigua_man=2&waigua_woman=1".
        String strparam = "&aid=" + aid + "&waigua_man=" + addman + "&waigua_woman=" + addwoman;
        httpUtils.httpstart(context, requestCode,
                ApiUrl.getTiYuSheApiUrl(context, "/AppData/SportActivityMember/ComputePrice", strparam), null, callBack);
    }

    /**
     * 判定是否可以报名
     *
     * @param requestCode
     * @param callBack
     */
    public void getSignInfo(int requestCode, String aid,
                            HttpCallBackListener callBack) {
        // Only aid is sent, for the server to report whether signup is allowed.
        String strparam = "&aid=" + aid;
        httpUtils.httpstart(context, requestCode,
                ApiUrl.getTiYuSheApiUrl(context, "AppData/SportActivityMember/GetSignInfo", strparam), null, callBack);
    }


    public void isFriends(int requestCode, String friendIds,
                          HttpCallBackListener callBack) {
        // The string starts with "?" because it is joined into the path given to getUserUrl;
        // friendIds go as given, so "1,2" gives "SSO/Friend/Friends?friend=1,2".
        String param = "?friend=" + friendIds;
        httpUtils.httpstart(context, requestCode,
                ApiUrl.getUserUrl(context, "SSO/Friend/Friends" + param), null, callBack);
    }

    //俱乐部搜索：is为1时搜索我加入的俱乐部，否则搜索全部俱乐部
    public void clubSearch(int requestCode, int is, String page, String key,
                           HttpCallBackListener callBack) {
        String url = "";
        if (is == 1) {
            url = "/AppData/SportClub/myclubCenter";
        } else {
            url = "/AppData/SportClub/list";
        }
        // page and keyword are appended after the returned URL; Uri.encode escapes the key, so "a
        // b" becomes "a%20b".
        httpUtils.httpstart(context, requestCode,
                ApiUrl.getTiYuSheUrl(context, url) + "&page=" + page + "&keyword=" + Uri.encode(key), null, callBack);
    }

}
