/*
 * Builds request URLs for the app's several backends. Base hosts sit in mutable static fields,
 * endpoint names and paths sit in constants, and helper methods join a host, a route and a query
 * of client parameters. getAppConfig and getAYKAppConfig produce that client query: platform,
 * version 6.5 and, when a Context is given, the stored uid and SSO token. The host-specific
 * getters add this query in one of two ways. They append it to a path with '?' or '&', or they
 * pass the endpoint as api= under '/App/api.htm', '/api/app.html' or 'app/api'. Many constants are
 * finished at class load by calling these getters without a Context, so they carry no session
 * values and keep the host values of that moment.
 */
package com.pribero.tiyushe.net;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.SharedPreUtil;

/**
 * Title: ApiUrl<b/>
 * <p>
 * Description: 接口地址<b/>
 */
public class ApiUrl {

	// 版本号
	public static final String APP_VERSON = "6.5";
	/**
	 * Host bases are static but not final, so they can be reassigned at runtime. The builder
	 * methods read them on each call, but any field below that is computed from them at class load
	 * keeps the value it saw then. Some hosts end with a slash and some do not, and each builder
	 * supplies the separator that fits its host.
	 */
	public static String API_URL_LIVE = "https://live.sportsfield.example/";
	/**
	 * This host has no trailing slash, because baseUrl adds '/App/api.htm'. So
	 * getApiUrl("Info.Maps") yields API_URL +
	 * "/App/api.htm?clientOS=ANDROID&ajax=1&app=1&versionName=6.5&clientVer=6.5&api=Info.Maps".
	 */
	public static String API_URL = "https://content.sportsfield.example";
	/**
	 * The trailing slash lets getQuanZiUrl, SECOND_HAND and QUANZI_SEARCH append their relative
	 * paths directly.
	 */
	public static String API_URL_QUANZI = "https://circle.sportsfield.example/";
	/**
	 * Stored without a trailing slash because getPeiXunUrl goes through baseUrlNew, which inserts
	 * '/api/app.html?' itself.
	 */
	public static String PEIXUN_URL = "http://training.athleticclub.example";
	/**
	 * No trailing slash, because USER_URL, USER_MSGLIST and baseUrl each add their own leading
	 * slash after it.
	 */
	public static String USER_URL_NoVersion = "https://sso.sportsfield.example";
	/**
	 * Evaluated once during class initialization. Reassigning USER_URL_NoVersion afterwards
	 * changes neither USER_URL nor the constants built from it, such as USER_LOGIN and AREA_URL.
	 */
	public static String USER_URL = USER_URL_NoVersion + "/V3/App/";
	/**
	 * POPUP_URL is read through appApiUrl, which adds a slash only when one is missing, so this
	 * trailing slash is kept as is.
	 */
	public static String POPUP_URL  = "https://account.sportsfield.example/";
	public static String  MY_API_URL = "https://account.sportsfield.example/";
	public static final String CONTACTUS_URL = "https://account.sportsfield.example/static/contactus";

	/**
	 * getTiYuSheUrl appends TYS_VERSON directly after this value, so the trailing slash is what
	 * separates the host from the 'V3/App/' segment.
	 */
	public static String APP_TI_YU_SHE = "http://main.athleticclub.example/";
	public static String APP_WEATHER = "http://forecast.athleticclub.example/";
	public static String MATCH_HOST_URL = "http://games.athleticclub.example/";
	// socket
	public static String SOCKET_URL = "http://socket.sportsfield.example";
	/**
	 * Sent as the aiyukeVersion parameter by getZhiBoSocketUrl.
	 */
	public static final String AIYUKE_SOCKET_VERSION = "201606";
	// 训练网页
	public static final String TRAIN_THREADS_URL = "http://portal.leaguenet.example/cxs/index.php?@aykAPP_othersite#/";
	/**
	 * Read by getThreadsUrl through baseUrlNew, which supplies the slash before 'api/app.html'.
	 */
	public static String THREADS_URL = "https://services.athleticclub.example";

	// <---------------------------用户中心相关---------------------------->

	// 发送验证码(旧的)
	public static final String SEND_SMS_OLD = "MobileCode.sendSmsCode";
	// 用户登录（手机号登录）验证码
	public static final String SEND_SMS = "fast-login.sendMobileCode";
	//获取国家代码
	public static final String COUNTRY_CODE = "fast-login.countrycode";
	// 用户登录
	public static final String USER_LOGIN = USER_URL + "SSO/SSO/login?ajax=1";
	// 用户登录（手机号登录）
	public static final String USER_VERIFY_PHOEN = "fast-login.loginWithCode";
	// 微信登录
	public static final String USER_WECHAT_LOGIN = "wechat.loginWithCode";
	// 用户注册(旧的)
	public static final String USER_VERIFY_PHOEN_OLD = USER_URL + "SSO/UserRegister/ValidateCode";
	// 用户第三方登录
	public static final String USER_OTHER_LOGIN = USER_URL + "SSO/UserRegister/Callback";
	// 用户注册
	public static final String USER_REGISTER_NEXT = USER_URL + "SSO/UserRegister/Register";
	// 用户退出
	public static final String LOGOUT = "Mipush.logout";


	// 发送手机注册验证码(新的)
	public static final String USER_VERIFY_PHOEN_CODE = "/Common/SendOauthCode/sendSmsCode?ajax=1&appid=100";
	// 用户消息列表
	public static final String USER_MSGLIST = USER_URL_NoVersion + "/?rm=SSO&rc=Message&ra=UserMsgList";
	// 收藏列表
	public static final String COLLECT_CRICLE = "article/house-list.html";
	// 收藏取消
	public static final String COLLECT_CRICLE_REMOVE = "article/house.html";

	// 通知网站该用户已登录APP
	public static final String USER_LOGIN_WEB = USER_URL+"AppData/WebViewLogin/set";
	/**
	 * Declared static final, yet this is not a compile-time constant, because USER_URL is a
	 * mutable field. It is built when the class initializes, like the other USER_URL-based finals
	 * here.
	 */
	public static final String USER_LOGIN_REFRESH = USER_URL+"SSO/SSO/RefreshToken?ajax=1";

	/**
	 * Delegates with a null Context, so the resulting query never carries uid or ssotoken.
	 */
	public static final String getAppConfig(String params) {
		return getAppConfig(null, params);
	}

