/*
 * Turns each app-level request into a URL, and sometimes a form-field map, and hands both to one
 * OkHttpRequestUtil created in the constructor, together with the caller's what code and listener.
 * Most URLs start from an ApiUrl constant or helper, and query fragments are concatenated onto
 * them; some callers pass a ready-made URL. Methods that send form fields reuse the single params
 * field, clearing it first so that entries from an earlier call are dropped before the new ones go
 * in. Several methods also read stored values at call time from SharedPreUtil, such as the uid,
 * the token and a location fragment, or read the device id from DeviceUuidFactory.
 */
package com.pribero.tiyushe.net;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.pribero.tiyushe.net.okhttp.callback.OkHttpRequestUtil;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.Constants;
import com.pribero.tiyushe.util.DeviceUuidFactory;
import com.pribero.tiyushe.util.SharedPreUtil;

import java.util.HashMap;

public class HttpRequest {
    /**
     * Created once in the constructor and used by every request method; each call also hands it
     * this instance's context.
     */
    private OkHttpRequestUtil httpUtils;
    private Context context;
    /**
     * One map shared by every method that sends form fields. Each such method clears it before
     * filling it, so fields from an earlier call on this instance are not sent again. Methods that
     * send no fields pass null instead of this map.
     */
    private HashMap<String, String> params;

    /**
     * Builds the request helper from the given context and keeps the context, which is also passed
     * to every stored-preference read and every request.
     */
    public HttpRequest(Context context) {
        this.context = context;
        httpUtils = new OkHttpRequestUtil(context);
        params = new HashMap<>();
    }

    /**
     * Sends the caller's URL unchanged, with no form fields.
     */
    public void VideoInit(int what, String url, HttpCallBackListener listener) {
        httpUtils.httpstart(context, what, url, null, listener);
    }

    /**
     * 获取首页顶栏
     *
     * @param what
     * @param listener
     */
    public void GetHomeTopBar(int what, HttpCallBackListener listener) {
        httpUtils.httpstart(context, what, ApiUrl.TOP_NVA_BAR, null, listener);

    }

    /**
     * 获取首页顶部导航栏
     *
     * @param what
     * @param listener
     */
    public void GetHomeClubTopBar(int what, HttpCallBackListener listener) {
        httpUtils.httpstart(context, what, ApiUrl.TOP_HOME_CLUB_BAR, null, listener);
    }

    /**
     * 获取首页顶部导航栏--获取城市列表
     *
     * @param what
     * @param listener
     */
    public void GetHomeCity(int what, HttpCallBackListener listener) {
        // Concatenates the APP_TI_YU_SHE base directly with a fixed index.php query that selects
        // the city list; no separator is added between them.
        String url = ApiUrl.APP_TI_YU_SHE + "index.php?rm=AppData&rc=AppHelper&ra=getCityList";
        httpUtils.httpstart(context, what, url, null, listener);
    }

    public void VerifyHomeTopBar(int what, String version, HttpCallBackListener listener) {
        // version is appended raw after the TOP_NVA_BAR_VERIFY constant with a leading &, so for
        // version "12" the request goes to that constant followed by "&version=12".
        String url = ApiUrl.TOP_NVA_BAR_VERIFY + "&version=" + version;
        httpUtils.httpstart(context, what, url, null, listener);


    }

    /**
     * 获取首页每个栏目子栏目名称集合
     *
     * @param what
     * @param listener
     */
    public void GetCateList(int what, String url, HttpCallBackListener listener) {
        httpUtils.httpstart(context, what, url, null, listener);
    }

    public void homeNews(int what, String scate, String page, HttpCallBackListener listener) {

        // Plain list request: the URL comes entirely from ApiUrl.getListApiUrl for the category
        // and page, with nothing appended.
        httpUtils.httpstart(context, what, ApiUrl.getListApiUrl(scate, page), null, listener);
    }

