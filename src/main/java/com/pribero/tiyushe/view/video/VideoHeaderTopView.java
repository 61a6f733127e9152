/*
 * Shows the 16:9 header above a video: a cover image, an overlay, a play icon, a title, an
 * explanation line, up to two action buttons and an optional VIP advert image. The owning activity
 * calls setCover and setMaskData, and setOnclick to receive taps on the play icon. setMaskData
 * first hides every optional element and clears its URL, then fills them from the mask, so each
 * call fully replaces the previous state. Taps on the buttons or the advert go to the login screen
 * when the activity reports no login; otherwise they open the stored URL in a web view and may
 * notify the PayStatusShowListener.
 */
package com.pribero.tiyushe.view.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.activity.video.NewsVideoActivity;
import com.pribero.tiyushe.model.video.detail.VideoMask;
import com.pribero.tiyushe.model.video.detail.VideoPlayButton;
import com.pribero.tiyushe.model.video.detail.VideoVipAd;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.widget.RoundViewWidget.RoundTextView;
import com.pribero.webview.WebViewActivity;

import java.util.List;

public class VideoHeaderTopView extends LinearLayout {

    /**
     * Kept as the concrete activity type because clicks need its isLogin and startActivity(Class,
     * ...) helpers.
     */
    private NewsVideoActivity activity;

    private View mView;

    @BindView(R.id.video_top_item)
    RelativeLayout itemTopView;

    @BindView(R.id.video_top_cover)
    ImageView imgCover;

    @BindView(R.id.video_top_float)
    View imgTopFloat;

    @BindView(R.id.video_top_play)
    ImageView imgTopPlay;

    @BindView(R.id.video_vip_title)
    TextView txTitle;

    @BindView(R.id.video_top_btn1)
    RoundTextView txTopBtn1;

    @BindView(R.id.video_top_btn2)
    RoundTextView txTopBtn2;

    @BindView(R.id.video_top_explain)
    TextView txExplain;

    @BindView(R.id.video_vip_ad)
    ImageView imgVipAd;

    @BindView(R.id.video_vip_ad_item)
    LinearLayout vipAdItem;

    /**
     * Screen width and the matching 16:9 height, computed once in the constructor and reused for
     * sizing the advert.
     */
    private int width, height;

    /**
     * Click targets filled by setMaskData and read by onViewClicked; each is null while its
     * element is hidden.
     */
    private String btnUrl1, btnUrl2;

    private String vipAdUrl, vipAdType;

    private PayStatusShowListener listener;