	/**
	 * Appends the shared client parameters to a path or URL and returns the joined string. The
	 * separator depends on whether the input already contains a query.
	 */
	public static String getAppConfig(Context context, String params) {
		String config = "";
		if (context == null) {
			// Without a Context, only platform and version fields are sent, and APP_VERSON fills
			// both versionName and clientVer.
			config = "clientOS=ANDROID&appPlatform=ANDROID&ajax=1&app=1&versionName=" + APP_VERSON + "&clientVer=" + APP_VERSON;
		} else {
			// Token and uid are read from preferences on every call, so a URL built after login or
			// logout reflects the current session. Both values are concatenated without URL
			// encoding.
			String sso_token = SharedPreUtil.getToken(context);
			config = "clientOS=ANDROID&appPlatform=ANDROID&ajax=1&app=1&versionName=" + APP_VERSON + "&clientVer=" + APP_VERSON +
					"&uid=" + SharedPreUtil.getUid(context) + "&ssotoken=" + sso_token;
		}

		// A '?' anywhere in the input means a query has already started, so the config joins with
		// '&'. For example, "SSO/Member/UserInfo?ajax=1" becomes
		// "SSO/Member/UserInfo?ajax=1&clientOS=ANDROID&appPlatform=ANDROID&ajax=1&app=1&versionName=6.5&clientVer=6.5".
		// By contrast, "AppData/Weather/GetDayDetail" gets a '?' instead.
		if (params != null && params.contains("?")) {
			params = params + "&" + config;
		} else {
			params = params + "?" + config;
		}
		return params;
	}
	/**
	 * Returns only a query string, with no leading '?' or '&'; baseUrl and baseUrlNew supply the
	 * separator. Unlike getAppConfig, it omits appPlatform and carries the endpoint as api=,
	 * unencoded. Uid and ssotoken follow the api value only when a Context is given.
	 */
	public static String getAYKAppConfig(Context context, String api) {
		String config = "clientOS=ANDROID&ajax=1&app=1&versionName=" + APP_VERSON + "&clientVer=" + APP_VERSON + "&api=" + api;
		if (context != null) {
			String sso_token = SharedPreUtil.getToken(context);
			config = config + "&uid=" + SharedPreUtil.getUid(context) + "&ssotoken=" + sso_token;
		}
		return config;
	}
	/**
	 * Tags a URL with from_app=ayk, choosing '?' or '&' by the same rule as getAppConfig. A null
	 * input returns an empty string instead of a URL.
	 */
	public static final String getFromApp(String params) {
		if (params == null) {
			return "";
		}

		if (params.contains("?")) {
			params = params + "&from_app=ayk";
		} else {
			params = params + "?from_app=ayk";
		}
		return params;
	}

	/**
	 * Joins the host, the fixed '/App/api.htm' path and the AYK query. getApiUrl, getLiveUrlToken,
	 * getUserUrlNew and getPassportUrl all build their URLs through this method.
	 */
	public static String baseUrl(Context context, String url, String api) {
		return url + "/App/api.htm?" + getAYKAppConfig(context, api);
	}

	/**
	 * app/api?api=参数变更
	 * @param context
	 * @param url
	 * @param api
	 * @return
	 */
	public static String appApiUrl(Context context, String url, String api){
		// Makes sure a slash precedes 'app/api'. A host that already ends with '/', such as
		// POPUP_URL, is left unchanged.
		if(!url.endsWith("/")){
			url = url + "/";
		}
		// The api name goes unencoded into the path's own query, so it comes before the client
		// config.
		url = url + "app/api?api=" + api;

		// The api parameter has already put a '?' in the URL, so getAppConfig here always joins
		// with '&'. With POPUP_URL and "app-check.index", the result is POPUP_URL +
		// "app/api?api=app-check.index&clientOS=ANDROID&appPlatform=ANDROID&ajax=1&app=1&versionName=6.5&clientVer=6.5".
		// Uid and ssotoken follow when the Context is non-null.
		return ApiUrl.getAppConfig(context, url);
	}
	/**
	 * Same shape as baseUrl but under '/api/app.html'. getPeiXunUrl and getThreadsUrl use it, so
	 * their api values are route paths such as "staff/list", and the slash passes through
	 * unencoded.
	 */
	public static final String baseUrlNew(Context context, String url, String api) {
		return url + "/api/app.html?" + getAYKAppConfig(context, api);
	}

	//socket聊天
	public static String getZhiBoSocketUrl(Context context, String params){
		// INIT_ZHIBO_SOCKET_URL starts with '?', so the config joins with '&' after the infoid
		// value carried in params. The result is SOCKET_URL + "?module=video_live&infoid=" +
		// params + "&clientOS=...", followed by aiyukeVersion and one more clientVer parameter.
		return SOCKET_URL + ApiUrl.getAppConfig(context, INIT_ZHIBO_SOCKET_URL + params) + "&aiyukeVersion=" + AIYUKE_SOCKET_VERSION+"&clientVer="+APP_VERSON;
	}

	/**
	 * Asks the user service to clear its web login state. The clear URL is loaded in a WebView
	 * rather than an HTTP client, so the request goes out with the app's WebView cookies.
	 */
	public static void webViewOutLogin(Context context){
		String webViewOutLogin = USER_URL + "index.php?rm=AppData&rc=WebViewLogin&ra=clear";
		// Android requires a WebView to be created on the main thread, so this method must be
		// called from it. The view is never attached to a layout or kept, and the method returns
		// without waiting for the page to load.
		WebView view = new WebView(context);
		view.loadUrl(webViewOutLogin);
		// Logged with an empty tag string.
		Log.d("", "==outlogin==" + webViewOutLogin);
	}

	/**
	 * Uses a null Context, so the URL carries no uid or ssotoken. This is why constants built
	 * through this overload at class load, such as TOP_NVA_BAR and START_HOT, carry no session.
	 */
	public static String getApiUrl(String api) {
		return getApiUrl(null, api);
	}

	/**
	 * With a non-null Context, uid and ssotoken from preferences follow the api name in the query.
	 */
	public static String getApiUrl(Context context, String api) {
		return baseUrl(context, API_URL, api);
	}

	public static String getLiveUrlToken(Context context, String api) {
		return baseUrl(context, API_URL_LIVE, api);
	}

	public static String getUserUrlNew(String api) {
		return getUserUrlNew(null, api);
	}

	/**
	 * Routes to the unversioned user host through baseUrl. getUserUrl instead uses USER_URL, with
	 * its '/V3/App/' segment and the getAppConfig query.
	 */
	public static String getUserUrlNew(Context context, String api) {
		return baseUrl(context, USER_URL_NoVersion, api);
	}

	public static String getPeiXunUrl(Context context, String api) {
		return baseUrlNew(context, PEIXUN_URL, api);
	}

	/**
	 * Uses a null Context; the class-load TRAIN_ fields below are built through this overload.
	 */
	public static String getPeiXunUrl(String api) {
		return getPeiXunUrl(null, api);
	}