    public void homeNews(int what, String scate, String page, String havingid, String times, int totalCount, HttpCallBackListener listener) {
        // Extends the basic list URL with paging state and location. For havingid "5", times "t"
        // and totalCount 20, the suffix is "&havingid=5", then whatever SharedPreUtil.getLatlng
        // returns, inserted with no separator of its own, then "&times=t&totalCount=20".
        String url = ApiUrl.getListApiUrl(scate, page) + "&havingid=" + havingid +
                SharedPreUtil.getLatlng(context) +
                "&times=" + times+"&totalCount="+totalCount;
        httpUtils.httpstart(context, what, url, null, listener);
    }

    public void topLineNews(int what, String scate, String page, String havingid, String times, int totalCount, HttpCallBackListener listener) {

        // The device id read here goes into the query as appId.
        String uuid = DeviceUuidFactory.getUuid();
        // Unlike homeNews, scate is the start of the method string handed to ApiUrl.getApiUrl, not
        // a category for getListApiUrl, and page is appended here. For scate "S", havingid "7",
        // page "2" and totalCount 30, the string is "S&havingid=7", then the location fragment,
        // then "&times=...&page=2&appId=" with the device id, then "&totalCount=30".
        String url = scate + "&havingid=" + havingid +
                SharedPreUtil.getLatlng(context) +
                "&times=" + times + "&page=" + page + "&appId=" + uuid+"&totalCount="+totalCount;
        httpUtils.httpstart(context, what, ApiUrl.getApiUrl(context, url), null, listener);
    }

    /**
     * 新闻直播滚动轮播
     *
     * @param what
     * @param liveId
     * @param listener
     */
    public void newsLiveRefresh(int what, String liveId, HttpCallBackListener listener) {
        // liveId is appended to the finished News.VideoLive URL rather than passed into getApiUrl.
        httpUtils.httpstart(context, what, ApiUrl.getApiUrl(context, "News.VideoLive") + "&liveId=" + liveId, null, listener);
    }

    public void newsLove(int what, int newsId, HttpCallBackListener listener) {
        String uuid = DeviceUuidFactory.getUuid();
        // The news id is sent under the query key index, followed by the device id as appId and
        // then the location fragment. For newsId 42 the suffix starts with "&index=42&appId=".
        String url = "&index=" + newsId + "&appId=" + uuid+SharedPreUtil.getLatlng(context);
        httpUtils.httpstart(context, what, ApiUrl.getApiUrl(context, "News.Like") + url, null, listener);
    }


    public void homeVideo(int what, String scate, String page, String times, HttpCallBackListener listener) {

        // Uses the same list URL as homeNews plus the location fragment and times, but without
        // havingid or totalCount.
        httpUtils.httpstart(context, what, ApiUrl.getListApiUrl(scate, page) +
                SharedPreUtil.getLatlng(context) +
                "&times=" + times, null, listener);
    }

    public void moreVideo(int what, String scate, String page, String token, String times, HttpCallBackListener listener) {
        // Uses the token-carrying list URL variant, passing the caller's token with the category
        // and page, then appends location and times.
        String url = ApiUrl.getListApiUrlToken(context, scate, page, token) +
                SharedPreUtil.getLatlng(context) +
                "&times=" + times;
        httpUtils.httpstart(context, what, url, null, listener);
    }

    public void myClub(int what, String page, HttpCallBackListener listener) {
        // The club path is passed with an empty string as the final extra-parameter argument, so
        // nothing is added beyond what the helper builds from the path and page.
        String url = ApiUrl.getListTiYuSheApiUrl(context, "/AppData/SportClub/MyClub/", page, "");
        httpUtils.httpstart(context, what, url, null, listener);
    }

