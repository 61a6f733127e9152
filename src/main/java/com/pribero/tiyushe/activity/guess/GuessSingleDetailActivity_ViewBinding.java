/*
 * Binds the guess-detail activity's fields to the views in a root view, looking each one up by
 * resource id. Taps on the share and back views go through a debouncing listener to the activity's
 * onViewClicked. The binding keeps the activity and those two clickable views so that unbind can
 * clear every field and detach both listeners. unbind may run only once per binding.
 */
package com.pribero.tiyushe.activity.guess;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.widget.CircularImageView;
import com.pribero.tiyushe.widget.RoundViewWidget.RoundTextView;

public class GuessSingleDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private GuessSingleDetailActivity target;

    /**
     * The share view, kept so unbind can remove the click listener attached to it.
     */
    private View view7f0903c1;
    /**
     * The back view, kept only so unbind can remove its click listener, since the activity has no
     * field for it.
     */
    private View view7f090359;

    /**
     * Binds against the window's decor view, so the activity's content layout must already be set
     * when this runs. Otherwise the required lookups below fail.
     */
    public GuessSingleDetailActivity_ViewBinding(GuessSingleDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every findRequired call throws if the id is absent under source, and the typed variants also
     * throw if the view has another class. The layout must therefore contain every id listed here.
     * The quoted string only names the field or method in that error message.
     */
    public GuessSingleDetailActivity_ViewBinding(final GuessSingleDetailActivity target,
                                                 View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.guess_title, "field 'tvTitle'", TextView.class);
        target.tvOdds1 = Utils.findRequiredViewAsType(source, R.id.guess_single_odds1, "field 'tvOdds1'", TextView.class);
        target.tvOdds2 = Utils.findRequiredViewAsType(source, R.id.guess_single_odds2, "field 'tvOdds2'", TextView.class);
        target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.guess_single_endtime, "field 'tvEndtime'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.guess_single_list, "field 'mListView'", ListView.class);

        // Looked up untyped first because this one view serves both as a field and as a click
        // source. castView then checks that it is an ImageView before it is stored.
        view7f0903c1 = Utils.findRequiredView(source, R.id.guess_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view7f0903c1, R.id.guess_share, "field 'ivShare'", ImageView.class);
        // The debouncing listener drops a tap that arrives before the previous click has finished
        // its main-thread turn, so a quick double tap leads to one onViewClicked call.
        view7f0903c1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed through so onViewClicked can tell share from back by
                // its id.
                target.onViewClicked(clicked);
            }
        });
        // The containers below are bound so the activity can show or hide whole sections, not just
        // set text.
        target.itemGuessTitle = Utils.findRequiredViewAsType(source, R.id.guess_title_item, "field 'itemGuessTitle'", RelativeLayout.class);
        target.itemSingleTop = Utils.findRequiredViewAsType(source, R.id.guess_single_top_item, "field 'itemSingleTop'", LinearLayout.class);
        target.itemOut1 = Utils.findRequiredViewAsType(source, R.id.guess_out1, "field 'itemOut1'", LinearLayout.class);
        target.ivLeftAvatar2 = Utils.findRequiredViewAsType(source, R.id.my_icon_two, "field 'ivLeftAvatar2'", SimpleDraweeView.class);
        target.tvLeftName2 = Utils.findRequiredViewAsType(source, R.id.tv_left_two, "field 'tvLeftName2'", TextView.class);
        target.itemLeft2 = Utils.findRequiredViewAsType(source, R.id.my_icon_left_two_item, "field 'itemLeft2'", RelativeLayout.class);
        target.ivLeftAvatar1 = Utils.findRequiredViewAsType(source, R.id.my_icon_one, "field 'ivLeftAvatar1'", SimpleDraweeView.class);
        target.tvLeftName1 = Utils.findRequiredViewAsType(source, R.id.tv_left_one, "field 'tvLeftName1'", TextView.class);
        target.ivRightAvatar1 = Utils.findRequiredViewAsType(source, R.id.my_icon_right_one, "field 'ivRightAvatar1'", SimpleDraweeView.class);
        target.tvRightName1 = Utils.findRequiredViewAsType(source, R.id.tv_right_one, "field 'tvRightName1'", TextView.class);
        target.ivRightAvatar2 = Utils.findRequiredViewAsType(source, R.id.my_icon_right_two, "field 'ivRightAvatar2'", SimpleDraweeView.class);
        target.tvRightName2 = Utils.findRequiredViewAsType(source, R.id.tv_right_two, "field 'tvRightName2'", TextView.class);
        target.itemRight2 = Utils.findRequiredViewAsType(source, R.id.my_icon_right_two_item, "field 'itemRight2'", RelativeLayout.class);
        target.itemOut2 = Utils.findRequiredViewAsType(source, R.id.guess_out2, "field 'itemOut2'", LinearLayout.class);

        target.ckPrediction1 = Utils.findRequiredViewAsType(source, R.id.guess_detail_prediction_ck1, "field 'ckPrediction1'", RoundTextView.class);
        target.ckPrediction2 = Utils.findRequiredViewAsType(source, R.id.guess_detail_prediction_ck2, "field 'ckPrediction2'", RoundTextView.class);
        // Bound as a plain View with no type check, since the divider needs no widget-specific
        // calls.
        target.guessSingleOdds1Divider = Utils.findRequiredView(source, R.id.guess_single_odds1_divider, "field 'guessSingleOdds1Divider'");
        target.tvOdds11 = Utils.findRequiredViewAsType(source, R.id.guess_single_odds11, "field 'tvOdds11'", TextView.class);
        target.itemOdds11 = Utils.findRequiredViewAsType(source, R.id.guess_single_odds11_item, "field 'itemOdds11'", LinearLayout.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.guess_score, "field 'tvScore'", TextView.class);
        target.itemOdds = Utils.findRequiredViewAsType(source, R.id.guess_single_odds_item, "field 'itemOdds'", RelativeLayout.class);
        target.tvOdds22 = Utils.findRequiredViewAsType(source, R.id.guess_single_odds22, "field 'tvOdds22'", TextView.class);
        target.itemOdds22 = Utils.findRequiredViewAsType(source, R.id.guess_single_odds22_item, "field 'itemOdds22'", LinearLayout.class);

        target.ivWinLeftIcon1 = Utils.findRequiredViewAsType(source, R.id.guess_win_left_icon1, "field 'ivWinLeftIcon1'", ImageView.class);
        target.ivWinLeftIcon2 = Utils.findRequiredViewAsType(source, R.id.guess_win_left_icon2, "field 'ivWinLeftIcon2'", ImageView.class);
        target.ivWinRightIcon1 = Utils.findRequiredViewAsType(source, R.id.guess_win_right_icon1, "field 'ivWinRightIcon1'", ImageView.class);
        target.ivWinRightIcon2 = Utils.findRequiredViewAsType(source, R.id.guess_win_right_icon2, "field 'ivWinRightIcon2'", ImageView.class);

        target.bgIconOne = Utils.findRequiredViewAsType(source, R.id.my_icon_one_bg, "field 'bgIconOne'", CircularImageView.class);
        target.bgIconTwo = Utils.findRequiredViewAsType(source, R.id.my_icon_two_bg, "field 'bgIconTwo'", CircularImageView.class);
        target.bgIconRightOne = Utils.findRequiredViewAsType(source, R.id.my_icon_right_one_bg, "field 'bgIconRightOne'", CircularImageView.class);
        target.bgIconRightTwo = Utils.findRequiredViewAsType(source, R.id.my_icon_right_two_bg, "field 'bgIconRightTwo'", CircularImageView.class);

        // Unlike share, the back view is bound only for its click method, which is why the error
        // text names no field.
        view7f090359 = Utils.findRequiredView(source, R.id.guess_back, "method 'onViewClicked'");
        view7f090359.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Releases everything the constructor bound, and must be called at most once for each binding.
     */
    @Override
    public void unbind() {
        GuessSingleDetailActivity target = this.target;
        // A second unbind throws rather than passing silently, because the target was already
        // cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the check above catches any later call even
        // if the field clearing fails partway.
        this.target = null;

        // After this, every bound field on the activity reads null, so any code that touches these
        // views after unbind must check for null first.
        target.tvTitle = null;
        target.tvOdds1 = null;
        target.tvOdds2 = null;
        target.tvEndtime = null;
        target.mListView = null;

        target.ivShare = null;
        target.itemGuessTitle = null;
        target.itemSingleTop = null;
        target.itemOut1 = null;
        target.ivLeftAvatar2 = null;
        target.tvLeftName2 = null;
        target.itemLeft2 = null;
        target.ivLeftAvatar1 = null;
        target.tvLeftName1 = null;
        target.ivRightAvatar1 = null;
        target.tvRightName1 = null;
        target.ivRightAvatar2 = null;
        target.tvRightName2 = null;
        target.itemRight2 = null;
        target.itemOut2 = null;

        target.ckPrediction1 = null;
        target.ckPrediction2 = null;
        target.guessSingleOdds1Divider = null;
        target.tvOdds11 = null;
        target.itemOdds11 = null;
        target.tvScore = null;
        target.itemOdds = null;
        target.tvOdds22 = null;
        target.itemOdds22 = null;

        target.ivWinLeftIcon1 = null;
        target.ivWinLeftIcon2 = null;
        target.ivWinRightIcon1 = null;
        target.ivWinRightIcon2 = null;
        target.bgIconOne = null;
        target.bgIconTwo = null;
        target.bgIconRightOne = null;
        target.bgIconRightTwo = null;


        // Each anonymous listener holds the target activity, so both are detached before the view
        // references are dropped.
        view7f0903c1.setOnClickListener(null);
        view7f0903c1 = null;
        view7f090359.setOnClickListener(null);
        view7f090359 = null;
    }
}
