package com.pribero.tiyushe.net;

import android.content.Context;

import com.pribero.tiyushe.net.okhttp.callback.OkHttpRequestUtil;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.Constants;
import com.pribero.tiyushe.util.arithmetic.SignUtil;

import java.util.HashMap;

/**
 * Wraps the community endpoints. Form-posting methods share one params map and clear it first.
 * Query-string methods append values unencoded, so callers must supply values already safe in a
 * URL.
 */
public class QuanZiHttpRequest {

	private OkHttpRequestUtil httpUtils;

	private Context context;

	private HashMap<String, String> params;

	public QuanZiHttpRequest(Context context) {
		super();
		this.context = context;
		this.httpUtils = new OkHttpRequestUtil(context);
		this.params = new HashMap<>();
	}

	/**
	 * 发布文章
	 * @param requestCode
	 * @param groupid 组id
	 * @param content 文章内容
	 * @param title 标题
	 * @param listener
	 */
	public void article(int requestCode, String groupid, String content, String title,HttpCallBackListener listener){
		this.params.clear();
		this.params.put("group_id", groupid);
		this.params.put("content", content);
		this.params.put("title", title);
		this.httpUtils.httpstart(this.context, requestCode, ApiUrl.getQuanZiUrl(context, "article/post.html"), this.params, listener);
	}
	
	/**
	 * 回帖
	 * @param requestCode
	 * @param article_id 文章id
	 * @param parent_reply_id 回帖id
	 * @param content 内容
	 * @param listener
	 */
	public void reply(int requestCode, String article_id, String parent_reply_id, String content,HttpCallBackListener listener){
		this.params.clear();
		this.params.put("article_id", article_id);
		// parent_reply_id is left out entirely when empty, so a top-level reply sends no such key
		// rather than an empty one.
		if(!AppUtil.isEmpty(parent_reply_id)){
			this.params.put("parent_reply_id", parent_reply_id);
		}
		this.params.put("content", content);
		this.httpUtils.httpstart(this.context, requestCode, ApiUrl.getQuanZiUrl(context, "reply/post.html"), this.params, listener);
	}
	/**
	 * 分组列表
	 * @param requestCode
	 * @param listener
	 */
	public void groupList(int requestCode, HttpCallBackListener listener){
		this.httpUtils.httpstart(this.context, requestCode, ApiUrl.getQuanZiUrl(context, "group/list.html"), null, listener);
	}



	/**
	 * 我的收藏
	 * @param requestCode
	 * @param page
	 * @param listener
	 */
	public void collectCricle(int requestCode, int page,HttpCallBackListener listener) {
		String url = ApiUrl.getQuanZiUrl(context, "article/house-list.html") + "&page="+page;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}
	/**
	 * 取消收藏
	 * @param requestCode
	 * @param id
	 * @param listener
	 */
	public void collectCricleRemove(int requestCode, String id,HttpCallBackListener listener) {
		String url = ApiUrl.getQuanZiUrl(context, "article/house.html") + "&id="+id;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}

	/**
	 * 热门话题和最新话题
	 * @param requestCode
	 * @param type
	 * @param page
	 * @param limit
	 * @param maxscore
	 * @param listener
	 */
	public void articlesHotOrNew(int requestCode, int type, int page, int limit,String maxscore,HttpCallBackListener listener) {
		String url = ApiUrl.getQuanZiUrl(context, "site/new-articles.html") ;
		// maxscore is a String and is appended as is. A null becomes the text "null" through
		// string concatenation.
		url = url + "&type="+type + "&page="+page + "&limit="+limit + "&maxscore="+maxscore;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}

	/**
	 * 热门话题和最新话题
	 * @param requestCode
	 * @param type
	 * @param page
	 * @param limit
	 * @param maxscore
	 * @param listener
	 */
	public void articlesNew(int requestCode, int type, int page, int limit,String maxscore,int totalCount,HttpCallBackListener listener) {
		String url = ApiUrl.getQuanZiUrl(context, "site/new-articles.html") ;
		// Same endpoint as articlesHotOrNew, plus totalCount.
		url = url + "&type="+type + "&page="+page + "&limit="+limit + "&maxscore="+maxscore + "&totalCount="+totalCount;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}