    public void getClub(int what, int page,String uid, HttpCallBackListener listener) {
        // The fragment has no leading & and is concatenated straight onto the getTiYuSheUrl
        // result; for page 2 and uid "9" it is "page=2&uid=9".
        String url = "page=" + page +"&uid="+uid;
        httpUtils.httpstart(context, what, ApiUrl.getTiYuSheUrl("AppData/SportClub/SnoopingClub") + url, null, listener);
    }
    /**
     * 进行登录
     *
     * @param what
     * @param user_name
     * @param user_pwd
     * @param listener
     */
    public void login(int what, String user_name, String user_pwd, String authcode, HttpCallBackListener listener) {
        // Clearing first drops fields left in the shared map by any earlier request from this
        // instance.
        params.clear();
        params.put("username", user_name);
        params.put("password", user_pwd);
        params.put("submit", "1");
        params.put("authcode", authcode);
        // The credentials travel in the form map; only the md5ed=1 flag is added to the URL.
        String url = ApiUrl.USER_LOGIN + "&md5ed=1";

        httpUtils.httpstart(context, what, url, params, listener);

    }

    /**
     * 通过refreshToken刷新并且获取Token
     */
    public void loginRefresh(int what, HttpCallBackListener listener) {
        // Both fields come from stored preferences at call time rather than from arguments; the
        // refresh token is read under the key refreshToken.
        params.clear();
        params.put("uid", SharedPreUtil.getUid(context));
        params.put("refresh_token", SharedPreUtil.getStringData(context, "refreshToken"));
        httpUtils.httpstart(context, what, ApiUrl.USER_LOGIN_REFRESH, params, listener);

    }

    /**
     * 获取动态验证码
     *
     * @param what
     * @param listener
     */

    public void authcode(int what, HttpCallBackListener listener) {
        httpUtils.httpstart(context, what, ApiUrl.USER_AUTH_CODE, null, listener);
    }

    /**
     * 上传移动端的推送ID绑定
     */
    public void pushBound(int what, String url, HttpCallBackListener listener) {
        Log.d("", "===regind==buond-======");
        // The binding URL is built by the caller and sent as is.
        httpUtils.httpstart(context, what, url, null, listener);

    }

    /**
     * 获取为你推荐的评论信息列表
     *
     * @param what
     * @param baseUrl
     * @param infoId
     * @param type
     * @param listener
     */
    public void commentList(int what, String baseUrl, String infoId, String type, String page, HttpCallBackListener listener) {
        String url;
        String token = SharedPreUtil.getToken(context);
        String uid = SharedPreUtil.getUid(context);

        // Integer.parseInt throws NumberFormatException when page is null, empty or not a decimal
        // integer, so callers must pass a numeric string.
        int pageNum = Integer.parseInt(page);
        // Page 1 builds a fresh Guestbook.List URL from type, infoId and page; later pages ignore
        // those values and use API_URL plus the caller's baseUrl. For page "1" with type "news"
        // and infoId "8", the method string is "Guestbook.List&table=news&infoid=8&page=1".
        if (pageNum == 1) {
            url = ApiUrl.getApiUrl(context, "Guestbook.List&table=" + type + "&infoid=" + infoId + "&page=" + page);
        } else {
            url = ApiUrl.API_URL + baseUrl;
        }
        // Both branches send the stored uid and token as the form fields uid and ssotoken.
        params.clear();
        params.put("uid", uid);
        params.put("ssotoken", token);
        httpUtils.httpstart(context, what, url, params, listener);
    }

    /**
     * 评论详情,查看全部回复
     *
     * @param what
     * @param url
     * @param listener
     */
    public void commmentLookAll(int what, String url, HttpCallBackListener listener) {
        httpUtils.httpstart(context, what, url, null, listener);
    }

    /**
     * 评论发表新增一条评论
     *
     * @param what
     * @param message
     * @param images
     * @param infoId
     * @param type
     * @param parentId
     * @param listener
     */

