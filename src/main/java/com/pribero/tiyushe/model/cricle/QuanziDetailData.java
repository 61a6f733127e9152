/*
 * Holds the detail of one group article: share data, title and counts, author fields, flags for
 * the current viewer, a floor total, and ad and report data. Every member is a plain field with
 * one getter and one setter, so values come back exactly as set. Unset ints read 0, booleans false
 * and objects null. It does not implement Serializable, so Java object serialization rejects an
 * instance.
 */
package com.pribero.tiyushe.model.cricle;

import com.pribero.tiyushe.model.ShareData;
import com.pribero.tiyushe.model.home.AdShowEntity;
import com.pribero.tiyushe.model.video.detail.CommentReportEntity;
import com.pribero.tiyushe.model.video.detail.VideoAdEntity;

import java.util.List;

public class QuanziDetailData {
    private ShareData share;      //分享内容
    private String title;        //文章标题
    private int id;                //文章id
    /**
     * Views and replies are Strings, while the praise and share counts below are ints, so only the
     * latter can be incremented in place.
     */
    private String seeNumber;    //浏览次数
    private String replyNumber;    //回复数
    /**
     * The group id is a String, while the article id above is an int.
     */
    private String groupId;        //圈子id
    private String groupName;
    private String memberName;
    private String memberAvatar;
    private String memberUid;
    /**
     * The boolean flags use an is-prefixed reader and a setIs-prefixed writer, for example isVip()
     * with setIsVip(boolean), so the setter names do not match the JavaBeans pair for the getter.
     */
    private boolean isVip;
    private int zmtType;
    private String zmtKind;        //左下角图标
    private String createTime;    //创建时间
    private boolean isAttend;
    private String contentPageUrl;    //内容加载链接

    /**
     * These counts are ints, and a caller updating the shown count after a praise or share does it
     * with setPraiseNumber() or setShareNumber(). Nothing here ties the count to currentIsPraise.
     */
    private int praiseNumber;        //点赞数
    private int shareNumber;

    /**
     * Toggling this flag does not change praiseNumber, so a caller that changes one has to adjust
     * the other itself.
     */
    private boolean currentIsPraise;
    private boolean currentIsHouse;  //是否置顶

    private int pageTotal;    //总楼层数
    /**
     * 是不是圈主
     */
    private boolean memberIsManager;
    /**
     * 是否允许编辑
     */
    private boolean isEditArticle;
    /**
     * 广告列表
     */
    private VideoAdEntity adType;
    /**
     * Kept separately from adType; the two ad fields have different types and neither is derived
     * from the other.
     */
    private AdShowEntity serviceAd;
    /**
     * 楼层举报数量
     */
    private List<CommentReportEntity> reportLog;

    public boolean isMemberIsManager() {
        return memberIsManager;
    }

    public void setMemberIsManager(boolean memberIsManager) {
        this.memberIsManager = memberIsManager;
    }

    public AdShowEntity getServiceAd() {
        return serviceAd;
    }

    public void setServiceAd(AdShowEntity serviceAd) {
        this.serviceAd = serviceAd;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object; it is
     * null until set.
     */
    public List<CommentReportEntity> getReportLog() {
        return reportLog;
    }

    public void setReportLog(List<CommentReportEntity> reportLog) {
        this.reportLog = reportLog;
    }

    /**
     * Returns false until setIsEditArticle(true) is called, so editing is off by default.
     */
    public boolean isEditArticle() {
        return isEditArticle;
    }

    public void setIsEditArticle(boolean editArticle) {
        isEditArticle = editArticle;
    }

    public boolean isCurrentIsHouse() {
        return currentIsHouse;
    }

    public void setCurrentIsHouse(boolean currentIsHouse) {
        this.currentIsHouse = currentIsHouse;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSeeNumber() {
        return seeNumber;
    }

    public void setSeeNumber(String seeNumber) {
        this.seeNumber = seeNumber;
    }

    public String getReplyNumber() {
        return replyNumber;
    }

    public void setReplyNumber(String replyNumber) {
        this.replyNumber = replyNumber;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public String getMemberUid() {
        return memberUid;
    }

    public void setMemberUid(String memberUid) {
        this.memberUid = memberUid;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setIsVip(boolean vip) {
        isVip = vip;
    }

    public int getZmtType() {
        return zmtType;
    }

    public void setZmtType(int zmtType) {
        this.zmtType = zmtType;
    }

    public String getZmtKind() {
        return zmtKind;
    }

    public void setZmtKind(String zmtKind) {
        this.zmtKind = zmtKind;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Reads false until setIsAttend(true) is called.
     */
    public boolean isAttend() {
        return isAttend;
    }

    public void setIsAttend(boolean attend) {
        isAttend = attend;
    }

    public String getContentPageUrl() {
        return contentPageUrl;
    }

    public void setContentPageUrl(String contentPageUrl) {
        this.contentPageUrl = contentPageUrl;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public int getShareNumber() {
        return shareNumber;
    }

    public void setShareNumber(int shareNumber) {
        this.shareNumber = shareNumber;
    }

    public boolean isCurrentIsPraise() {
        return currentIsPraise;
    }

    public void setCurrentIsPraise(boolean currentIsPraise) {
        this.currentIsPraise = currentIsPraise;
    }

    public ShareData getShare() {
        return share;
    }

    public void setShare(ShareData share) {
        this.share = share;
    }

    public VideoAdEntity getAdType() {
        return adType;
    }

    public void setAdType(VideoAdEntity adType) {
        this.adType = adType;
    }
}