	/**
	 * 获取圈子文章列表
	 * @param requestCode
	 * @param id 圈子id
	 * @param type  类型。0：新建 1：热门 2:推荐
	 * @param page 页码
	 * @param limit 每页数量
	 * @param listener
	 */
	public void groupArticlesList(int requestCode, String id,int type, int page, int limit,HttpCallBackListener listener){
		String url = ApiUrl.getQuanZiUrl(context, "group/articles.html") ;
		url = url + "&id="+id + "&type="+type + "&page="+page + "&limit="+limit;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}

	/**
	 * 圈子详情
	 * @param requestCode
	 * @param id
	 * @param listener
	 */
	public void groupDeatil(int requestCode, String id, HttpCallBackListener listener){
		String url = ApiUrl.getQuanZiUrl(context, "group/view.html") ;
		url = url + "&id="+id;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}

	/**
	 * 圈子推荐
	 * @param requestCode
	 * @param page
	 * @param limit
	 * @param listener
	 */
	public void articlesGroup(int requestCode, int page, int limit,HttpCallBackListener listener){
		String url = ApiUrl.getQuanZiUrl(context, "site/group.html") ;
		url = url + "&page="+page + "&limit="+limit;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}

	/**
	 * 获取我关注的圈子列表
	 * @param requestCode
	 * @param listener
	 */
	public void GroupAttention(int requestCode, HttpCallBackListener listener){
		this.httpUtils.httpstart(this.context, requestCode, ApiUrl.getQuanZiUrl(context, "site/my-groups.html"), null, listener);
	}

	/**
	 * 添加关注
	 * @param requestCode
	 * @param id
	 * @param listener
	 */
	public void groupAttentionAdd(int requestCode, String id,HttpCallBackListener listener) {
		String url = ApiUrl.getQuanZiUrl(context, "group/join.html") ;
		url = url + "&groupId="+id;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}
	/**
	 * 取消关注
	 * @param requestCode
	 * @param id
	 * @param listener
	 */
	public void groupAttentionCancel(int requestCode, String id,HttpCallBackListener listener) {
		String url = ApiUrl.getQuanZiUrl(context, "group/exit.html") ;
		url = url + "&groupId="+id;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}


	/**
	 * 自媒体是否关联
	 * @param requestCode
	 * @param listener
	 */
	public void mediaEnterType(int requestCode, HttpCallBackListener listener){
		this.httpUtils.httpstart(this.context, requestCode, ApiUrl.getQuanZiUrl(context, "self-media/join-status.html"), null, listener);
	}

	/**
	 * 自媒体关联
	 * @param requestCode
	 * @param certificationKind 认证类型 0:个人 1:组织
	 * @param certificationName 认证名称
	 * @param expertiseDomain 擅长领域,逗号分隔
	 * @param area 区域
	 * @param personalUsername 个人真实姓名
	 * @param personalNumber 身份证号码
	 * @param personalImage 身份证图片
	 * @param mobile 手机号
	 * @param verifyCode 短信验证码
	 * @param email email
	 * @param otherImage 其他认证文件
	 * @param listener
	 */
	public void mediaEnterJoindd(int requestCode, String certificationKind, String certificationName, String expertiseDomain, String area, String personalUsername,
								 String personalNumber, String personalImage,
								 String mobile, String verifyCode, String email,String otherImage,HttpCallBackListener listener){
		// Every field is put even when null or empty. Which of them the server requires depends on
		// certificationKind.
		this.params.clear();
		this.params.put("certificationKind", certificationKind);
		this.params.put("certificationName", certificationName);
		this.params.put("expertiseDomain", expertiseDomain);
		this.params.put("email", email);
		this.params.put("personalNumber", personalNumber);
		this.params.put("personalUsername", personalUsername);
		this.params.put("verifyCode", verifyCode);
		this.params.put("personalImage", personalImage);
		this.params.put("otherImage", otherImage);
		this.params.put("area", area);
		this.params.put("mobile", mobile);

		this.httpUtils.httpstart(this.context, requestCode, ApiUrl.getQuanZiUrl(context, "self-media/join-personal.html"), this.params, listener);
	}
	/**
	 * 发送手机验证码
	 * @param requestCode
	 * @param mobile 手机号
	 * @param listener
	 */
	public void sendSMS(int requestCode, String mobile,HttpCallBackListener listener){
		this.params.clear();
		this.params.put("mobile", mobile);
		// The sign is computed after mobile is put and before sign itself is added, so it covers
		// exactly the mobile field. Adding a field after this line would leave that field
		// unsigned.
		this.params.put("sign",  SignUtil.getSign(this.params));
		this.httpUtils.httpstart(this.context, requestCode, ApiUrl.getQuanZiUrl(context, "self-media/join-send-sms.html"), this.params, listener);
	}