    public void CommentPublish(int what, String message, String images, String infoId, String type, String parentId, HttpCallBackListener listener) {
        // The endpoint URL comes from getApiUrl, while all content goes in the form map. page is
        // always "1", and useragent is the app-wide constant from Constants.
        String url = ApiUrl.getApiUrl(context, "Guestbook.Release");
        params.clear();
        params.put("message", message);
        params.put("images", images);
        params.put("useragent", Constants.WEB_USER_AGENT);
        params.put("page", "1");
        params.put("infoid", infoId);
        params.put("table", type);
        params.put("parentid", parentId);
        httpUtils.httpstart(context, what, url, params, listener);
    }

    /**
     * 赛事评论:新增一条评论
     *
     * @param what
     * @param uid
     * @param ssotoken
     * @param message
     * @param images
     * @param type
     * @param gameId
     * @param reviewId
     * @param listener
     */
    public void MatchCommentPublish(int what, String uid, String ssotoken, String message, String images, String type, String gameId, String reviewId, HttpCallBackListener listener) {
        // Targets the match host with a fixed query rather than getApiUrl. Unlike commentList, it
        // takes uid and ssotoken from the caller instead of from stored preferences.
        String url = ApiUrl.MATCH_HOST_URL + "?rm=MatchModule&rc=GameReview&ra=saveReview";
        params.clear();
        params.put("uid", uid);
        params.put("ssotoken", ssotoken);
        params.put("message", message);
        params.put("images", images);
        params.put("useragent", Constants.WEB_USER_AGENT);
        params.put("type", type);
        params.put("gameId", gameId);
        params.put("reviewId", reviewId);
        httpUtils.httpstart(context, what, url, params, listener);
    }


    /**
     * 获取评论信息//对该评论的点赞，加回复数量
     *
     * @param what
     * @param function
     * @param infoId
     * @param type
     * @param parentId
     * @param listener
     */

    public void CommentPosition(int what, String function, String infoId, String type, String parentId, HttpCallBackListener listener) {
        // The caller's function value is sent as is, alongside the same table, infoid and parentid
        // fields and the fixed page "1" that CommentPublish uses.
        String url = ApiUrl.getApiUrl(context, "Guestbook.Position");
        params.clear();
        params.put("function", function);
        params.put("infoid", infoId);
        params.put("table", type);
        params.put("parentid", parentId);
        params.put("page", "1");
        httpUtils.httpstart(context, what, url, params, listener);
    }

    /**
     * 获取启动热区数据
     *
     * @param what
     * @param listener
     */
    public void startHot(int what, HttpCallBackListener listener) {
        // Uses the fixed START_HOT URL; the overload below lets the caller supply the URL instead.
        String url = ApiUrl.START_HOT;
        httpUtils.httpstart(context, what, url, null, listener);
    }

    public void startHot(int what, String url, HttpCallBackListener listener) {
        httpUtils.httpstart(context, what, url, null, listener);
    }

    /**
     * 获取启动热区数据
     *
     * @param what
     * @param listener
     */
    public void startHotVersion(int what, HttpCallBackListener listener) {
        // Same pattern as startHot, but against START_HOT_VERSION.
        String url = ApiUrl.START_HOT_VERSION;
        httpUtils.httpstart(context, what, url, null, listener);
    }

    public void getUserAllComment(int what, String uid, String page, HttpCallBackListener listener) {
        // uid is passed in the argument slot that moreVideo fills with a category, with an empty
        // token. getUserReplyComment below builds the same URL from the same arguments.
        String url = ApiUrl.getListApiUrlToken(context, uid, page, "");
        httpUtils.httpstart(context, what, url, null, listener);
    }

    public void getUserReplyComment(int what, String uid, String page, HttpCallBackListener listener) {
        String url = ApiUrl.getListApiUrlToken(context, uid, page, "");
        httpUtils.httpstart(context, what, url, null, listener);
    }