	/**
	 * Joins the host, TYS_VERSON and the path with its config. For DISCLAIMER this gives
	 * APP_TI_YU_SHE +
	 * "V3/App/AppData/SportActivity/ShowDeclare?clientOS=ANDROID&appPlatform=ANDROID&ajax=1&app=1&versionName=6.5&clientVer=6.5".
	 */
	public static String getTiYuSheUrl(String params) {
		return APP_TI_YU_SHE + TYS_VERSON + getAppConfig(params);
	}

	public static String getTiYuSheUrl(Context context, String params) {
		return APP_TI_YU_SHE + TYS_VERSON + getAppConfig(context, params);
	}

	/**
	 * USER_URL already ends in '/V3/App/', and params is appended directly after it. With a
	 * Context, uid and ssotoken are added to the query.
	 */
	public static String getUserUrl(Context context, String params) {
		return USER_URL + getAppConfig(context, params);
	}

	public static String getUserUrl(String params) {
		return USER_URL + getAppConfig(params);
	}

	/**
	 * Always builds without a Context, so no uid or token appears, whatever the caller's login
	 * state.
	 */
	public static String getPassportUrl(String api) {
		return baseUrl(null, USER_URL_NoVersion, api);
	}

	/**
	 * The query is attached to the path before getAppConfig runs, so the config lands after the
	 * caller's parameters. A query containing '?' makes the config join with '&', and an empty
	 * query adds nothing.
	 */
	public static String getUserApiUrl(Context context, String params, String query) {
		return getUserUrl(context, params + (AppUtil.isEmpty(query) ? "" : query));
	}

	/**
	 * The page parameter follows the config. Because getApiUrl always leaves a query open, '&'
	 * continues it.
	 */
	public static String getListApiUrl(String api, String page) {
		return getApiUrl(api) + "&page=" + page;
	}

	/**
	 * Builds through appApiUrl, giving POPUP_URL + "app/api?api=" + api + "&" + config.
	 */
	public static String getPopupUrlToken(Context context, String api) {
		return appApiUrl(context, POPUP_URL, api);
	}

	/**
	 * Inserts the query between two ampersands after the config. With query "cid=5" and page "2",
	 * the URL ends "...&cid=5&page=2". With an empty query, it ends "&&page=" + page.
	 */
	public static String getListApiUrlToken(Context context, String api, String page, String query) {
		String extra = AppUtil.isEmpty(query) ? "" : query;
		return getApiUrl(context, api) + "&" + extra + "&page=" + page;
	}

	/**
	 * The query is appended straight after the config's last value, so it needs its own leading
	 * '&' to form a separate parameter. A query that AppUtil.isEmpty reports as empty adds
	 * nothing.
	 */
	public static String getTiYuSheApiUrl(Context context, String params, String query) {
		String extra = AppUtil.isEmpty(query) ? "" : query;
		return getTiYuSheUrl(context, params) + extra;
	}

	/**
	 * Works like getTiYuSheApiUrl, then puts '&page=' + page last. With query "&cid=5" and page
	 * "3", the URL ends "...&cid=5&page=3".
	 */
	public static String getListTiYuSheApiUrl(Context context, String params, String page, String query) {
		String extra = AppUtil.isEmpty(query) ? "" : query;
		return getTiYuSheUrl(context, params) + extra + "&page=" + page;
	}

	/**
	 * Same pattern on the weather host: the path plus config, then the raw query, which must bring
	 * its own leading '&'.
	 */
	public static String getWeatherApiUrl(Context context, String params, String query) {
		String extra = AppUtil.isEmpty(query) ? "" : query;
		return getWeatherUrl(context, params) + extra;
	}

	/**
	 * Weather paths such as WEATHER_TODAY start with '?', so getAppConfig finds an open query and
	 * joins with '&'. This gives APP_WEATHER + "?rc=Weather&ra=NowWeather&clientOS=...".
	 */
	public static String getWeatherUrl(Context context, String params) {
		return APP_WEATHER + getAppConfig(context, params);
	}

	public static String getWeatherUrl(String params) {
		return APP_WEATHER + getAppConfig(params);
	}

	/**
	 * THREADS_URL and the api route go through baseUrlNew. So THREADS_UPLOAD_IMG, built at class
	 * load, is THREADS_URL +
	 * "/api/app.html?clientOS=ANDROID&ajax=1&app=1&versionName=6.5&clientVer=6.5&api=uploader/index&module=global".
	 */
	public static String getThreadsUrl(Context context, String api) {
		return baseUrlNew(context, THREADS_URL, api);
	}

	public static String getThreadsUrl(String api) {
		return getThreadsUrl(null, api);
	}

	/**
	 * Only the letter is URL-encoded, via Uri.encode, so an '&' or space in it cannot split the
	 * query.
	 */
	public static String getStarDetail(String letter) {
		return API_URL + "/content/player/list.htm?letter=" + Uri.encode(letter);
	}

	/**
	 * params is appended as is after a trailing '&', so an empty value leaves the URL ending in
	 * '&'.
	 */
	public static String getSearchStar(String params) {
		String query = AppUtil.isEmpty(params) ? "" : params;
		return API_URL + "/index.php?rm=AppData&rc=SportPlayer&ra=List&" + query;
	}

	/**
	 * An empty id gives a bare 'id=' with no value, and the id is not encoded.
	 */
	public static String getSearchTechVideo(String id) {
		String cateId = AppUtil.isEmpty(id) ? "" : id;
		return API_URL + "/content/special/cate.htm?id=" + cateId;
	}

	/**
	 * regId is encoded with Uri.encode, while uid is appended raw. The os and appname values are
	 * fixed.
	 */
	public static String getPushBound(String regId, String uid) {
		return USER_URL + "Common/Mipush/binduser?ajax=1&regid=" + Uri.encode(regId) + "&uid=" + uid
				+ "&os=0&appname=AYKAPP_Android_2.1";
	}

	/**
	 * Reads STORE_URL at call time, so a reassigned store host applies to later calls.
	 * STORE_MAIN_URL and STORE_COUPON, by contrast, were fixed at class load.
	 */
	public static String getStoreUrl(Context context, String params) {
		return STORE_URL + getAppConfig(context, params);
	}

	/**
	 * query is appended with no emptiness check and no separator, so it has to bring its own '&'.
	 */
	public static String getStoreUrlGet(Context context, String params, String query) {
		return getStoreUrl(context, params) + query;
	}

