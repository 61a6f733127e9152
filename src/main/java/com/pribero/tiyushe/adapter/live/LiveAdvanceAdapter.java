/*
 * Binds one live-schedule row from a LiveAdvanceData item: a match title, a score, an optional
 * coloured label, and up to two named avatars on each side. The base SimplePositionAdapter
 * supplies the ViewHolder and calls getView for each position with that row's item. Backgrounds,
 * the triangle, the label and the second-avatar rows have their visibility or colour set on every
 * bind, so a recycled row takes on the state of the item now shown.
 */
package com.pribero.tiyushe.adapter.live;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.live.LiveAdvanceData;
import com.pribero.tiyushe.model.live.LiveAvatarEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.widget.RoundViewWidget.RoundTextView;

import java.util.List;

public class LiveAdvanceAdapter extends SimplePositionAdapter<LiveAdvanceData> {
    public LiveAdvanceAdapter(Context context) {
        // The row layout is fixed, so callers pass only a Context.
        super(context, R.layout.item_live_advance);
    }

    @Override
    public void getView(ViewHolder holder, final LiveAdvanceData liveAdvanceData, int position) {
        LinearLayout liveAdvanceView = (LinearLayout) holder.getView(R.id.live_advance_view);
        TextView mTitle = (TextView) holder.getView(R.id.live_advance_title);
        TextView mMyLeftone = (TextView) holder.getView(R.id.tv_left_one);
        TextView mMyLeftTwo = (TextView) holder.getView(R.id.tv_left_two);
        TextView mMyRightone = (TextView) holder.getView(R.id.tv_right_one);
        TextView mMyRightTwo = (TextView) holder.getView(R.id.tv_right_two);
        TextView mRealScore = (TextView) holder.getView(R.id.tv_real);
        RoundTextView mGameType = (RoundTextView) holder.getView(R.id.tv_game_type);
        SimpleDraweeView mMyLeftIconOne = (SimpleDraweeView) holder.getView(R.id.my_icon_one);
        SimpleDraweeView mMyLeftIconTwo = (SimpleDraweeView) holder.getView(R.id.my_icon_two);
        SimpleDraweeView mMyRightIconOne = (SimpleDraweeView) holder.getView(R.id.my_icon_right_one);
        SimpleDraweeView mMyRightIconTwo = (SimpleDraweeView) holder.getView(R.id.my_icon_right_two);
        LinearLayout mMyLeftTwoItem = (LinearLayout) holder.getView(R.id.my_icon_left_two_item);
        LinearLayout mRightTwoItem = (LinearLayout) holder.getView(R.id.my_icon_right_two_item);
        ImageView mTriangle = (ImageView) holder.getView(R.id.live_advance_triangle);
        // Background and triangle are reset before the type check, so a recycled row starts white
        // with no triangle. "team_country" then shows the triangle and "team_personal" switches to
        // light grey. Any other type, null included, keeps the defaults, because equals is called
        // on the constant.
        liveAdvanceView.setBackgroundColor(context.getResources().getColor(R.color.white));
        mTriangle.setVisibility(View.GONE);
        if ("team_country".equals(liveAdvanceData.getType())) {
            mTriangle.setVisibility(View.VISIBLE);
        } else if ("team_personal".equals(liveAdvanceData.getType())) {
            liveAdvanceView.setBackgroundColor(Color.parseColor("#f4f4f4"));
        }
        // Concatenating with "" always hands setText a String, so a numeric value is shown as
        // digits rather than read as a resource id. A null value appears as the text "null".
        mRealScore.setText("" + liveAdvanceData.getScore());
        mTitle.setText("" + liveAdvanceData.getMatch());
        // The label appears only when its content is non-empty. Its background is parsed by
        // Color.parseColor, so getLabelColor must then hold a colour string it accepts, such as
        // "#ff0000".
        if (!AppUtil.isEmpty(liveAdvanceData.getLabelContent())) {
            mGameType.setText(liveAdvanceData.getLabelContent());
            mGameType.setVisibility(View.VISIBLE);
            mGameType.getDelegate().setBackgroundColor(Color.parseColor(liveAdvanceData.getLabelColor()));
        } else {
            mGameType.setVisibility(View.GONE);
        }
        // Both second-avatar rows start hidden and are shown only when a side has at least two
        // entries. For example, a left list of one avatar leaves the left second row hidden.
        mMyLeftTwoItem.setVisibility(View.GONE);
        mRightTwoItem.setVisibility(View.GONE);
        List<LiveAvatarEntity> MyLeftList = liveAdvanceData.getcLeft();
        // An empty or null list clears the first name and icon, so a recycled row keeps no text or
        // image from another item. Only the first two entries are shown; any more are ignored.
        if (!AppUtil.isEmpty(MyLeftList)) {
            mMyLeftone.setText("" + MyLeftList.get(0).getName());
            FrescoImgUtil.loadImage(MyLeftList.get(0).getImage(), mMyLeftIconOne);
            if (MyLeftList.size() > 1) {
                mMyLeftTwoItem.setVisibility(View.VISIBLE);
                mMyLeftTwo.setText("" + MyLeftList.get(1).getName());
                FrescoImgUtil.loadImage(MyLeftList.get(1).getImage(), mMyLeftIconTwo);
            }
        } else {
            mMyLeftone.setText("");
            mMyLeftIconOne.setImageURI((Uri) null);
        }
        // The right side follows the same rules as the left list above, using its own views.
        List<LiveAvatarEntity> MyRightList = liveAdvanceData.getcRight();
        if (!AppUtil.isEmpty(MyRightList)) {
            mMyRightone.setText("" + MyRightList.get(0).getName());
            FrescoImgUtil.loadImage(MyRightList.get(0).getImage(), mMyRightIconOne);
            if (MyRightList.size() > 1) {
                mRightTwoItem.setVisibility(View.VISIBLE);
                mMyRightTwo.setText("" + MyRightList.get(1).getName());
                FrescoImgUtil.loadImage(MyRightList.get(1).getImage(), mMyRightIconTwo);
            }
        } else {
            mMyRightone.setText("");
            mMyRightIconOne.setImageURI((Uri) null);
        }
    }
}