    public void sportActivityMember(int what, String type, String page, String activityType,
                                    String latitude, String longitude, HttpCallBackListener httpCallBackListener) {
        // The activity type and coordinates form a fragment starting with &. It is passed as the
        // extra-parameter argument, while type is passed as the path. For activityType "1" and
        // coordinates "30.1" and "120.2", the fragment is "&type=1&latitude=30.1&longitude=120.2".
        String url = "&type=" + activityType + "&latitude=" + latitude + "&longitude=" + longitude;
        url = ApiUrl.getListTiYuSheApiUrl(context, type, page, url);
        httpUtils.httpstart(context, what, url, null, httpCallBackListener);
    }



    /**
     * 赞
     *
     * @param what
     * @param type
     * @param favoritesid
     * @param infoid
     * @param table
     * @param CallBackListener
     */
    public void favorites(int what, String type, String favoritesid, String infoid, String table,
                          HttpCallBackListener CallBackListener) {
        // This fragment starts with function= and has no leading &. It goes to getListApiUrlToken
        // as the extra-parameter argument, with Guestbook.Favorites in the category slot and the
        // page fixed at "1".
        String parameters = "function=" + type + "&favoritesid=" + favoritesid + "&infoid=" + infoid + "&table=" + table;
        String url = ApiUrl.getListApiUrlToken(context, "Guestbook.Favorites", "1", parameters);
        httpUtils.httpstart(context, what, url, null, CallBackListener);

    }

    /**
     * 直播详情
     *
     * @param what
     * @param activityId
     * @param type
     * @param httpCallBackListener
     */
    public void getLiveDetail(int what, String activityId, String type,
                              HttpCallBackListener httpCallBackListener) {
        String parameters = "&infoid=" + activityId + "&type=" + type;
        // The info id and type are appended to the VideoLive.getDetail URL after getLiveUrlToken
        // returns it.
        String url = ApiUrl.getLiveUrlToken(null, "VideoLive.getDetail");
        httpUtils.httpstart(context, what, (url + parameters), null, httpCallBackListener);
    }


    /**
     * 获得用户信息
     *
     * @param what
     * @param userId
     * @param listener
     */

    public void userInfo(int what, String userId, String page, HttpCallBackListener listener) {

        // The requested user's id is sent as select_uid, followed by page.
        String url = ApiUrl.getApiUrl(context, "User.getUserInfo") + "&select_uid=" + userId + "&page=" + page;
        httpUtils.httpstart(context, what, url, null, listener);
    }


    /**
     * 图集
     *
     * @param what
     * @param id
     * @param listener
     */

    public void newsPictures(int what, String id, HttpCallBackListener listener) {
        String url = ApiUrl.getApiUrl(context, "Photos.getList") + "&id=" + id;
        httpUtils.httpstart(context, what, url, null, listener);
    }

    /**
     * 通行证二维码
     *
     * @param what
     * @param uid
     * @param size
     * @param listener
     */
    public void rqCode(int what, String uid, String size, HttpCallBackListener listener) {
        // Built on USER_URL with fixed flags; uid and size are the only caller values, and both
        // are inserted unencoded.
        String url = ApiUrl.USER_URL + "/SSO/QRCode/get?ajax=1&uid=" + uid + "&size=" + size + "&come_from_platform=1&show_nickname=no";
        httpUtils.httpstart(context, what, url, null, listener);
    }


    public void searchInfo(int what, HttpCallBackListener listener) {
        // Uses the getApiUrl overload that takes no context, as getDownloadApi does.
        String url = ApiUrl.getApiUrl("Search.info");
        httpUtils.httpstart(context, what, url, null, listener);
    }

    /**
     * 获取下载链接开关
     */

    public void getDownloadApi(int what, HttpCallBackListener listener) {
        String url = ApiUrl.getApiUrl("AllowDownload.get");
        httpUtils.httpstart(context, what, url, null, listener);
    }

    public void getAdvertise(int what, String width, HttpCallBackListener httpCallBackListener) {
        // Location goes in the URL, while width goes in the form map.
        String url = ApiUrl.getApiUrl("Advertise.setting")+ SharedPreUtil.getLatlng(context);
        params.clear();
        params.put("width", width);
        httpUtils.httpstart(context, what, url, params, httpCallBackListener);
    }