	/**
	 * The circle host, QUANZI_VERSON and the relative path are joined with no separators. For
	 * example, QUANZI_GROUP gives API_URL_QUANZI + "v1.1/group/list.html?clientOS=...".
	 */
	public static String getQuanZiUrl(Context context, String params) {
		return API_URL_QUANZI + QUANZI_VERSON + getAppConfig(context, params);
	}

	// 游戏类型和赛事列表
	public static final String GET_CATELIST = "Cate.getAllCateList";
	// 用户登录（忘记密码）
	public static final String USER_FORGET_CODE_EMAIL = USER_URL_NoVersion + "/index.php?rm=SSO&rc=ForgetPassword&ra=sendEmailCodeOnForgetPassword&ajax=1";
	// 用户登录（忘记密码）
	public static final String USER_FORGET_CODE_PHONE = USER_URL + "/index.php?rm=SSO&rc=ForgetPassword&ra=sendMobileCodeOnForgetPassword&ajax=1";
	// 用户登录（忘记密码）
	public static final String USER_FORGET_VERIFY_EMAIL = USER_URL + "SSO/ForgetPassword/checkAuthCodeByEmail?ajax=1";
	// 用户登录（忘记密码）
	public static final String USER_FORGET_UPDATE_EMAIL = USER_URL + "SSO/ForgetPassword/resetPasswordByEmail?ajax=1";
	// 用户登录（忘记密码）
	public static final String USER_FORGET_VERIFY_PHONE = USER_URL + "SSO/ForgetPassword/checkAuthCodeByMobile?ajax=1";
	// 用户登录（忘记密码）
	public static final String USER_FORGET_UPDATE_PHONE = USER_URL + "SSO/ForgetPassword/resetPasswordByMobile?ajax=1";
	// 用户获取AUTHCODE
	public static final String USER_AUTH_CODE = USER_URL_NoVersion + "/index.php?c=session&a=access_code&type=ssologin&v=" + System.currentTimeMillis() / 1000;
	// 用户获取AUTHCODE_REGISTER
	public static final String USER_AUTH_CODE_REGISTER = USER_URL_NoVersion + "/index.php?c=session&a=access_code&type=ssoreg&v=" + System.currentTimeMillis() / 1000;

	// 省 市 县区 联动
	public static final String AREA_URL = USER_URL + "SSO/Area/Area?ajax=1&id=";

	/*  1.我的  */
	// 会员中心
	public static final String USER_CENTER = "SSO/Member/PersonalCenter?ajax=1";
	// 用户信息
	public static final String GET_USER_INFO = "SSO/Member/UserInfo?ajax=1";
	// 收货地址列表
	public static final String GET_ADDRESS_LIST = "address";
	// 修改收货地址
	public static final String MODIFY_ADDRESS = "address/modify";
	// 个人中心
	public static final String ME_CENTER = "my.index";
	// 我的广告位
	public static final String ME_AD = "My.getAd";
	
	/*  2.资讯  */
	// 资讯头条焦点图+频道列表
	public static final String TOP_NVA_BAR = getApiUrl("Info.Maps");
	// 资讯顶部菜单栏风格验证
	public static final String TOP_NVA_BAR_VERIFY = getApiUrl("Info.UpdateMaps");
	 //资讯顶部赛事菜单列表
	public static final String SEARCH_GAME = "Cate.SearchGame";
	//资讯顶部战队赛事列表
	public static final String SEARCH_SPECIAL = "Cate.SearchSpecial";
	//资讯顶部战术赛事列表
	public static final String SEARCH_TECH = "Cate.SearchTech";
	//搜索
	public static String SEARCH = API_URL + "/content/search/search.htm?keyword=";
	
	/**
	 * Dotted Module.Method names like this are the form this class passes to getApiUrl as the api
	 * value, as TOP_NVA_BAR and START_HOT show.
	 */
	public static final String LOGIN_AFTER ="LoginEvent.AfterLogin";
	// 收藏列表
	public static final String FAVORITES_LIST = "My.FavoritesList";

	// 2.首页
	//=======================================================================
	//首页头部广告
	public static final String ADVERTISE_IMG = "Advertise.setting";

	/**
	 * Same name as ADVERTISE_IMG except for the capital S in Setting.
	 */
	public static final String GET_CITY = "Advertise.Setting";
	 //每日天气
	public static final String GET_DAILYWEATHER = "?rc=Weather&ra=DailyWeather";
	 //实况天气
	public static final String WEATHER_TODAY = "?rc=Weather&ra=NowWeather";
	//天气广告
	public static final String WEATHER_WEATHERADS = "?rc=Weather&ra=WeatherAds";
	//每日天气详情
	public static final String WEATHER_GETDAYDETAIL = "AppData/Weather/GetDayDetail";
	// 获取版本号
	public static final String GET_VERSION = "Cate.getVersion";
	/**
	 * Contains its own '?', so getAppConfig-based builders join their config to it with '&'.
	 */
	public static final String GETCITY_LIST = "index.php?rm=AppData&rc=AppHelper&ra=getCityList";
	// 删除播放记录
	public static final String DELETE_USER_PLAYLOG = "PlayLog.delete";
	// 用户播放图文记录
	public static final String SHOW_ARTICLE_LIST = "PlayLog.showarticle";
	// 用户赛事回看播放记录
	public static final String SHOW_VIDEO_LIST = "PlayLog.showvideo";
	// news列表刷新
	public static final String NEWS_LIVE_REFRESH = "News.VideoLive";
	//news 点赞或取消点赞
	public static final String NEWS_LOVE = "News.Like";
	//news 图片新闻接口
	public static final String NEWS_PICTURES = "Photos.getList";
	//免责声明
	public static final String DISCLAIMER = getTiYuSheUrl("AppData/SportActivity/ShowDeclare");