    public VideoHeaderTopView(NewsVideoActivity context) {
        super(context);
        this.activity = context;
        // Inflated without a parent so bind can find the child views before mView is added below.
        mView = inflate(context, R.layout.include_video_header_player, null);
        ButterKnife.bind(this, mView);
        width = AppUtil.getWidth(context);
        // Integer arithmetic rounds down, e.g. a 1080 px wide screen gives 1080*9/16 = 607 px.
        height = width * 9 / 16;

        addView(mView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Forces the player area to 16:9 whatever size the layout file gives it.
        itemTopView.setLayoutParams(new LayoutParams(width, height));
    }


    public void setCover(String url) {
        ImageLoader.getInstance().displayImage(url, imgCover);
    }

    /**
     * A null mask leaves only the reset state, with both buttons and the advert hidden and all
     * URLs cleared.
     */
    public void setMaskData(VideoMask mask) {
        txTopBtn1.setVisibility(GONE);
        txTopBtn2.setVisibility(GONE);
        vipAdItem.setVisibility(GONE);
        btnUrl1 = null;
        btnUrl2 = null;
        vipAdUrl = null;
        vipAdType = null;

        if (mask == null) {
            return;
        }
        // showType 0 shows the title and the buttons and hides the play icon; any other value
        // clears the title and shows the play icon; each case uses its own overlay colour.
        if (mask.getShowType() == 0) {
            // Concatenation with "" turns the value into a String; a null becomes the text "null".
            txTitle.setText("" + mask.getBigContent());
            imgTopFloat.setBackgroundColor(getContext().getResources().getColor(R.color.black_20));
            imgTopPlay.setVisibility(GONE);
            //按钮显示
            List<VideoPlayButton> btns = mask.getButton();
            if (!AppUtil.isEmpty(btns)) {//不能播放时的按钮显示
                // Index 0 fills the first button and every later entry writes the second, so with
                // three entries the third one's text, URL and style end up there.
                for (int i = 0; i < btns.size(); i++) {
                    if (i == 0) {
                        txTopBtn1.setVisibility(VISIBLE);
                        txTopBtn1.setText(btns.get(i).getText());
                        btnUrl1 = btns.get(i).getUrl();
                        setBtnBg(txTopBtn1, btns.get(i).getStyle());
                    } else {
                        txTopBtn2.setVisibility(VISIBLE);
                        txTopBtn2.setText(btns.get(i).getText());
                        btnUrl2 = btns.get(i).getUrl();
                        setBtnBg(txTopBtn2, btns.get(i).getStyle());
                    }
                }

            }
        } else {
            txTitle.setText("");
            imgTopFloat.setBackgroundColor(getContext().getResources().getColor(R.color.black_80));
            imgTopPlay.setVisibility(VISIBLE);

        }
        txExplain.setText("" + mask.getSmallContent());

        // Runs for both show types; a null advert returns early, so the advert stays hidden from
        // the reset above.
        showVipAd(mask.getVipAd());
    }

    /**
     * 设置VIP广告图片
     */
    private void showVipAd(VideoVipAd vipAd) {
        if (vipAd == null) return;
        vipAdUrl = vipAd.getUrl();
        vipAdType = vipAd.getAdType();
        vipAdItem.setVisibility(VISIBLE);
        //显示VIP图片属性
        int vipAdSize = width - AppUtil.dip2px(getContext(), 30);
        int vipAdHeight = vipAd.getWidth() > 0 ? vipAdSize * vipAd.getHeight() / vipAd.getWidth() : LayoutParams.WRAP_CONTENT;
        imgVipAd.setLayoutParams(new LayoutParams(vipAdSize, vipAdHeight));
        ImageLoader.getInstance().displayImage(vipAd.getSrc(), imgVipAd);

    }

    /**
     * 设置按钮样式
     */
    private void setBtnBg(RoundTextView v, String style) {
        // A null style keeps the button's current colours; "orangeLine" gives the lucency
        // background with orange text; any other style gives an orange background with white text.
        if (style == null) return;
        if ("orangeLine".equals(style)) {
            v.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.lucency));
            v.setTextColor(getContext().getResources().getColor(R.color.orange_video));
        } else {
            v.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.orange_video));
            v.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    @OnClick({R.id.video_top_btn1, R.id.video_top_btn2, R.id.video_vip_ad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_top_btn1:
                // Without a login the user is sent to LoginActivity and the stored URL is not
                // opened.
                if (!activity.isLogin()) {
                    activity.startActivity(LoginActivity.class, null);
                } else {
                    // The payment listener fires right after the page is launched.
                    WebViewActivity.startAction(getContext(), btnUrl1);
                    showPayDialog();
                }
                break;
            case R.id.video_top_btn2:
                if (!activity.isLogin()) {
                    activity.startActivity(LoginActivity.class, null);
                } else {
                    WebViewActivity.startAction(getContext(), btnUrl2);
                    showPayDialog();
                }
                break;
            case R.id.video_vip_ad:
                if (!activity.isLogin()) {
                    activity.startActivity(LoginActivity.class, null);
                } else {
                    WebViewActivity.startAction(getContext(), vipAdUrl);
                    // Only an advert whose type is exactly "vip" notifies the payment listener.
                    if (!AppUtil.isEmpty(vipAdType) && "vip".equals(vipAdType)) {
                        showPayDialog();
                    }
                }
                break;
        }
    }

    private void showPayDialog() {
        // Does nothing until setListener has been called.
        if (listener != null) {
            listener.payStatusShow();
        }
    }

    public interface PayStatusShowListener {
        void payStatusShow();
    }

    public void setListener(PayStatusShowListener listener) {
        this.listener = listener;
    }

    /**
     * Only the play icon gets this listener; it does not pass through onViewClicked.
     */
    public void setOnclick(OnClickListener listener) {
        imgTopPlay.setOnClickListener(listener);
    }
}