	/**
	 * 获取用户信息
	 * @param requestCode
	 * @param queryUid 用户id
	 * @param listener
	 */
	public void userData(int requestCode, String queryUid, HttpCallBackListener listener){
		this.params.clear();
		this.params.put("queryUid", queryUid);
		// Same ordering rule as sendSMS: queryUid must be in the map before getSign runs.
		this.params.put("sign",  SignUtil.getSign(this.params));
		this.httpUtils.httpstart(this.context, requestCode, ApiUrl.getQuanZiUrl(context, "members/detail.html"), this.params, listener);
	}
	/**
	 * 修改个人描述
	 * @param requestCode
	 * @param profile 简介
	 * @param listener
	 */
	public void userUpdateDesc(int requestCode, String profile, HttpCallBackListener listener){
		this.params.clear();
		this.params.put("profile", profile);

		this.httpUtils.httpstart(this.context, requestCode, ApiUrl.getQuanZiUrl(context, "members/set-profile.html"), this.params, listener);
	}
	/**
	 * 用户关注
	 * @param requestCode
	 * @param attentionUid 用户id
	 * @param listener
	 * return attentionStatus 关注状态 MEMBER_ATTENTION_STATUS_UNKNOW 未知 1 关注 2 取消关注 3 粉丝 4 相互关注
	 */
	public void userAttention(int requestCode, String attentionUid, HttpCallBackListener listener){
		this.params.clear();
		this.params.put("attentionUid", attentionUid);

		this.httpUtils.httpstart(this.context, requestCode, ApiUrl.getQuanZiUrl(context, "members/attention.html"), this.params, listener);
	}
	/**
	 * 获取用户文章列表
	 * @param requestCode
	 * @param page 页码
	 * @param queryUid 用户id
	 * @param listener
	 */
	public void userArticleList(int requestCode, int page, String queryUid, HttpCallBackListener listener){
		String url = ApiUrl.getQuanZiUrl(context, "members/article-list.html") + "&page="+page+"&queryUid="+queryUid;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}
	/**
	 * 获取关注/粉丝列表
	 * @param requestCode
	 * @param type 类型 1.关注列表 2.粉丝列表
	 * @param page 页码
	 * @param queryUid 用户id
	 * @param listener
	 */
	public void userAttentionList(int requestCode, String type, int page, String queryUid, HttpCallBackListener listener){
		String url = ApiUrl.getQuanZiUrl(context, "members/attention-list.html") + "&type="+type+"&page="+page+"&queryUid="+queryUid;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}
	/**
	 * 获取上传地址
	 * @param requestCode
	 * @param extension 文件后缀名
	 * @param listener
	 */
	public void uploadVodAuth(int requestCode, String extension, HttpCallBackListener listener){
		this.params.clear();
		this.params.put("extension", extension);
		this.httpUtils.httpstart(this.context, requestCode, ApiUrl.getQuanZiUrl(context, "video/upload-address.html"), this.params, listener);
	}
	/**
	 * 获取刷新地址
	 * @param requestCode
	 * @param videoId 上传视频id
	 * @param listener
	 */
	public void uploadVodAuthRefresh(int requestCode, String videoId, HttpCallBackListener listener){
		this.params.clear();
		this.params.put("videoId", videoId);
		this.httpUtils.httpstart(this.context, requestCode, ApiUrl.getQuanZiUrl(context, "video/refer-auth.html"), this.params, listener);
	}
	/**
	 * 上传完毕通知
	 * 
	 * @param videoId 上传视频id
	 * @param status 视频处理状态（对应于视频点播开放平台返回的状态 code 值） 1-上传成功 （流程继续） 2-建立关系成功 （流程继续） -3- 建立关系失败（流程终止，删除视频）-4-转码成功（流程终止）
	 */
	public void uploadVodNotify(String videoId, String status){
		this.params.clear();
		this.params.put("status", status);
		this.params.put("videoId", videoId);
		// Fire-and-forget: requestCode -1 and a null listener, so no caller ever receives the
		// reply to this status notification.
		this.httpUtils.httpstart(this.context, -1, ApiUrl.getQuanZiUrl(context, "video/notify-status.html"), this.params, null);
	}