    public void adReport(String url) {
        // what is 0 and no listener is passed, so no result is reported back to the caller.
        httpUtils.httpstart(context, 0, url, null, null);
    }

    public void getAliyunAuth(int what, String videoId, HttpCallBackListener listener) {
        // The video id is sent as infoId, appended after the built URL.
        String parameters = "&infoId=" + videoId;
        httpUtils.httpstart(context, what, ApiUrl.getApiUrl(context, "VideoNative.GetAliyunPlayAuthCode") + parameters, null, listener);
    }

    public void videoUpDownload(String videoId) {
        // what is -1 and no listener is given, so the caller gets no result.
        String url = ApiUrl.getApiUrl(context, "VideoNative.UpDownload") + "&infoId=" + videoId;
        httpUtils.httpstart(context, -1, url, null, null);
    }

    public void videoInfo(int what, String videoId, HttpCallBackListener listener) {
        // The value from AppUtil.getWidth is sent with the request; for example,
        // "&infoId=5&width=1080" when it returns 1080.
        int width = AppUtil.getWidth(context);
        String url = ApiUrl.getApiUrl(context, "VideoNative.Detail") + "&infoId=" + videoId + "&width=" + width;
        httpUtils.httpstart(context, what, url, null, listener);
    }

    public void videoAbout(int what, String infoId, String type, String keyword, HttpCallBackListener listener) {
        // Only keyword is passed through Uri.encode, so the keyword "a b" is sent as "a%20b".
        // infoId and type are inserted as given, with infoId under the key specialId.
        String url = ApiUrl.getApiUrl("VideoNative.About") + "&specialId=" + infoId + "&type=" + type +"&query="+ Uri.encode(keyword);
        httpUtils.httpstart(context, what, url, null, listener);
    }

    public void videoBarrageSend(int what, String infoId, long second, String info, String module, HttpCallBackListener listener) {
        params.clear();
        params.put("infoId", infoId);
        // The long second count is turned into a decimal string for the map; for example, 95
        // becomes "95".
        params.put("second", second + "");
        params.put("module", module);
        params.put("message", info);
        String url = ApiUrl.getApiUrl(context, "Barrage.Send");
        httpUtils.httpstart(context, what, url, params, listener);
    }

    public void videoBarrageGet(int what, String infoId, String module, HttpCallBackListener listener) {
        // Reads barrage data for the same infoId and module pair that videoBarrageSend posts to.
        String url = ApiUrl.getApiUrl(context, "Barrage.Get") + "&infoId=" + infoId + "&module=" + module;
        httpUtils.httpstart(context, what, url, null, listener);
    }

    public void shareCallBack(String callBackUrl) {
        // Requests the caller-built URL with what 0 and no listener.
        httpUtils.httpstart(context, 0, callBackUrl, null, null);
    }


    /**
     * 评论举报接口
     * @param what
     * @param commentId
     * @param type  1：涉嫌违规（色情，诈骗，人身攻击等） 2：广告信息  3：恶意灌水  4：重复，刷屏，内容无意义
     * @param listener
     */
    public void commentReport(int what, String commentId, String type, HttpCallBackListener listener) {
        // type is sent as reportType; the values listed above are not checked here.
        String url = ApiUrl.getApiUrl(context, "Guestbook.Report");
        params.clear();
        params.put("commentId", commentId);
        params.put("reportType", type);
        httpUtils.httpstart(context, what, url, params, listener);
    }

    /**
     * 竞猜赛事
     * 获取基础数据
     * @param what
     * @param httpCallBackListener
     */
    public void guessGameData(int what, HttpCallBackListener httpCallBackListener) {
        String url = ApiUrl.getApiUrl(context, "Forecast.BaseInfo");
        httpUtils.httpstart(context, what, url, null, httpCallBackListener);
    }

