/*
 * Shows one user's profile page: a header view with avatar, name, badges, counts and bio sits
 * above a paged list of that user's articles. initView reads the uid from the intent, decides
 * whether the page belongs to the signed-in user, attaches the header and footer to the ListView
 * and installs the scroll listener. initData then sends the profile request and the first article
 * page request. All three requests report back through success and fail, told apart by request
 * code. Article responses move the shared page counter and the canLoadMore flag, which gates
 * further scroll loads.
 */
package com.pribero.tiyushe.activity.user.center;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.adapter.me.UserArticleAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.me.UserArticleEntity;
import com.pribero.tiyushe.model.me.UserCenterData;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.VipIconUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.TitleBarView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 圈子用户主页：头像、昵称、简介、关注/粉丝/获赞数和发布的文章列表。看别人时可关注，
 * 看自己时可点简介去编辑（UserDescCompileActivity 保存后以事件 2167076 带回新简介）。
 */
public class UserCenterMain2Activity extends BaseActivity implements HttpCallBackListener, ListFooterView.ListFooterListener {

    /**
     * Request codes sent with each call and handed back to success and fail to tell the responses
     * apart.
     */
    private static final int HTTP_USER = 1, HTTP_ARTICLE = 2, HTTP_ATTENTION = 3;

    private ListView mListView;
    private ListFooterView footerView;
    private UserArticleAdapter mAdapter;
    private SimpleDraweeView ivAvatar;
    private ImageView ivZmtIcon, ivVipIcon;
    private TextView tvName, tvProfile, tvAttentionNum, tvFanNum, tvPraiseNum, tvJoinDay, tvAttend;

    private QuanZiHttpRequest httpRequest;
    private String uid;
    /**
     * True when the intent's uid equals the stored signed-in uid; it hides the follow button and
     * lets a tap on the bio open the editor.
     */
    private boolean isSelf;
    /**
     * Local follow state: flipped at once on tap, flipped back in fail, and overwritten by each
     * profile response.
     */
    private boolean isAttend;
    /**
     * Bio last loaded or received from the edit event; an empty value shows a placeholder instead.
     */
    private String profile;
    /**
     * Next article page to request, starting at 1; it only grows after a response that reports
     * more pages, so a retry asks for the same page again.
     */
    private int page = 1;
    /** 有下一页且当前没有请求在途时为 true */
    private boolean canLoadMore;