	/**
	 *发布图文、视频帖子
	 * @param requestCode
	 * @param article_id 帖子id，新建传0
	 * @param group_id 圈子id
	 * @param title 标题
	 * @param ad_img 帖子封面图片
	 * @param content 内容
	 * @param listener
	 */
	public void articlePublish(int requestCode, int article_id, String group_id, String title, String ad_img, String content,HttpCallBackListener listener){
		this.params.clear();
		// article_id is sent as text; 0 means a new post, per the parameter doc.
		this.params.put("article_id", ""+article_id);
		this.params.put("group_id", group_id);
		this.params.put("title", title);
		this.params.put("content", content);
		this.params.put("ad_img", ad_img);
		this.httpUtils.httpstart(this.context, requestCode, ApiUrl.getQuanZiUrl(context, "article/save.html"), this.params, listener);
	}

	/**
	 * 编辑详情
	 * @param requestCode
	 * @param articleId
	 * @param listener
	 */
	public void articleDetial(int requestCode, int articleId,HttpCallBackListener listener){
		String url = ApiUrl.getQuanZiUrl(context, "article/get-edit-detail.html") + "&article_id="+articleId;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}

	/**
	 * 圈子详情
	 * @param requestCode
	 * @param articleId
	 * @param listener
	 */
	public void quanziDetial(int requestCode, int articleId,HttpCallBackListener listener){
		String url = ApiUrl.getQuanZiUrl(context, "article/get-detail.html") + "&article_id="+articleId;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}

	/**
	 * 文章分享累积
	 * @param requestCode
	 * @param articleId
	 * @param listener
	 */
	public void articleShare(int requestCode, int articleId,  HttpCallBackListener listener){
		this.params.clear();
		this.params.put("article_id", ""+articleId);
		this.httpUtils.httpstart(this.context, requestCode, ApiUrl.getQuanZiUrl(context, "share/notify-callback.html"), this.params, listener);
	}

	/**
	 * 文章评论列表
	 * @param requestCode
	 * @param page 页码
	 * @param id 文章id
	 * @param top 回答的id
	 * @param des 传 no
	 * @param listener
	 * return parentid 用于回复（不回复传"no"）
	 */
	public void commentList(int requestCode, int page, String id,String top, String des,String orderType, HttpCallBackListener listener) {
		String url = ApiUrl.getQuanZiUrl(context, "reply/list.html") + "&articleId="+id+"&replyTotal="+top+"&queryType="+des + "&orderType="+orderType +"&page="+page;
		// All values travel in the URL, yet the shared params map is passed too, uncleared,
		// holding whatever the last form-posting call left in it.
		this.httpUtils.httpstart(this.context, requestCode, url, this.params, listener);
	}
	/**
	 * 查看全部回复
	 * @param requestCode
	 * @param url 网址
	 * @param listener
	 */
	public void commmentLookAll(int requestCode, String url, HttpCallBackListener listener) {
		// The URL is used exactly as given; no base address or token is added here.
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}
	/**
	 * 点赞/取消
	 * @param requestCode
	 * @param function 方法，一般点赞带“add”，取消带“delete”
	 * @param infoId 被赞id
	 * @param table 点赞表
	 * @param parent 回答的id
	 * @param listener
	 */
	public void CommentPosition(int requestCode, String function, String infoId,String table, String parent, HttpCallBackListener listener) {
		this.params.clear();
		this.params.put("function", function);
		this.params.put("infoid", infoId);
		this.params.put("table", table);
		this.params.put("parentid", parent);
		// page is always sent as the fixed text "1".
		this.params.put("page", "1");
		this.httpUtils.httpstart(this.context, requestCode, ApiUrl.getQuanZiUrl(context, "reply/praise.html"), this.params, listener);
	}