    /**
     * 竞猜列表
     * @param what
     * @param gameCateId
     * @param gameCate
     * @param page
     * @param httpCallBackListener
     */
    public void guessGameList(int what, String gameCateId, int gameCate, int page, HttpCallBackListener httpCallBackListener) {
        // gameCate and page are ints converted by concatenation, so gameCate 2 and page 1 give
        // "&gamecate=2&page=1" after the special_id value.
        String parameters = "&special_id=" + gameCateId + "&gamecate=" + gameCate + "&page=" + page;
        String url = ApiUrl.getApiUrl(context, "Forecast.List") + parameters;
        httpUtils.httpstart(context, what, url, null, httpCallBackListener);
    }

    /**
     * 冠军竞猜列表
     * @param what
     * @param httpCallBackListener
     * @param championId
     */
    public void guessChampionList(int what,String championId, HttpCallBackListener httpCallBackListener) {
        String parameters = "&problem_id=" + championId;
        // The champion id is sent under the same problem_id key that guessDetail uses.
        String url = ApiUrl.getApiUrl(context, "Forecast.ChampionDetail") + parameters;
        httpUtils.httpstart(context, what, url, null, httpCallBackListener);
    }


    /**
     * 竞猜详情
     * @param what
     * @param id
     * @param httpCallBackListener
     */
    public void guessDetail(int what, String id, HttpCallBackListener httpCallBackListener) {
        String parameters = "&problem_id=" + id;
        String url = ApiUrl.getApiUrl(context, "Forecast.Detail") + parameters;
        httpUtils.httpstart(context, what, url, null, httpCallBackListener);
    }

    /**
     * 竞猜详情 记录列表
     * @param what
     * @param id
     * @param page
     * @param httpCallBackListener
     */
    public void guessDetailRecordList(int what, String id, int page, HttpCallBackListener httpCallBackListener) {
        // Uses the same problem_id key as guessDetail, plus page; id "3" and page 2 give
        // "&problem_id=3&page=2".
        String parameters = "&problem_id=" + id+"&page="+page;
        String url = ApiUrl.getApiUrl(context, "Forecast.ProblemRecord") + parameters;
        // No form params are sent; everything this request needs is in the query string.
        httpUtils.httpstart(context, what, url, null, httpCallBackListener);
    }


    /**
     *  提交点均竞猜选项
     * @param what
     * @param item_id
     * @param amount
     * @param httpCallBackListener
     */
    public void guessSubmit(int what, String item_id, String amount, HttpCallBackListener httpCallBackListener) {
        String url = ApiUrl.getApiUrl(context, "Forecast.Forecast");
        // Clearing removes fields from any earlier call before the two bet fields are added;
        // amount is a string and is sent as given.
        params.clear();
        params.put("item_id", item_id);
        params.put("amount", amount);
        httpUtils.httpstart(context, what, url, params, httpCallBackListener);
    }



    /**
     * 竞猜记录 投注详情
     * @param what
     * @param record_id
     * @param httpCallBackListener
     */
    public void guessRecordDetail(int what, String record_id,String problem_id, HttpCallBackListener httpCallBackListener) {
        // Both ids go in the query string after the Forecast.RecordDetail URL.
        String parameters = "&record_id=" + record_id+"&problem_id="+problem_id;
        String url = ApiUrl.getApiUrl(context, "Forecast.RecordDetail") + parameters;
        httpUtils.httpstart(context, what, url, null, httpCallBackListener);
    }

