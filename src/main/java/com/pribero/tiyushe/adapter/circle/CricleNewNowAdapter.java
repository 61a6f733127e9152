/*
 * Binds ArticleEntity rows into the item_cricle_new layout through SimplePositionAdapter. getView
 * receives a ViewHolder helper for child lookups along with the row's item. It shows the picture
 * grid, sets the flag badges and pads the title with spaces to suit them, fills the author, time
 * and counts, and marks VIP authors. Clicks go to listeners from myOnClickListener. The user block
 * or avatar opens the author's user center, and the content areas open the article URL with a
 * netstatus query parameter holding the current network type.
 */
package com.pribero.tiyushe.adapter.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.center.UserCenterMainActivity;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.cricle.ArticleEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.GetNetworkType;
import com.pribero.tiyushe.util.VipIconUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.view.NoScrollGridView;
import com.pribero.webview.WebViewActivity;

public class CricleNewNowAdapter extends SimplePositionAdapter<ArticleEntity> {


    /**
     * These are the padding strings prefixed to the title while badges are visible. blank1 holds 6
     * spaces per top or good badge, and blank2 holds 9 spaces for the new-people badge.
     */
    private String blank1 = "      ";
    private String blank2 = "         ";
    private Context mContext;

    public CricleNewNowAdapter(Context context) {
        super(context, R.layout.item_cricle_new);
        this.mContext = context;
    }