	//下载
	public static final String DOWNLOAD_API = "AllowDownload.get";
	/**
	 * Evaluated once at class load through getApiUrl with no Context. It keeps the API_URL value
	 * of that moment and has no session parameters.
	 */
	public static final String START_HOT = getApiUrl("SportPlayer.hotList");
	/**
	 * Built the same way as START_HOT; only the api name differs.
	 */
	public static final String START_HOT_VERSION = getApiUrl("SportPlayer.getHotListVersion");
	//猜赛事菜单
	public static final String GUESS_GAME = "Forecast.BaseInfo";
	//猜赛事列表
	public static final String GUESS_GAME_LIST = "Forecast.List";
	//猜冠军列表
	public static final String GUESS_CHAMPION_LIST = "Forecast.ChampionDetail";
	//竞猜规则
	public static final String GUESS_AGREEMENT_URL = API_URL + "/content/Forecast/Protocol.htm?clientVer=" + APP_VERSON + "&_=" + "@aykAPP_native";
	//竞猜提交
	public static final String GUESS_SUBMIT = "Forecast.Forecast";
	//我的竞猜记录
	public static final String GUESS_MY = "Forecast.My";
	//竞猜详情
	public static final String GUESS_DETAIL = "Forecast.Detail";
	//竞猜详情记录列表
	public static final String GUESS_DETAIL_RECORD_LIST = "Forecast.ProblemRecord";
	//竞猜名人榜
	public static final String GUESS_RANK = "Forecast.Rank";
	//竞猜记录详情
	public static final String GUESS_RECORD_DETAIL = "Forecast.RecordDetail";

	
	// 3.直播
	//=======================================================================
	//首页tab预告菜单
	public static final String LIVE_ADVANCE = "Live.PlanLog";
   //首页tab比分信息
	public static final String LIVE_DATA = "Live.Base";
	//首页球队头像信息
	public static final String LIVE_GUESS_DATA = "Live.TeamData";
	//首页菜单-赛事竞猜的赛事列表
	public static final String LIVE_GUESS_TYPE = "Live.IsForecast";
	//首页搜索
	public static final String SEARCH_IFON = "Search.info";
	//直播间详情
	public static final String LIVE_DETAIL = "VideoLive.getDetail";
	//直播间观看人数
	public static final String GET_VIDEO_PERSON_COUNT = "/AppData/VideoLive/EditPlayNumber";
	// 个人中心
	public static final String USER_DYNAMIC = "HomeMessage.Myhome";
	//获取好友列表
	public static final String GET_USER_FRIEND = "SSO/Friend/Index?ajax=1";
	//初始化直播弹幕
	public static final String INIT_ZHIBO_SOCKET_URL = "?module=video_live&infoid=";
	//删除好友
	public static final String REMOVE_USER_FRIEND = "/SSO/Friend/Remove";
	//获取用户所以信息
	public static final String USER_CENTER_INFO = "User.getUserInfo";
	// 获取绑定账号二维码信息
	public static final String QR_CODE = "/SSO/QRCode/get?ajax=1";

	//视频直播兴趣点获取
	public static final String VIDEO_ABOUT = "VideoNative.About";
	//视频直播弹幕发送
	public static final String VIDEO_BARRAGE_SEND = "Barrage.Send";
	//视频直播弹幕获取
	public static final String VIDEO_BARRAGE_GET = "Barrage.Get";
	//视频回看信息获取
	public static final String VIDEO_INFO = "VideoNative.Detail";
	//视频点播、下载下载
	public static final String VIDEO_DOWNLOAD_UPLOAD = "VideoNative.UpDownload";
	//视频专题详情
	public static final String VIDEOSPECIAL_DETAIL = "Tech.videoSpecialDetail";
	

	// 4.圈子
	//球吧
	public static final String QUANZI_VERSON = "v1.1/";
	/**
	 * Circle routes like this carry no leading slash and end in '.html', matching getQuanZiUrl,
	 * which places them right after 'v1.1/'.
	 */
	public static final String QUANZI_GROUP = "group/list.html";
	//获取描述和话题信息
	public static final String QUANZI_DETAIL = "article/get-detail.html";
	//获取tab
	public static final String QUANZI_TAB = "site/menu-list.html";
	//图文回复
	public static final String QUANZI_COMMENT_PUBLISH = "reply/msg.html";
	//楼主回复
	public static final String QUANZI_REPLY = "reply/post.html";
	//楼主回复赞
	public static final String QUANZI_COMMENT_PRAISE = "reply/praise.html";
	//图文回复列表
	public static final String QUANZI_COMMENT_LIST = "reply/list.html";
	//子回复列表
	public static final String QUANZI_COMMENT_CHILD_LIST = "reply/child-reply.html";
	
	//新版组部的圈子
	public static final String ARTICLES_HOT_OR_NEW = "site/articles.html";
	/**
	 * These article and group routes share the same relative form as the other circle paths.
	 */
	public static final String ARTICLES_NEW = "site/new-articles.html";
	public static final String ARTICLES_GROUP = "site/group.html";
	public static final String ARTICLES_NEW_GROUP = "group/articles.html";
	
	//圈子分享成功回调
	public static final String QUANZI_SHARE = "share/notify-callback.html";

	//举报接口
	public static final String QUANZI_REPORT = "report/report.html";
	
	//我关注的圈子列表
	public static final String GROUP_ATTENTION = "site/my-groups.html";
	//关注圈子
	public static final String GROUP_ATTENTION_ADD = "group/join.html";
	//取消关注圈子
	public static final String GROUP_ATTENTION_CANCEL = "group/exit.html";
	//圈子详情
	public static final String GROUP_Detail = "group/view.html";
	
	//===================圈子加入ayk=================
	//圈子加入状态检测
	public static final String CIRCLE_ENTER_JOIN_TYPE = "self-media/join-status.html";
	//圈子加入提交资料
	public static final String CIRCLE_ENTER_JOIN = "self-media/join-personal.html";
	//圈子发送短信
	public static final String CIRCLE_SMS_SEND = "self-media/join-send-sms.html";
	//圈子上传图片
	public static final String CIRCLE_UPLOAD_IMAGE = "uploader/app.html";
	
	//文章列表
	public static final String QUANZI_ARTICLE = "article/post.html";
	//文章发布
	public static final String ARTICLE_PUBLISH = "article/save.html";
	//视频发布
	public static final String VIDEO_PLAY_UP = "article/play-video.html";
	//图片上传
	public static final String QUANZI_UPLOAD_IMAGE = "uploader/index.html";
	//发布详情
	public static final String ARTICLE_DETIAL = "article/get-edit-detail.html";
	
	//我的发布
	public static final String USER_CENTER_ARTICLE_LIST = "members/article-list.html";
	//个人中心我的
	public static final String USER_CENTER_DATA = "members/detail.html";
	//个人中心关注
	public static final String USER_CENTER_ATTENTION = "members/attention.html";
	//个人签名设置
	public static final String USER_CENTER_UPDATE_DESC = "members/set-profile.html";
	//个人的关注列表
	public static final String USER_CENTER_ATTENTION_LIST = "members/attention-list.html";
	
	
	//二手
	public static final String SECOND_HAND = API_URL_QUANZI + "site/er.html";
	
	//球吧局域搜索
	public static final String QUANZI_SEARCH = API_URL_QUANZI + "search/index.html?searchKey=";
	