    /**
     * A missing or empty uid still opens the page, but initData then shows a toast and requests
     * nothing.
     */
    public static void startUserCenterMainActivity(Context context, String uid) {
        Intent intent = new Intent(context, UserCenterMain2Activity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_user_center2;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {
        uid = getIntent().getStringExtra("uid");
        // An empty uid never counts as self, and the emptiness check comes before equals so a null
        // uid cannot throw.
        isSelf = !AppUtil.isEmpty(uid) && uid.equals(SharedPreUtil.getUid(mContext));
        new TitleBarView(this).setTitle(isSelf ? "我的主页" : "个人主页");
        httpRequest = new QuanZiHttpRequest(this);

        mListView = (ListView) findViewById(R.id.user_center_list);
        // The list is passed as parent with attach false so the header gets list layout params;
        // addHeaderView attaches it below.
        View header = LayoutInflater.from(this).inflate(R.layout.view_user_center2_header, mListView, false);
        ivAvatar = (SimpleDraweeView) header.findViewById(R.id.user_center_avatar);
        ivZmtIcon = (ImageView) header.findViewById(R.id.user_center_zmt_icon);
        ivVipIcon = (ImageView) header.findViewById(R.id.user_center_vip_icon);
        tvName = (TextView) header.findViewById(R.id.user_center_name);
        tvProfile = (TextView) header.findViewById(R.id.user_center_profile);
        tvAttentionNum = (TextView) header.findViewById(R.id.user_center_attention_num);
        tvFanNum = (TextView) header.findViewById(R.id.user_center_fan_num);
        tvPraiseNum = (TextView) header.findViewById(R.id.user_center_praise_num);
        tvJoinDay = (TextView) header.findViewById(R.id.user_center_join_day);
        tvAttend = (TextView) header.findViewById(R.id.user_center_attend);
        // Header and footer are added as non-selectable, so taps on them are not list item clicks.
        mListView.addHeaderView(header, null, false);
        footerView = new ListFooterView(this);
        footerView.setFooterListener(this);
        mListView.addFooterView(footerView, null, false);
        mAdapter = new UserArticleAdapter(this);
        mListView.setAdapter(mAdapter);

        tvAttend.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        // Both taps arrive in this activity's onClick, which first passes them to the base class.
        tvAttend.setOnClickListener(this);
        tvProfile.setOnClickListener(this);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 滚到底部时加载下一页
                if (canLoadMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // Cleared before the request so further onScroll calls during the load start
                    // no duplicate; setArticles sets it again only when another page exists. The
                    // totals include header and footer: with 10 articles there are 12 items, and a
                    // first visible index of 7 plus 5 visible reaches 12 and triggers.
                    canLoadMore = false;
                    httpArticles();
                }
            }
        });
    }

    @Override
    public void initData() {
        // Without a uid nothing is requested, so canLoadMore stays false and scrolling loads
        // nothing.
        if (AppUtil.isEmpty(uid)) {
            showShortToast("用户不存在");
            return;
        }
        // Profile and articles are separate requests whose answers may come in either order.
        httpRequest.userData(HTTP_USER, uid, this);
        page = 1;
        httpArticles();
    }

    private void httpArticles() {
        httpRequest.userArticleList(HTTP_ARTICLE, page, uid, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.user_center_attend:
                // A signed-out tap only opens login and leaves the follow state alone.
                if (!isLogin()) {
                    LoginActivity.startAction(this);
                    return;
                }
                // The same request goes out for follow and unfollow, with only the uid; the button
                // changes before the server answers.
                isAttend = !isAttend;
                notifyAttend();
                httpRequest.userAttention(HTTP_ATTENTION, uid, this);
                break;
            case R.id.user_center_profile:
                // On another user's page a tap on the bio does nothing.
                if (isSelf) {
                    UserDescCompileActivity.startAction(this, profile);
                }
                break;
        }
    }

    @Override
    public void footerFail() {
        // Retries the page that failed, since the counter did not move.
        httpArticles();
    }

    @Override
    public void success(int requestCode, String result) {
        // A follow response matches neither branch and needs no handling on success. Parse errors
        // land in the catch; for articles the footer then offers a retry.
        try {
            if (requestCode == HTTP_USER) {
                setUserData(JSONObject.parseObject(result, UserCenterData.class));
            } else if (requestCode == HTTP_ARTICLE) {
                setArticles(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (requestCode == HTTP_ARTICLE) {
                footerView.addDataFail();
            }
            showShortToast("解析数据出错");
        }
    }

    @Override
    public void fail(int requestCode, String code, String msg) {
        // canLoadMore stays false after an article failure, so only the footer retry loads again.
        if (requestCode == HTTP_ARTICLE) {
            footerView.addDataFail();
        } else if (requestCode == HTTP_ATTENTION) {
            // 关注失败时恢复原状态
            isAttend = !isAttend;
            notifyAttend();
        }
        showShortToast(msg);
    }

    private void setUserData(UserCenterData data) {
        // A null parse result leaves the header as it was.
        if (data == null) {
            return;
        }
        FrescoImgUtil.loadImage(data.getImg(), ivAvatar);
        tvName.setText("" + data.getUserName());
        int zmtIcon = VipIconUtil.zmtIconSmall(data.getZmtType());
        // A zero resource from zmtIconSmall means no badge, so the icon is hidden rather than left
        // showing a recycled image.
        if (zmtIcon == 0) {
            ivZmtIcon.setVisibility(View.GONE);
        } else {
            ivZmtIcon.setVisibility(View.VISIBLE);
            ivZmtIcon.setImageResource(zmtIcon);
        }
        ivVipIcon.setVisibility(data.isVip() ? View.VISIBLE : View.GONE);
        // The newline puts each label under its number; numText turns an empty count into "0".
        tvAttentionNum.setText(numText(data.getAttention()) + "\n关注");
        tvFanNum.setText(numText(data.getFan()) + "\n粉丝");
        tvPraiseNum.setText(numText(data.getPraiseNumber()) + "\n获赞");
        // For example "12" shows 加入12天; no value shows nothing.
        tvJoinDay.setText(AppUtil.isEmpty(data.getJoinDay()) ? "" : "加入" + data.getJoinDay() + "天");
        profile = data.getProfile();
        showProfile();
        // A profile response that arrives after a tap resets the button to the server's state.
        isAttend = data.getIsAttend();
        notifyAttend();
    }

    private static String numText(String num) {
        return AppUtil.isEmpty(num) ? "0" : num;
    }

    private void showProfile() {
        if (!AppUtil.isEmpty(profile)) {
            tvProfile.setText(profile);
        } else {
            tvProfile.setText(isSelf ? "点击填写个人简介" : "这个人很懒，什么都没有写");
        }
    }

    private void notifyAttend() {
        tvAttend.setText(isAttend ? "已关注" : "+ 关注");
        // The selected state lets the button's state-based styling show it as followed.
        tvAttend.setSelected(isAttend);
    }

    /**
     * 文章列表可能是数组，也可能是带分页的对象（列表在 list / data / articles 下）
     */
    private void setArticles(String result) {
        List<UserArticleEntity> list;
        PageEntity pageEntity = null;
        // A top-level array or object is expected; anything else makes the cast or lookups throw,
        // which success reports as a parse error.
        Object json = JSON.parse(result);
        if (json instanceof JSONArray) {
            list = ((JSONArray) json).toJavaList(UserArticleEntity.class);
        } else {
            JSONObject obj = (JSONObject) json;
            JSONArray array = obj.getJSONArray("list");
            if (array == null) array = obj.getJSONArray("data");
            if (array == null) array = obj.getJSONArray("articles");
            // With none of the three keys the adapter receives a null list.
            list = array == null ? null : array.toJavaList(UserArticleEntity.class);
            // A bare array carries no page object, so it is treated as the last page.
            pageEntity = obj.getObject("page", PageEntity.class);
        }
        mAdapter.addData(page, list);
        // For example curpage 1 of pagetotal 3 counts as more and the next request asks for page
        // 2; curpage 3 of 3 stops.
        boolean hasMore = pageEntity != null && pageEntity.getCurpage() < pageEntity.getPagetotal();
        if (hasMore) {
            page++;
            canLoadMore = true;
            footerView.hasMoreData();
        } else if (mAdapter.getCount() == 0) {
            canLoadMore = false;
            footerView.noData();
        } else {
            canLoadMore = false;
            footerView.noMoreData();
        }
    }

    /** 个人简介编辑成功后带回新简介 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(NdefineEntity event) {
        // Events with other codes are ignored; the params carry the new bio text.
        if (event != null && event.getCode() == EventCode.USER_DESC_UPDATE) {
            profile = event.getParams();
            showProfile();
        }
    }
}