    @Override
    public void getView(ViewHolder helper, final ArticleEntity item, int position) {
        NoScrollGridView mGVGridView = (NoScrollGridView) helper.getView(R.id.gv_image_item);
        LinearLayout mLLContentItem = (LinearLayout) helper.getView(R.id.content_item);
        TextView tvUsername = (TextView) helper.getView(R.id.tv_username);
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        TextView tvContent = (TextView) helper.getView(R.id.tv_content);
        TextView txCount = (TextView) helper.getView(R.id.iv_comment_size);
        TextView txSeeCount = (TextView) helper.getView(R.id.iv_see_size);
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        TextView tvgroupName = (TextView) helper.getView(R.id.tv_group_name);

        TextView mIvUp = (TextView) helper.getView(R.id.iv_up);
        TextView mIvGood = (TextView) helper.getView(R.id.iv_good);
        TextView mIvNewPeople = (TextView) helper.getView(R.id.iv_new_people);
        ImageView vipIcon = (ImageView) helper.getView(R.id.circle_vip_icon);

        ImageView mIvImg = (ImageView) helper.getView(R.id.iv_img);
        ImageView iconId = (ImageView) helper.getView(R.id.zmt_icon);

        // A new image adapter is created on every bind, and it is set on the grid only when the
        // item has pictures.
        CricleImageNewAdapter imageAdapter = new CricleImageNewAdapter(context);
        SimpleDraweeView mIconIV = (SimpleDraweeView) helper.getView(R.id.iv_avatar);
        LinearLayout mLLUserInfo = (LinearLayout) helper.getView(R.id.ll_userinfo);
        LinearLayout mLLContent = (LinearLayout) helper.getView(R.id.ll_content);

        if (!AppUtil.isEmpty(item.getImgs())) {
            mGVGridView.setVisibility(View.VISIBLE);
            mGVGridView.setAdapter(imageAdapter);
            imageAdapter.addFirst(item.getImgs());
            imageAdapter.setCount(item.getImg_count());
        } else {
            mGVGridView.setVisibility(View.GONE);
            imageAdapter.setCount(0);
        }

        if (item.getIcon() == 1) {
            mIvImg.setVisibility(View.VISIBLE);
        } else {
            mIvImg.setVisibility(View.GONE);
        }

        if (item.getIs_top() == 1) {
            mIvUp.setVisibility(View.VISIBLE);
        } else {
            mIvUp.setVisibility(View.GONE);
        }

        if (item.getIs_cream() == 1) {
            mIvGood.setVisibility(View.VISIBLE);
        } else {
            mIvGood.setVisibility(View.GONE);
        }
        if (item.getPeople_new() == 1) {
            mIvNewPeople.setVisibility(View.VISIBLE);
        } else {
            mIvNewPeople.setVisibility(View.GONE);
        }

        // n is the sum of the three flags. For example, is_top 1, is_cream 0 and people_new 1 give
        // n 2 with people_new set, so the title gets blank1 plus blank2, 15 spaces. Any sum other
        // than 1, 2 or 3 leaves the title unpadded.
        int n = item.getIs_top() + item.getIs_cream() + item.getPeople_new();

        if (n == 3) {
            tvTitle.setText(blank1 + blank1 + blank2 + item.getTitle());
        } else if (n == 2) {
            if (item.getPeople_new() == 1) {
                tvTitle.setText(blank1 + blank2 + item.getTitle());
            } else {
                tvTitle.setText(blank1 + blank1 + item.getTitle());
            }
        } else if (n == 1) {
            if (item.getPeople_new() == 1) {
                tvTitle.setText(blank2 + item.getTitle());
            } else {
                tvTitle.setText(blank1 + item.getTitle());
            }
        } else {
            tvTitle.setText("" + item.getTitle());
        }

        tvUsername.setText(item.getUsername());

        // When a zmtKind is present it precedes the time, separated by two spaces.
        if (!AppUtil.isEmpty(item.getZmtKind())) {
            tvTime.setText(item.getZmtKind() + "  " + item.getFormat_create_time());
        } else {
            tvTime.setText(item.getFormat_create_time());
        }


        // 评论 and 浏览 label the reply and view counts, giving text such as "评论5".
        txCount.setText("评论" + item.getReply_num());
        txSeeCount.setText("浏览" + item.getSee_num());
        tvgroupName.setText(item.getGroup_name());
        FrescoImgUtil.loadImage(item.getUserimg(), mIconIV);

        // 用户信息事件监听
        mLLUserInfo.setOnClickListener(myOnClickListener(item));
        tvgroupName.setOnClickListener(myOnClickListener(item));
        // 内容事件监听
        mLLContent.setOnClickListener(myOnClickListener(item));
        // 整体事件监听
        mLLContentItem.setOnClickListener(myOnClickListener(item));

        // Several views share listeners from one builder; each click is routed by the clicked
        // view's id.
        mIconIV.setOnClickListener(myOnClickListener(item));

        // The colour is set in both branches so a recycled row does not keep the VIP red from an
        // earlier item.
        if (item.isVip()) {
            vipIcon.setVisibility(View.VISIBLE);
            tvUsername.setTextColor(context.getResources().getColor(R.color.vip_red));
        } else {
            vipIcon.setVisibility(View.GONE);
            tvUsername.setTextColor(context.getResources().getColor(R.color.gray_666666));
        }

        // A zero resource id from zmtIconSmall hides the icon; any other id is shown.
        if (VipIconUtil.zmtIconSmall(item.getZmtType()) == 0) {
            iconId.setVisibility(View.GONE);
        } else {
            iconId.setVisibility(View.VISIBLE);
            iconId.setImageResource(VipIconUtil.zmtIconSmall(item.getZmtType()));
        }
    }

    private View.OnClickListener myOnClickListener(final ArticleEntity item) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_userinfo:
                    case R.id.iv_avatar:
                        UserCenterMainActivity.startUserCenterMainAcitivity(context, item.getUid());
                        break;

                    case R.id.content_item:
                    case R.id.ll_content:
                        // The network type is read at click time, not bind time. Prefixing ""
                        // turns a null URL into "null". The parameter is joined with & when the
                        // URL already has a query and with ? otherwise. For example, type 1 on a
                        // URL ending "?id=5" appends "&netstatus=1".
                        int currentNetworkTypeInt = GetNetworkType.getCurrentNetworkTypeInt(mContext);
                        String url = "" + item.getUrl();
                        if (url.contains("?")) {
                            url = url + "&netstatus=" + currentNetworkTypeInt;
                        } else {
                            url = url + "?netstatus=" + currentNetworkTypeInt;
                        }
                        WebViewActivity.startAction(context, url);
                        break;
                }
            }
        };
    }

}