	// 5.发现
	//=======================================================================
	// 获取版本更新
	public static final String UPDATE_VERSION = "/AppData/AppVersion/GetVersion";
	//反馈上传图片
	public static final String FEEDBACK_UPLOAD_IMAGE = "Uploader.default";
	//反馈提交
	public static final String FEEDBACK_SUBMIT = "FeedBack.FeedBack";
	//获取app启动时的弹窗
	public static final String APP_POPUP_URL = "app-check.index";
	//添加弹窗
	public static final String ADD_APP_POPUP_URL = "app-check.add";
	//app升级
	public static final String APP_UPDATE = "app-check.check";
	//我的回复
	public static final String GET_USER_REPLYCOMMENT = "My.getUserReplyComment";
	//我的评论
	public static final String GET_USER_ALLCOMMENT = "My.getUserAllComment";


	// 球友
	//=======================================================================
	//俱乐部好友
	public static final String INDEX_SPORTCLUB_URL = "/SSO/Friend/IndexSportclub";
	//俱乐部成员好友
	public static final String INDEX_SPORT_CLUB_MEMBER = "SSO/Friend/IndexSportclubMember";
	//添加通讯录好友
	public static final String ADD_PHONE_BOOK = "SSO/Friend/AddPhoneBook";
	//添加好友
	public static final String FRIEND_ADD = "SSO/Friend/Add";
	//好友验证
	public static final String FRIEND_VERIFY = "SSO/Friend/Verify";
	//查找俱乐部好友
	public static final String SEARCH_SPORTCLUB_MEMBER = "SSO/Friend/SearchSportclubMember";
	//通讯录好友列表
	public static final String INDEX_PHONE_BOOK = "/SSO/Friend/IndexPhonebook";
	//查找手机联系人
	public static final String SEARCH_PHONE_BOOK = "SSO/Friend/SearchPhonebook";
	//上传通讯录
	public static final String UPLOAD_PHONE_BOOK = "SSO/Friend/UploadPhoneBook";
	//搜索好友
	public static final String SEARCH_USER_FRIEND = "SSO/Friend/Search?ajax=1";
	//是否已是好友
	public static final String USER_IS_FRIENDS = "SSO/Friend/Friends";

	//支付界面
	public static final String ORDER_CLEARING = "order/clearing";
	//支付界面
	public static final String PAY_ORDER_STATUS = "order/order_status";
	//支付界面
	public static final String PAY_SUCCESS = "order/pay_success";

	/**
	 * This is a compile-time constant, so fields declared earlier that call getTiYuSheUrl, such as
	 * DISCLAIMER and TOP_HOME_CLUB_BAR, already see 'V3/App/' even though it is declared later. If
	 * it were computed at runtime, those fields would contain the text null in its place.
	 */
	public static final String TYS_VERSON = "V3/App/";
	/**
	 * Same value as TYS_VERSON and as the segment USER_URL appends to USER_URL_NoVersion.
	 */
	public static final String USER_VERSON = "V3/App/";
	// 商城主域名
	public static String STORE_URL = "https://shop.sportsfield.example/";
	//商城版本号
	public static final String STORE_VERSON = "v1/";
	/**
	 * A ready-made query starting with '?', carrying the store version and platform.
	 */
	public static final String STORE_APP_VERSON = "?appVerson="+STORE_VERSON+"&appPlatform=ANDROID";
	//我的购物车
	public static final String MY_SHOPCAR_URL = "app/cart/index.html?appVerson="+STORE_VERSON+"&appPlatform=ANDROID";
	//购物车数量
	public static final String STORE_SHOPCAR_CART_NUMBER = "cart/number";
	//加入购物车
	public static final String STORE_SHOPCAR_ADD = "app/cart/create.html";
	//删除购物车
	public static final String STORE_SHOPCAR_REMOVE = "cart/remove";
	//商城首页
	public static final String STORE_MAIN_URL = STORE_URL + "app/goods/index.html";
	//我的订单
	public static final String MY_ORDER_URL = "app/order/index.html?appVerson="+STORE_VERSON+"&appPlatform=ANDROID";
   // 立即支付
   public static final String ORDER_PAYMENT = "/app/order/payment.html";
   // 支付结果
   public static final String PAYMENT_STATUS = "/app/order/payment.html";
   // 优惠券
   public static final String STORE_COUPON = STORE_URL + "app/coupon/home.html";
   // 支付结果,验证是否支付成功
   public static final String PAY_STATUS_VERIFY = "?rm=SSO&rc=TysPay&ra=PayStatus";
   // 商品咨询
   public static final String GOODS_CONSULT = "app/feedback/index.html";
   // 商品咨询发布
   public static final String GOODS_CONSULT_PUBLISH = "app/feedback/create.html";

	public static final String SCREEN_PROJ = "school/list";

	// 获取分享内容的路径
	public static final String GET_SHARECONTENT_URL = "/AppData/VideoLive/getShareContent";

	// 获取视频播放器
	public static final String GET_VIDEOPLAYER_URL = "/AppData/VideoLive/getVideoPlayer";

	//   阿里云错误日志上传
	public static final String ALIYUN_ERR = "AliVideo.Error";

	public static final String PUSH_BOUND_ALI = "Init.INDEX";

	//修改网站头像
	public static final String MODIFY_USER_AVATAR_URL = "SSO/Member/Avatar?ajax=1&module=global";

	//修改网站昵称用户
	public static final String MODIFY_USERNAME_URL = "SSO/Member/Name?ajax=1=&username=";
	//修改网站生日用户
	public static final String MODIFY_USER_BIRTHDAY_URL = "SSO/Member/Birthday?ajax=1&birthday=";
	//修改网站性别用户
	public static final String MODIFY_USER_SEX_URL = "SSO/Member/Sex?ajax=1&sex=";
	//修改网站qq用户
	public static final String MODIFY_USER_QQ_URL = "?ajax=1&rm=SSO&rc=Member&ra=Qq&qq=";
	//修改网站城市
	public static final String MODIFY_USER_CITY_URL = "SSO/Member/Area?ajax=1";
	//验证原密码
	public static final String VALIDATE_OLD_PWD = "SSO/Member/Confirm?ajax=1";
	//修改密码
	public static final String MODIFY_PWD = "SSO/Member/Password?ajax=1";
	//网站建议反馈提交
	public static final String FEED_BACK = "SSO/FeedBack/FeedBack?ajax=1";
	//消息列表
	public static final String MESSAGE_URL = "?rm=SSO&rc=Message&ra=Index";
	//消息详情
	public static final String MESSAGE_DETAIL = "?rm=SSO&rc=Message&ra=Show";
	//消息设为已读
	public static final String MESSAGE_READ = "Message.SetSingleRead";
	//消息删除处理
	public static final String REMOVE_MSG = "?rm=SSO&rc=Message&ra=Delete";
	//实名认证账号绑定发送邮箱验证信息
	public static final String CLUB_VERIFY_SEND_EMAIL = "AppData/VerifyQQ/sendEmailAuthCode";
	//查询QQ是否已使用
	public static final String CLUB_VERIFY_QQ = "AppData/VerifyQQ/checkQQ/";
	//设置qq接口
	public static final String CLUB_VERIFY_QQ_START = "/AppData/VerifyQQ/shouldSetQQ/";
	//查询QQ表状态
	public static final String CLUB_VERIFY_QQ_SUCCESS = "AppData/VerifyQQ/checkAuthStatus";
	//查询是否无腾讯qq号
	public static final String CLUB_VERIFY_NOQQ = "AppData/VerifyQQ/NoTencentNumber";
	//查询邮箱验证QQ接口
	public static final String CLUB_VERIFY_EMAIL = "/AppData/VerifyQQ/checkEmailAuthCode";
	//合并账号接口
	public static final String CLUB_VERIFY_MERGE = "AppData/VerifyQQ/mergeMembers";
	// 忘记手势密码验证
	public static final String FORGET_VERIFY_GESTURE_PWD = "?ajax=1&rm=SSO&rc=Member&ra=Handler";