	/**
	 * 评论发布
	 * @param requestCode
	 * @param content 内容
	 * @param image 图片
	 * @param infoId 文章id
	 * @param table 传 vod_reply
	 * @param parentid 回答的id
	 * @param listener
	 * return parentid 用于回复（不回复传"no"）
	 */
	public void CommentPublish(int requestCode, String content, String image,String infoId, String table, String parentid, HttpCallBackListener listener) {
		this.params.clear();
		this.params.put("message", content);
		this.params.put("images", image);
		// Constants.WEB_USER_AGENT is sent as a form field alongside the comment, not as an HTTP
		// header.
		this.params.put("useragent", Constants.WEB_USER_AGENT);
		this.params.put("page", "1");
		this.params.put("infoid", infoId);
		this.params.put("table", table);
		this.params.put("parentid", parentid);
		this.httpUtils.httpstart(this.context, requestCode, ApiUrl.getQuanZiUrl(context, "reply/msg.html"), this.params, listener);
	}
	/**
	 * 推荐圈子列表
	 * @param requestCode
	 * @param page 页码
	 * @param path 网址
	 * @param totalCount  当前总条数
	 * @param listener
	 */
	public void circleList(int requestCode, int page, String path,int totalCount, HttpCallBackListener listener){
		// path selects the endpoint, so one method serves several list sources. totalCount is sent
		// along with the page.
		String url = ApiUrl.getQuanZiUrl(context, path)+ "&page="+page+ "&totalCount="+totalCount;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}
	/**
	 * 圈子顶部列表
	 * @param requestCode
	 * @param listener
	 */
	public void circleTab(int requestCode, HttpCallBackListener listener){
		this.httpUtils.httpstart(this.context, requestCode, ApiUrl.getQuanZiUrl(context, "site/menu-list.html"), null, listener);
	}

	/**
	 * 评论举报
	 * @param requestCode
	 * @param infoId 信息id
	 * @param type 类型 1.帖子2.评论
	 * @param reportType 举报类型 1=色情低俗;2=广告欺诈;3=个人攻击；4=政治敏感；5=违法犯罪;6=转载内容；7=其他(视频推广)
	 * @param listener
	 */
	public void commentReport(int requestCode, String infoId, int type,String reportType, HttpCallBackListener listener) {
		this.params.clear();
		this.params.put("infoId", infoId);
		this.params.put("reportType", reportType);
		// type is converted to text, for example 2 becomes "2". reportType is passed as a string
		// the caller has already formatted.
		this.params.put("type", ""+type);
		this.httpUtils.httpstart(this.context, requestCode, ApiUrl.getQuanZiUrl(context, "report/report.html"), this.params, listener);
	}
	/**
	 * 视频点击累积
	 * @param articleId
	 */
	public void videoPlayUp(int articleId){
		String url = ApiUrl.getQuanZiUrl(context, "article/play-video.html")+ "&articleId="+articleId;
		// Fire-and-forget like uploadVodNotify: requestCode -1 and a null listener, so the play
		// count result is never delivered to a caller.
		this.httpUtils.httpstart(this.context, -1, url, null, null);
	}
}