    /**
     *我的竞猜
     * @param what
     * @param type
     * @param status
     * @param page
     * @param httpCallBackListener
     */
    public void guessMy(int what,int type,int status,int page, HttpCallBackListener httpCallBackListener) {
        // All three filters are ints written in decimal; type 1, status 0 and page 3 give
        // "&type=1&status=0&page=3".
        String parameters = "&type=" + type+"&status="+status+"&page="+page;
        String url = ApiUrl.getApiUrl(context, "Forecast.My") + parameters;
        httpUtils.httpstart(context, what, url, null, httpCallBackListener);
    }
    /**
     *竞猜排行榜
     * @param what
     * @param type
     * @param rank_id
     * @param httpCallBackListener
     */
    public void guessRank(int what,int type,String rank_id, HttpCallBackListener httpCallBackListener) {
        String parameters = "&type=" + type+"&rank_id="+rank_id;
        String url = ApiUrl.getApiUrl(context, "Forecast.Rank") + parameters;
        httpUtils.httpstart(context, what, url, null, httpCallBackListener);
    }

    /**
     * 获取实况基础数据
     * @param what
     * @param liveId
     * @param httpCallBackListener
     */
    public void liveData(int what,String liveId, HttpCallBackListener httpCallBackListener) {
        // The dataVersion value is a fixed literal shared with liveAdvance and liveGuessType;
        // liveGuessData does not send it.
        String parameters = "&dataVersion=v50&liveId="+liveId;
        String url = ApiUrl.getApiUrl(context, "Live.Base") + parameters;
        httpUtils.httpstart(context, what, url, null, httpCallBackListener);
    }

    /**
     * 获取实况 预告
     * @param what
     * @param liveId
     * @param httpCallBackListener
     */
    public void liveAdvance(int what,String liveId,HttpCallBackListener httpCallBackListener) {
        String parameters = "&dataVersion=v50&liveId="+liveId;
        String url = ApiUrl.getApiUrl(context, "Live.PlanLog") + parameters;
        httpUtils.httpstart(context, what, url, null, httpCallBackListener);
    }



    /**
     * 获取实况 竞猜类型
     * @param what
     * @param httpCallBackListener
     */
    public void liveGuessType(int what,String liveId,int problemId,int leftTeamId,int rightTeamId,HttpCallBackListener httpCallBackListener) {
        // The int ids are concatenated in decimal after the fixed dataVersion; for problemId 4 the
        // string starts "&dataVersion=v50&problemId=4".
        String parameters = "&dataVersion=v50&problemId="+problemId+"&liveId="+liveId+"&leftTeamId="+leftTeamId+"&rightTeamId="+rightTeamId;
        String url = ApiUrl.getApiUrl(context, "Live.IsForecast") + parameters;
        httpUtils.httpstart(context, what, url, null, httpCallBackListener);
    }


    /**
     * 获取实况 竞猜球队数据
     * @param what
     * @param httpCallBackListener
     */
    public void liveGuessData(int what,int problemId,String leftTeamId,String rightTeamId,HttpCallBackListener httpCallBackListener) {
        // Here the team ids arrive as strings, unlike in liveGuessType, and no dataVersion is
        // added.
        String parameters = "&problemId="+problemId+"&leftTeamId="+leftTeamId+"&rightTeamId="+rightTeamId;
        String url = ApiUrl.getApiUrl(context, "Live.TeamData") + parameters;
        httpUtils.httpstart(context, what, url, null, httpCallBackListener);
    }


    /**
     * 短视频播放反馈
     * @param what
     * @param infoId
     * @param aliyunId
     * @param playAuth
     * @param errorCode
     * @param errorMsg
     */
    public void aliyunVideoError(int what,String infoId,String aliyunId,String playAuth,String errorCode,String errorMsg) {
        // Reports a playback failure with no listener, so the caller gets no reply. The fields go
        // in the shared map, which is cleared first.
        params.clear();
        params.put("playAuth", playAuth);
        params.put("aliyunId ", aliyunId);
        params.put("errorCode", errorCode);
        params.put("errorMsg ", errorMsg);
        params.put("infoId", infoId);
        String url = ApiUrl.getApiUrl(context, "AliVideo.Error");
        httpUtils.httpstart(context, what, url, params, null);
    }

}
