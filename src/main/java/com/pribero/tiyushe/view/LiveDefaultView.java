/*
 * Header shown over the live player window. It sizes itself to a 16:9 box of the screen width and
 * shows the scores, the viewer count, each side's support count and up to two player avatars and
 * names per side. Views are bound through ButterKnife, and the play button sends its clicks to the
 * hosting activity. guessType, set by setSupport, is read again by setData, so a side the user
 * already picked keeps showing 我的预言 instead of its count whichever call comes last. setProblemId
 * decides whether the two support areas are shown at all.
 */
package com.pribero.tiyushe.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.live.LiveAvatarEntity;
import com.pribero.tiyushe.model.live.LivePlayerData;
import com.pribero.tiyushe.model.live.LivePlayerEntity;
import com.pribero.tiyushe.model.live.LiveSupportEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.widget.CircularImageView;

import java.math.BigDecimal;
import java.util.List;

public class LiveDefaultView extends LinearLayout {
    /**
     * Bound fields are package-private because the binding class in this package assigns them
     * directly.
     */
    @BindView(R.id.live_default_people_num)
    TextView tvPeopleNum;//播放窗口观看人次

    @BindView(R.id.my_icon_one)
    SimpleDraweeView avatarLeftOne;
    @BindView(R.id.tv_left_one)
    TextView tvLeftOneName;
    @BindView(R.id.my_icon_two)
    SimpleDraweeView avatarLeftTwo;
    @BindView(R.id.tv_left_two)
    TextView tvLeftTwoName;
    @BindView(R.id.my_icon_left_two_item)
    RelativeLayout itemLeftTwo;
    @BindView(R.id.guess_single_odds11)
    TextView tvLeftSupport;//左边支持支持数
    @BindView(R.id.guess_single_odds11_tx)
    TextView tvSupport1Tx;//赞

    @BindView(R.id.live_score_real)
    TextView tvScoreReal;//当前比分
    @BindView(R.id.live_score_big)
    TextView tvScoreBig;
    @BindView(R.id.live_score_small)
    TextView tvScoreSmall;

    @BindView(R.id.my_icon_right_one)
    SimpleDraweeView avatarRightOne;
    @BindView(R.id.tv_right_one)
    TextView tvRightOneName;
    @BindView(R.id.my_icon_right_two)
    SimpleDraweeView avatarRightTwo;
    @BindView(R.id.tv_right_two)
    TextView tvRightTwoName;
    @BindView(R.id.my_icon_right_two_item)
    RelativeLayout itemRightTwo;
    @BindView(R.id.guess_single_odds22)
    TextView tvRigthSupport;//右边支持点赞数
    @BindView(R.id.guess_single_odds22_tx)
    TextView tvSupport2Tx;//赞

    @BindView(R.id.live_play)
    TextView tvPlay;

    @BindView(R.id.my_icon_one_bg)
    CircularImageView bgIconOne;
    @BindView(R.id.my_icon_two_bg)
    CircularImageView bgIconTwo;
    @BindView(R.id.my_icon_right_one_bg)
    CircularImageView bgIconRightOne;
    @BindView(R.id.my_icon_right_two_bg)
    CircularImageView bgIconRightTwo;

    @BindView(R.id.my_icon_two_item)
    FrameLayout myIconTwoItem;
    @BindView(R.id.guess_single_odds11_item)
    LinearLayout itemOdds11I;//左边点赞区域
    @BindView(R.id.guess_single_odds22_item)
    LinearLayout itemOdds22;//右边点赞区域

    @BindView(R.id.my_icon_left_one_item)
    RelativeLayout itemLeftOne;
    @BindView(R.id.my_icon_right_one_item)
    RelativeLayout itemRightOne;

    private View mView;
    private Activity activity;
    private int height;
    private String support1;
    private String support2;

    private String guessType;

    public LiveDefaultView(Context context) {
        super(context);
        // The context must be an Activity, and init also casts it to View.OnClickListener, so a
        // host that is not both fails with ClassCastException.
        activity = (Activity) context;
        mView = inflate(context, R.layout.view_live_default, null);
        // Binding must come before init, which uses tvPeopleNum, tvPlay and the icon background
        // views.
        ButterKnife.bind(this, mView);
        // Integer 16:9 height from the screen width: a width of 1080 gives 1080 * 9 / 16 = 607.
        height = AppUtil.getWidth(context) * 9 / 16;
        addView(mView, new LayoutParams(AppUtil.getWidth(context), height));
        init();
    }

