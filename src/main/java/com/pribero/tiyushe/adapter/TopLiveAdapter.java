/*
 * Binds BarrageListEntity rows for a ListView in two layouts, chosen by getItemViewType from the
 * item's live type. Type "0" shows a match card with up to two players per side, scores, a title
 * and a refresh button; type "1" shows a single scaled image. Both layouts show an optional
 * expostor line and a viewer count. getView inflates a row and caches its views in a ViewHolder
 * tag on first use, then fills them for the current item. A tap on a row opens either a web page
 * or LiveActivity, depending on the item's play info, and refresh taps go to the LiveReFresh
 * listener registered through setLiveReFresh.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.live.LiveActivity;
import com.pribero.tiyushe.model.video.BarrageListEntity;
import com.pribero.tiyushe.model.video.PlayInfoEnity;
import com.pribero.tiyushe.model.video.PlayerEntity;
import com.pribero.tiyushe.model.video.ScoreEntity;
import com.pribero.tiyushe.model.video.TextLivePlayerEnity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.widget.RoundImageView;
import com.pribero.webview.WebViewActivity;

import java.util.List;

public class TopLiveAdapter extends SimpleDataAdapter<BarrageListEntity> {
    private static final int LIVE_EVENT = 0;
    private static final int LIVE_OTHER = 1;

    /**
     * Optional; while it is unset, taps on the refresh button do nothing.
     */
    private LiveReFresh liveReFresh;

    public void setLiveReFresh(LiveReFresh liveReFresh) {
        this.liveReFresh = liveReFresh;
    }

    /**
     * Holds the views of both layouts; a holder only has the fields its own layout sets, and the
     * rest stay null.
     */
    public class ViewHolder {
        TextView mTvTitle;
        TextView mPlaynumber;
        TextView mExpostor;
        RoundImageView mIvLeftAvatarOne, mIvLeftAvatarTwo, mIvRightAvatarOne, mIvRightAvatarTwo;
        TextView mTvScoreMax, mTvScoreMin, mTvLeftNameOne, mTvLeftNameTwo,
                mTvRightNameOne, mTvRightNameTwo, mTvSore;
        TextView mLeftCountryOne, mLeftCountryTwo, mRightCountryOne, mRightCountryTwo;
        LinearLayout mLLExpostor, itemLeftOne, itemLeftTwo, itemRightOne, itemRightTwo;
        TextView tvRefresh;
        ImageView mIvImg;
    }

    /**
     * Width in pixels used for the LIVE_OTHER image, fixed at construction.
     */
    private int mWidt;

    public TopLiveAdapter(Context context) {
        super(context);
        mWidt = AppUtil.getWidth(context);
        // The width from AppUtil.getWidth less 30dp, e.g. 1080 - 90 = 990 where 30dp is 90px.
        mWidt = mWidt - AppUtil.dip2px(context, 30);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BarrageListEntity item = data.get(position);
        ViewHolder holder = null;
        // A null convertView means a fresh row: inflate the layout for this item's type and keep
        // its views in a holder tagged on the row. A recycled row gets its holder back from the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            Log.e("getItemViewType", "getItemViewType======>" + getItemViewType(position));
            // An item whose type matches neither case inflates nothing and leaves convertView
            // null.
            switch (getItemViewType(position)) {
                case LIVE_EVENT: {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_match_live, null);
                    holder.itemLeftOne = (LinearLayout) convertView.findViewById(R.id.item_left_one);
                    holder.itemLeftTwo = (LinearLayout) convertView.findViewById(R.id.item_left_two);
                    holder.itemRightOne = (LinearLayout) convertView.findViewById(R.id.item_right_one);
                    holder.itemRightTwo = (LinearLayout) convertView.findViewById(R.id.item_right_two);
                    holder.mIvLeftAvatarOne = (RoundImageView) convertView.findViewById(R.id.my_icon_one);
                    holder.mIvLeftAvatarTwo = (RoundImageView) convertView.findViewById(R.id.my_icon_two);
                    holder.mIvRightAvatarOne = (RoundImageView) convertView.findViewById(R.id.my_icon_righe_one);
                    holder.mIvRightAvatarTwo = (RoundImageView) convertView.findViewById(R.id.my_icon_righe_two);

                    holder.mTvScoreMax = (TextView) convertView.findViewById(R.id.tv_score_max);
                    holder.mTvScoreMin = (TextView) convertView.findViewById(R.id.tv_score_min);

                    holder.mTvLeftNameOne = (TextView) convertView.findViewById(R.id.tv_left_one);
                    holder.mTvLeftNameTwo = (TextView) convertView.findViewById(R.id.tv_left_two);
                    holder.mTvRightNameOne = (TextView) convertView.findViewById(R.id.tv_right_one);
                    holder.mTvRightNameTwo = (TextView) convertView.findViewById(R.id.tv_right_two);

                    holder.mLeftCountryOne = (TextView) convertView.findViewById(R.id.tv_left_one_country);
                    holder.mLeftCountryTwo = (TextView) convertView.findViewById(R.id.tv_left_two_country);
                    holder.mRightCountryOne = (TextView) convertView.findViewById(R.id.tv_right_one_country);
                    holder.mRightCountryTwo = (TextView) convertView.findViewById(R.id.tv_right_two_country);

                    holder.mTvSore = (TextView) convertView.findViewById(R.id.tv_real);
                    holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.mPlaynumber = (TextView) convertView.findViewById(R.id.tv_playnumber);
                    holder.mExpostor = (TextView) convertView.findViewById(R.id.tv_expostor);
                    holder.mLLExpostor = (LinearLayout) convertView.findViewById(R.id.ll_expostor);

                    holder.tvRefresh = (TextView) convertView.findViewById(R.id.tv_title_refresh);
                    convertView.setTag(holder);
                    break;
                }
                case LIVE_OTHER: {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_live, null);
                    holder.mIvImg = (ImageView) convertView.findViewById(R.id.iv_img);
                    holder.mPlaynumber = (TextView) convertView.findViewById(R.id.tv_playnumber);
                    holder.mExpostor = (TextView) convertView.findViewById(R.id.tv_expostor);
                    holder.mLLExpostor = (LinearLayout) convertView.findViewById(R.id.ll_expostor);
                    convertView.setTag(holder);
                    break;
                }
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        switch (getItemViewType(position)) {
            case LIVE_EVENT: {
                final TextLivePlayerEnity player = item.getPlayer();
                ScoreEntity score = item.getScore();
                String title = item.getSpecial();
                // Titles over 25 characters are cut to the first 25 plus "...", so a 30-character
                // title shows as 28 characters.
                if (title.length() > 25) {
                    title = title.substring(0, 25) + "...";
                }

                // The listener captures this position and item and is replaced on each bind, so a
                // recycled row reports the item it now shows.
                holder.tvRefresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (liveReFresh != null) {
                            liveReFresh.liveRefresh(position, item);
                        }
                    }
                });

                holder.mTvTitle.setText(title);

                // Hides all four player slots first because the row may be recycled. Only the
                // slots filled below become visible again, so players from an earlier item never
                // show.
                holder.itemLeftOne.setVisibility(View.INVISIBLE);
                holder.itemLeftTwo.setVisibility(View.INVISIBLE);
                holder.itemRightOne.setVisibility(View.INVISIBLE);
                holder.itemRightTwo.setVisibility(View.INVISIBLE);


                if (player != null) {
                    List<PlayerEntity> left = player.getLeft();
                    List<PlayerEntity> right = player.getRight();

                    if (!AppUtil.isEmpty(left)) {
                        PlayerEntity leftplayerOne = null;
                        PlayerEntity leftplayerTwo = null;
                        // With two or more left players, the second entry fills slot one and the
                        // first fills slot two. With one player, it fills slot one and slot two
                        // stays hidden. Entries past the second are not shown.
                        if (left.size() > 1) {
                            leftplayerOne = left.get(1);
                            leftplayerTwo = left.get(0);
                        } else {
                            leftplayerOne = left.get(0);
                        }

                        holder.itemLeftOne.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(leftplayerOne.getImage(), holder.mIvLeftAvatarOne);
                        holder.mTvLeftNameOne.setText("" + leftplayerOne.getPlayerName());
                        holder.mLeftCountryOne.setText("(" + leftplayerOne.getPlayerCountry() + ")");

                        if (leftplayerTwo != null) {
                            holder.itemLeftTwo.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(leftplayerTwo.getImage(), holder.mIvLeftAvatarTwo);
                            holder.mTvLeftNameTwo.setText("" + leftplayerTwo.getPlayerName());
                            holder.mLeftCountryTwo.setText("(" + leftplayerTwo.getPlayerCountry() + ")");
                        }
                    }

                    // The right side keeps list order: entry 0 goes in slot one and entry 1 in
                    // slot two.
                    if (!AppUtil.isEmpty(right)) {
                        holder.itemRightOne.setVisibility(View.VISIBLE);
                        PlayerEntity rightplayerOne = right.get(0);
                        ImageLoader.getInstance().displayImage(rightplayerOne.getImage(), holder.mIvRightAvatarOne);
                        holder.mTvRightNameOne.setText("" + rightplayerOne.getPlayerName());
                        holder.mRightCountryOne.setText("(" + rightplayerOne.getPlayerCountry() + ")");

                        if (right.size() > 1) {
                            holder.itemRightTwo.setVisibility(View.VISIBLE);
                            PlayerEntity rightplayerTwo = right.get(1);
                            ImageLoader.getInstance().displayImage(rightplayerTwo.getImage(), holder.mIvRightAvatarTwo);
                            holder.mTvRightNameTwo.setText("" + rightplayerTwo.getPlayerName());
                            holder.mRightCountryTwo.setText("(" + rightplayerTwo.getPlayerCountry() + ")");
                        }
                    }
                }

                // Clears the three score texts when there is no score, so a recycled row does not
                // keep old numbers.
                if (score != null) {
                    holder.mTvScoreMax.setText("" + score.getMax());
                    holder.mTvScoreMin.setText("" + score.getMin());
                    holder.mTvSore.setText("" + score.getReal());
                } else {
                    holder.mTvScoreMax.setText("");
                    holder.mTvScoreMin.setText("");
                    holder.mTvSore.setText("");
                }

                // The expostor block is hidden with GONE, so it takes no space when there is
                // nothing to show.
                if (!AppUtil.isEmpty(item.getExpostor())) {
                    holder.mLLExpostor.setVisibility(View.VISIBLE);
                    holder.mExpostor.setText("" + item.getExpostor());
                } else {
                    holder.mLLExpostor.setVisibility(View.GONE);
                }
                // A getPlaynumber that does not parse as a number is shown as "0人". Counts of
                // 10000 and over are shown in units of 万 to one decimal: 123456 gives
                // round(12.3456*10)/10 = 12.3, shown as "12.3万人".
                String playNumber = item.getPlaynumber();
                float i = 0;
                try {
                    i = Float.parseFloat(playNumber);
                } catch (NumberFormatException | NullPointerException e) {
                    playNumber = "0";
                }
                if (i >= 10000) {
                    holder.mPlaynumber.setText(Math.round((i / 10000) * 10) / 10f + "万人");
                } else {
                    holder.mPlaynumber.setText(playNumber + "人");
                }
                break;
            }
            case LIVE_OTHER: {
                // The image keeps its source aspect ratio at width mWidt: with mWidt 990 and a
                // 750x300 source, the height is 990 * 300 / 750 = 396. Without both dimensions it
                // falls back to a 4:1 box, 990 / 4 = 247 in integer math.
                if (item.getIndeximage_height() > 0 && item.getIndeximage_width() > 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidt, mWidt * item.getIndeximage_height() / item.getIndeximage_width());
                    holder.mIvImg.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidt, mWidt / 4);
                    holder.mIvImg.setLayoutParams(params);
                }
                ImageLoader.getInstance().displayImage(item.getIndexImage(), holder.mIvImg);
                if (!AppUtil.isEmpty(item.getExpostor())) {
                    holder.mLLExpostor.setVisibility(View.VISIBLE);
                    holder.mExpostor.setText("" + item.getExpostor());
                } else {
                    holder.mLLExpostor.setVisibility(View.GONE);
                }
                // Same viewer-count rule as in the match card above.
                String playNumber = item.getPlaynumber();
                float i = 0;
                try {
                    i = Float.parseFloat(playNumber);
                } catch (NumberFormatException | NullPointerException e) {
                    playNumber = "0";
                }
                if (i >= 10000) {
                    holder.mPlaynumber.setText(Math.round((i / 10000) * 10) / 10f + "万人");
                } else {
                    holder.mPlaynumber.setText(playNumber + "人");
                }

                break;
            }
        }

        // Reached with a null view only when the item's type is neither case, so an empty View is
        // returned in its place.
        if (convertView == null) {
            return new View(context);
        }

        // The tap reads the play info when clicked, not at bind time. With no info nothing
        // happens; with no play mode, the info URL opens in WebViewActivity; otherwise
        // LiveActivity starts for the item's info id.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayInfoEnity info = item.getPlayInfo();
                if (info == null) {
                    return;
                }
                if (info.getPlayMode() == null) {
                    WebViewActivity.startAction(context, info.getUrl());
                } else {
                    LiveActivity.startAction(context, item.getInfoid());
                }

            }
        });

        return convertView;

    }

    @Override
    public void addFirst(List<BarrageListEntity> items) {
        super.addFirst(items);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Maps live type "0" to LIVE_EVENT and "1" to LIVE_OTHER; any other value, or a null item,
     * gives -1.
     */
    @Override
    public int getItemViewType(int position) {
        BarrageListEntity info = getItem(position);
        if (info == null) {
            return -1;
        }
        if ("0".equals(info.getLiveType())) {
            return LIVE_EVENT;
        } else if ("1".equals(info.getLiveType())) {
            return LIVE_OTHER;
        } else {
            return -1;
        }
    }

    /**
     * Receives the row position and item from the refresh button of a match card.
     */
    public interface LiveReFresh {
        void liveRefresh(int position, BarrageListEntity listEntity);
    }
}
