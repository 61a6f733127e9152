/*
 * Shows a head-to-head guess result: a score in the middle, and for each side up to two member
 * avatars and names, a problem marker and win markers. The constructor inflates the layout and
 * binds its child views with ButterKnife. Callers then pass a GuessResultSingle to setData, which
 * fills the left side from getLeft() and the right side from getRight() in the same way. A null
 * side leaves that half of the view as it was.
 */
package com.pribero.tiyushe.view.guess;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.guess.GuessGameAvatarEntity;
import com.pribero.tiyushe.model.guess.GuessResultSingle;
import com.pribero.tiyushe.model.guess.GuessStarEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

import java.util.List;

public class GuessResultTopSingleView extends LinearLayout {
    @BindView(R.id.my_icon_one)
    SimpleDraweeView ivAvatarLeft1;
    @BindView(R.id.my_icon_two)
    SimpleDraweeView ivAvatarLeft2;
    @BindView(R.id.my_icon_left_two_item)
    RelativeLayout itemLeft2;
    @BindView(R.id.tv_left_one)
    TextView tvNameLeft1;
    @BindView(R.id.tv_left_two)
    TextView tvNameLeft2;
    @BindView(R.id.my_icon_right_one)
    SimpleDraweeView ivAvatarRight1;
    @BindView(R.id.my_icon_right_two)
    SimpleDraweeView ivAvatarRight2;
    @BindView(R.id.my_icon_right_two_item)
    RelativeLayout itemRight2;
    @BindView(R.id.tv_right_one)
    TextView tvNameRightOne;
    @BindView(R.id.tv_right_two)
    TextView tvNameRightTwo;
    @BindView(R.id.guess_score)
    TextView tvScore;
    @BindView(R.id.guess_out1)
    LinearLayout itemOut1;
    @BindView(R.id.guess_out2)
    LinearLayout itemOut2;
    @BindView(R.id.guess_win_left_icon1)
    ImageView ivWinLeftIcon1;
    @BindView(R.id.guess_win_left_icon2)
    ImageView ivWinLeftIcon2;
    @BindView(R.id.guess_win_right_icon1)
    ImageView ivWinRightIcon1;
    @BindView(R.id.guess_win_right_icon2)
    ImageView ivWinRightIcon2;

    /**
     * Root of the inflated layout. It is added as the only child of this LinearLayout.
     */
    private View mView;

    public GuessResultTopSingleView(Context context) {
        super(context);
        // The layout is inflated with no parent, so the next lines bind the views and then attach
        // them with full width and wrapped height.
        mView = inflate(context, R.layout.view_guess_result_top_single, null);
        ButterKnife.bind(this, mView);
        addView(mView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Null input returns before anything is touched. Otherwise the score is always set, and each
     * side is updated only when its entity is non-null.
     */
    public void setData(GuessResultSingle singles) {
        if (singles == null) {
            return;
        }
        GuessStarEntity ge1 = singles.getLeft();
        GuessStarEntity ge2 = singles.getRight();
        // Appending "" turns the score into text, so a null score shows as "null".
        tvScore.setText(singles.getScore()+"");
        if (ge1 != null) {
            // Only the exact value 1 shows the problem marker; any other value hides it.
            if (ge1.getHas_problem() == 1) {
                itemOut1.setVisibility(View.VISIBLE);
            } else {
                itemOut1.setVisibility(View.GONE);
            }
            List<GuessGameAvatarEntity> team = ge1.getTeam();
            if (!AppUtil.isEmpty(team)) {
                // The second slot is hidden before the first member is drawn and reopened only if
                // a second member exists. For example, one member leaves itemLeft2 gone, and three
                // members show only the first two. An empty or null team skips this block and
                // keeps the previous names and images.
                itemLeft2.setVisibility(View.GONE);
                tvNameLeft1.setText(team.get(0).getName() + "");
                FrescoImgUtil.loadImage(team.get(0).getIndeximage(), ivAvatarLeft1);
                if (team.size() > 1) {
                    itemLeft2.setVisibility(View.VISIBLE);
                    tvNameLeft2.setText(team.get(1).getName() + "");
                    FrescoImgUtil.loadImage(team.get(1).getIndeximage(), ivAvatarLeft2);
                }
            }
            // The win markers are only switched on here. When is_win is false their visibility is
            // left as the layout or an earlier call set it.
            if (ge1.isIs_win()) {
                ivWinLeftIcon1.setVisibility(View.VISIBLE);
                ivWinLeftIcon2.setVisibility(View.VISIBLE);
            }
        }
        if (ge2 != null) {
            // The right side mirrors the left: the same problem-flag rule and two-slot team
            // handling, plus win markers, applied to the right-hand views.
            if (ge2.getHas_problem() == 1) {
                itemOut2.setVisibility(View.VISIBLE);
            } else {
                itemOut2.setVisibility(View.GONE);
            }
            List<GuessGameAvatarEntity> team = ge2.getTeam();
            if (!AppUtil.isEmpty(team)) {
                itemRight2.setVisibility(View.GONE);
                tvNameRightOne.setText(team.get(0).getName() + "");
                FrescoImgUtil.loadImage(team.get(0).getIndeximage(), ivAvatarRight1);
                if (team.size() > 1) {
                    itemRight2.setVisibility(View.VISIBLE);
                    tvNameRightTwo.setText(team.get(1).getName() + "");
                    FrescoImgUtil.loadImage(team.get(1).getIndeximage(), ivAvatarRight2);
                }
            }
            if (ge2.isIs_win()) {
                ivWinRightIcon1.setVisibility(View.VISIBLE);
                ivWinRightIcon2.setVisibility(View.VISIBLE);
            }
        }
    }
}