	//设置手势
	public static final String SET_GESTURE_PWD = "?rm=SSO&rc=UserInfo&ra=SetGesturePwd";
	//手势密码验证
	public static final String VERIFY_GESTURE_PWD = "?rm=SSO&rc=UserInfo&ra=Verify";
	// 微信qq 绑定第三方发送手机号
	public static final String BINDING_SENDCODE = "?rm=SSO&rc=UserInfo&ra=SendCode";

	//第三方绑定
	public static final String BIND_ACCOUNT = "SSO/UserInfo/BindAccount";

	//解绑
	public static final String UNBIND_ACCOUNT_URL = "SSO/UserInfo/UnbindAccount";

	public static final String GET_SIGNINFO_URL = "AppData/SportActivityMember/GetSignInfo";
	/**
	 * Ends in '?', so getAppConfig appends its config with '&' right after it, producing
	 * 'signup?&clientOS=...'.
	 */
	public static final String SPORT_ACTIVITY_MEMBER = "/AppData/SportActivityMember/signup?";
	// 取消报名
	public static final String CLUB_CANCLE_APPLY = "/AppData/SportActivityMember/CancelSignup";
	// 计算报名费用
	public static final String COMPUTEPRICE_URL = "/AppData/SportActivityMember/ComputePrice";
	// 购票初始化
	public static final String PAY_ORDER = "SSO/TysPay/CreateOrder/?ajax=1";

	// 验证购票
	public static final String PAY_PAY = "SSO/TysPay/PayFee/?ajax=1";

	// 验证购票状态
	public static final String PAY_STATUS = "app/order/pay-status.html";


	public static final String GET_SCREEN_URL = "/AppData/Screen/getScreen";
	public static final String GET_ACTIVITY = "/AppData/AppActivity/GetActivity";

	//========我的钱包===========
	public static final String USER_WALLET = "SSO/UserWallet/Balance";
	// 加入俱乐部
	public static final String CLUB_SERARCH_ALL = "/AppData/SportClub/list";
	//我的俱乐部
	public static final String CLUB_SERARCH_MY = "/AppData/SportClub/myclubCenter";
	//俱乐部主页
	public static final String SPORTCLUB_HOME = "/AppData/SportClub/Home/";
	// 俱乐部动态
	public static final String SPORTCLUB = "/AppData/SportClub/Activity/";
	// 俱乐部成员
	public static final String CLUB_MEMBER = "/AppData/SportMember/Index?cid=";
	//俱乐部成员列表
	public static final String Sport_club_url = APP_TI_YU_SHE + "?rm=AppData&rc=Sportclub&ra=memberlist&cid=";
	//俱乐部详情
	public static final String SPORTCLUB_DETAIL_URL = APP_TI_YU_SHE + "?rm=AppData&rc=Sportclub&ra=detail&cid=";
	//查找成员
	public static final String CLUB_MEMBER_FIND = "/AppData/SportMember/SearchMember";
	//入团
	public static final String CLUB_APPLY_PERSON = "/AppData/SportClub/EnrollMember";
	//找回
	public static final String CLUB_RETRIEVE = "?ajax=1&rm=SSO&rc=Member&ra=HasFound";

	// 俱乐部详情
	public static final String CLUB_MAP_CLUBINFO = "/AppData/SportClub/GetDetail";

	// 充值金额
	public static final String CLUB_RECHARGE = "/AppData/SportCharge/ChargeFee";

	//申请退团
	public static final String CLUB_OUT = "/AppData/SportMember/DropOutClub";

	//俱乐部头部
	public static final String TOP_HOME_CLUB_BAR = getTiYuSheUrl("AppData/SportClub/SetTime");

	//俱乐部分享
	public static final String SHARE_CLUB = "AppData/SportClub/getShare";
	public static final String SNOOPING_CLUB = "AppData/SportClub/SnoopingClub";
	//俱乐部缴费订单
	public static final String SPORTCLUB_PAYORDER_URL = "/AppData/SportclubPayorder/index/";

	//赛事活动详情
	public static final String CLUB_ACT_WEB_DETAILE = APP_TI_YU_SHE + "index.php?rm=AppData&rc=Activity&ra=moreDetail&aid=";
	//活动详情
	public static final String CLUB_ACT_DETAILE = "/AppData/SportActivity/show?aid=";
	//检查用户赛事状态
	public static final String GET_USER_EVENT = "/AppData/SportActivityMember/show/";

	/**
	 * Version segment inserted between API_URL and a path. It starts with a slash because API_URL
	 * has none, giving API_URL + "/p3.0/AppData/RewardWeb/List" for RECORD_EXPECT.
	 */
	public static final String AYK_WEB_P_VERSON = "/p3.0";
	//竞猜战绩
	public static final String RECORD_EXPECT = API_URL + AYK_WEB_P_VERSON+ "/AppData/RewardWeb/List";
	//收藏
	public static final String FAVORITES_URL = "Guestbook.Favorites";

	//vip中心地址
	public static final String VIP_CENTER = getUserUrl("/SSO/Vip/Index");
	//加入俱乐部
	public static final String CLUB_ADD = "/AppData/SportClub/joinClub";
	//交易明细
	public static final String TRADE_DETAILS = "SSO/UserWallet/TradeDetails";
	public static final String GET_ALI_VIDEO_AUTH = "VideoNative.GetAliyunPlayAuthCode";
	// 俱乐部首页
	public static final String SPORT_CLUB_HOME = "/AppData/SportClub/index/";
	//评论
	public static final String COMMENT_LIST = "Guestbook.List";
	public static final String COMMENT_POSITION = "Guestbook.Position";
	public static final String COMMENT_PUBLISH = "Guestbook.Release";
	public static final String COMMENT_REPLY = "Message.MyCommentReply";
	public static final String COMMENT_REPORT = "Guestbook.Report";
	// 取消收藏
	public static final String DROP_FAVORITES = "My.DropFavorites";