    private void init() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        // Top padding of status bar height plus 25dp puts the viewer count below the status bar
        // area.
        tvPeopleNum.setPadding(0, statusBarHeight + AppUtil.dip2px(activity, 25), 0, 0);
        tvPlay.setOnClickListener((View.OnClickListener) activity);
        bgIconOne.setBorderColor(getResources().getColor(R.color.guess_red));
        bgIconTwo.setBorderColor(getResources().getColor(R.color.guess_red));
        bgIconRightOne.setBorderColor(getResources().getColor(R.color.green));
        bgIconRightTwo.setBorderColor(getResources().getColor(R.color.green));
    }

    public void setData(LivePlayerData data) {
        if (null == data) return;
        // Concatenating with an empty string turns each value into a String before setText.
        tvScoreReal.setText("" + data.getReal());
        tvScoreBig.setText("" + data.getBig());
        String smallStr = "" + data.getSmall();
        tvScoreSmall.setText(smallStr);
        //默认不显示，有数据再显示
        itemLeftTwo.setVisibility(View.GONE);
        itemRightTwo.setVisibility(View.GONE);

        LivePlayerEntity left = data.getLeft();
        if (null != left) {
            support1 = left.getSupport();
            // The stored guessType takes precedence over the count from data, so the side the user
            // picked keeps 我的预言.
            if (null != guessType && guessType.equals("left")) {
                tvLeftSupport.setText("我的预言");
                tvSupport1Tx.setVisibility(View.GONE);
            } else {
                tvLeftSupport.setText("" + support1);
                tvSupport1Tx.setVisibility(View.VISIBLE);
            }

            List<LiveAvatarEntity> picture1 = left.getPlayer();
            // Only the first two players are shown; further entries in the list are ignored.
            if (!AppUtil.isEmpty(picture1)) {
                itemLeftOne.setVisibility(View.VISIBLE);
                tvLeftOneName.setText(picture1.get(0).getName());
                FrescoImgUtil.loadImage(picture1.get(0).getImage(), avatarLeftOne);
                if (picture1.size() > 1) {
                    itemLeftTwo.setVisibility(View.VISIBLE);
                    tvLeftTwoName.setText(picture1.get(1).getName());
                    FrescoImgUtil.loadImage(picture1.get(1).getImage(), avatarLeftTwo);
                }
            }
        }
        LivePlayerEntity right = data.getRight();
        if (null != right) {
            support2 = right.getSupport();
            if (null != guessType && guessType.equals("right")) {
                tvRigthSupport.setText("我的预言");
                tvSupport2Tx.setVisibility(View.GONE);
            } else {
                tvRigthSupport.setText("" + support2);
                tvSupport2Tx.setVisibility(View.VISIBLE);
            }

            List<LiveAvatarEntity> picture2 = right.getPlayer();
            if (!AppUtil.isEmpty(picture2)) {
                itemRightOne.setVisibility(View.VISIBLE);
                tvRightOneName.setText(picture2.get(0).getName());
                FrescoImgUtil.loadImage(picture2.get(0).getImage(), avatarRightOne);
                if (picture2.size() > 1) {
                    itemRightTwo.setVisibility(View.VISIBLE);
                    tvRightTwoName.setText(picture2.get(1).getName());
                    FrescoImgUtil.loadImage(picture2.get(1).getImage(), avatarRightTwo);
                }
            }
        }
    }

    public void setWatchNum(int num) {
        String numStr = "" + num;
        // Counts of 10000 or more are shown in units of 万 with up to two decimals: 12345 becomes
        // 1.23万, and 15000 becomes 1.5万 because the double drops the trailing zero; 9999 stays
        // 9999.
        if (num >= 10000) {
            double tenThousand = div(num, 10000, 2);
            numStr = "" + tenThousand + "万";
        }
        tvPeopleNum.setText(numStr + "人观看比赛");
    }

    /**
     * 提供精确的除法运算
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @param scale    精确范围
     * @return 两个参数的商
     */
    public static double div(double dividend, double divisor, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Going through Double.toString builds each BigDecimal from the short printed form of the
        // double, not from the long binary expansion that new BigDecimal(double) would give.
        BigDecimal b1 = new BigDecimal(Double.toString(dividend));
        BigDecimal b2 = new BigDecimal(Double.toString(divisor));
        // Rounds half up to scale digits: 1.2345 at scale 2 gives 1.23 and 1.235 gives 1.24; a
        // zero divisor makes divide throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /***
     * 设置当前投注类别,如果有offset，则是已经投注了
     *
     * @param entity
     */
    public void setSupport(LiveSupportEntity entity) {
        // A null entity or empty offset means no pick yet: both 赞 labels are shown and guessType
        // is cleared, so the next setData shows both counts.
        if (null == entity || AppUtil.isEmpty(entity.getOffset())) {
            tvSupport1Tx.setVisibility(VISIBLE);
            tvSupport2Tx.setVisibility(VISIBLE);
            guessType = null;
            return;
        }
        //保存当前是支持的那方，未支持前的
        guessType = entity.getOffset();
        // Any offset other than "left" is treated as the right side.
        if (guessType.equals("left")) {
            tvSupport1Tx.setVisibility(GONE);
            tvLeftSupport.setText("我的预言");
        } else {
            tvSupport2Tx.setVisibility(GONE);
            tvRigthSupport.setText("我的预言");
        }
    }

    /**
     * 是否有比赛问题数据
     *
     * @param id 比赛问题id
     */
    public void setProblemId(int id) {
        // An id of 0 means there is no question; INVISIBLE keeps the areas' space, so the
        // surrounding layout does not move.
        if (id != 0) {
            //是否由比赛的问题数据
            itemOdds11I.setVisibility(VISIBLE);
            itemOdds22.setVisibility(VISIBLE);
        } else {
            itemOdds11I.setVisibility(INVISIBLE);
            itemOdds22.setVisibility(INVISIBLE);
        }
    }
}