	public static final String APP_START = "/index.php?rm=SSO&rc=InitApp&ra=init&appPlatform=ANDROID&ajax=1";
	//是否绑定微信
	public static final String THREADS_WECHAT_BIND = "threader-manage/is-bind";
	//基本信息
	public static final String THREADS_USER_INFO = "threader-manage/index";
	//编辑信息
	public static final String THREADS_INFO_UPDATE = "threader-manage/modify";
	//余额记录
	public static final String THREADS_BALANCE_LIST = "threader-manage/balance-log";
	//上传图片
	public static final String THREADS_UPLOAD_IMG = getThreadsUrl("uploader/index") + "&module=global";
	//商家接口
	//接单模式切换
	public static final String THREADS_METHOD = "threader/doway";
	//获取商家服务列表
	public static final String THREADS_PRODUCT_LIST = "threader-manage/commodity-list";
	//添加商家服务
	public static final String THREADS_PRODUCT_ADD = "threader-manage/commodity-add";
	//修改商家服务
	public static final String THREADS_PRODUCT_UPDATE = "threader-manage/commodity-edit";
	//商家订单
	public static final String THREADS_ORDER_B_LIST = "threader-manage/order-list";

	public static final String THREADS_ORDER_REFUND_AGREE = "threader-manage/agree-refund";

	public static final String THREADS_ORDER_REFUND_REFUSE = "threader-manage/refuse-refund";
	//订单管理-用户接口
	//下单
	public static final String THREADS_ORDER_SUBMIT = "order/generate";
	//接单平台
	public static final String THREADS_SCREEN_LIST = "threader/list";
	//服务标签
	public static final String THREADS_SCREEN_TAG = "commodity/string";
	//角色登录
	public static final String THREADS_ROLE = "threader/role";
	//多服务商获取服务列表
	public static final String THREADS_SERVICE_LIST = "commodity/list";
	//订单确认完成
	public static final String THREADS_ORDER_COMPLETE = "order/complete";
	//申请退款
	public static final String THREADS_ORDER_REFUND = "order/apply-refund";
	//用户订单
	public static final String THREADS_ORDER_C_LIST = "order/my-order";
	//订单详情
	public static final String THREADS_ORDER_DETAIL = "order/info";
	//评论
	public static final String THREADS_COMMENT_PUBLISH = "order/comment";
	//评论列表
	public static final String THREADS_COMMENT_LIST = "threader/comment-list";

	//入驻支付
	public static final String THREADS_JOIN = "threader/apply";
	//续费接口
	public static final String THREADS_PRICE_RENEWAL = "order/recharge-generate";
	//平台信息
	public static final String THREADS_INFO = "threader/info";
	//续费列表
	public static final String THREADS_PRICE_RENEWAL_LIST = "threader-manage/recharge-list";
	//提现申请
	public static final String THREADS_WITHDWAW = "threader-manage/withdraw-apply";
	// =================培训接口====================
	//订单-提交订单
	public static final String TRAIN_APPLY_SUBMIT = "order/generate";
	/**
	 * Built at class load by getPeiXunUrl with no Context, as PEIXUN_URL +
	 * "/api/app.html?clientOS=ANDROID&ajax=1&app=1&versionName=6.5&clientVer=6.5&api=staff/list".
	 * The other getPeiXunUrl-built TRAIN_ fields differ only in the api route.
	 */
	public static final String TRAIN_TEACHRE_LIST = getPeiXunUrl("staff/list");
	//评论详情
	public static final String TRAIN_COMMENT_DETAIL = "grade/detail";
	public static final String TRAIN_DETAIL_TEACHER = getPeiXunUrl("staff/detail");
	public static final String TRAIN_COURSE_LIST = getPeiXunUrl("course/list");
	//学校图片上传
	public static final String TRAIN_UPLOAD_IMAGE = getPeiXunUrl("uploader/index") + "&module=global";
	//评论相关信息
	public static final String TRAIN_COMMENT_INFO = "grade/about-info";
	public static final String TRAIN_DETAIL_COURSE = getPeiXunUrl("course/detail");
	public static final String TRAIN_COURSE_LIST_TEACHER = getPeiXunUrl("course/staff-list");
	public static final String TRAIN_SCHOOL_DETAIL = getPeiXunUrl("school/detail");
	//订单取消
	public static final String TRAIN_ORDER_CANCEL = "order/cancel";
	//预约提交
	public static final String TRAIN_SUBSCRIBE_SUBMIT = "reserve/submit";
	//学校首页
	public static final String TRAIN_SCHOOL_INDEX = getPeiXunUrl("school/index");
	//预约信息
	public static final String TRAIN_SUBSCRIBE_DATA = getPeiXunUrl("reserve/view");
	//评论列表
	public static final String TRAIN_COMMENT_LIST = getPeiXunUrl("comment/get-list");
	//申请退款
	public static final String TRAIN_REFUND = "order/refund";
	//报名信息
	public static final String TRAIN_APPLY_DATA = getPeiXunUrl("order/view");
	//获取多张图片
	public static final String TRAIN_IMAGE_MORE = getPeiXunUrl("school/get-images");
	//我的订单列表
	public static final String TRAIN_ORDER_LIST = "order/list";
	//订单提交评论
	public static final String TRAIN_COMMENT_PUBLISH = "grade/send";

	//上传VOD 个人中心的上传请求视频凭证
	public static final String VOD_UPLOAD_AUTH = "video/upload-address.html";
	//上传VOD 完成上传后通知状态
	public static final String VOD_UPLOAD_NOTIFY = "video/notify-status.html";
	//上传VOD 上传凭证刷新
	public static final String VOD_UPLOAD_AUTH_REFRESH = "video/refer-auth.html";

	/**
	 * APP_TI_YU_SHE ends in '/', so 'rt/SignClub/' follows it directly. The value is fixed at
	 * class load.
	 */
	public static final String SIGNCLUB_URL = APP_TI_YU_SHE+"rt/SignClub/";
	// 我的俱乐部
	public static final String MYCLUB_URL = "/AppData/SportClub/MyClub/";


	// 活动优惠券
	public static final String ACTIVITY_COUPON = "activity/coupon_order";

    //上传图片
    public static final String UPLOAD_IMAGE = getApiUrl("Uploader.default") + "&module=global";

}
