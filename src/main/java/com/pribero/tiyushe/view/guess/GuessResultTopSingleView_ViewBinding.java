/*
 * Generated ButterKnife binding for the single result view. The constructor resolves each of the
 * seventeen @BindView fields by resource id, and unbind sets the same fields back to null. The
 * field names and types here have to match the annotated fields in that view, because the binder
 * writes those fields directly.
 */
package com.pribero.tiyushe.view.guess;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;

/**
 * Holds the bound view until unbind, and serves as the marker that the bindings are still live.
 */
public class GuessResultTopSingleView_ViewBinding implements Unbinder {
    private GuessResultTopSingleView target;

    /**
     * Binds against the view's own hierarchy. The view class itself calls ButterKnife.bind(this,
     * mView), which lets ButterKnife pick the two-argument form with the inflated child as source.
     */
    public GuessResultTopSingleView_ViewBinding(GuessResultTopSingleView target) {
        this(target, target);
    }

    /**
     * Each lookup searches source by id and casts to the stated class. A missing id or a view of
     * the wrong type throws right away, naming the field in the message.
     */
    public GuessResultTopSingleView_ViewBinding(GuessResultTopSingleView target, View source) {
        this.target = target;

        target.itemOut1 = Utils.findRequiredViewAsType(source, R.id.guess_out1, "field 'itemOut1'", LinearLayout.class);
        target.ivAvatarLeft1 = Utils.findRequiredViewAsType(source, R.id.my_icon_one, "field 'ivAvatarLeft1'", SimpleDraweeView.class);
        target.ivWinLeftIcon1 = Utils.findRequiredViewAsType(source, R.id.guess_win_left_icon1, "field 'ivWinLeftIcon1'", ImageView.class);
        target.tvNameLeft1 = Utils.findRequiredViewAsType(source, R.id.tv_left_one, "field 'tvNameLeft1'", TextView.class);
        target.ivAvatarLeft2 = Utils.findRequiredViewAsType(source, R.id.my_icon_two, "field 'ivAvatarLeft2'", SimpleDraweeView.class);
        target.ivWinLeftIcon2 = Utils.findRequiredViewAsType(source, R.id.guess_win_left_icon2, "field 'ivWinLeftIcon2'", ImageView.class);
        target.tvNameLeft2 = Utils.findRequiredViewAsType(source, R.id.tv_left_two, "field 'tvNameLeft2'", TextView.class);
        target.itemLeft2 = Utils.findRequiredViewAsType(source, R.id.my_icon_left_two_item, "field 'itemLeft2'", RelativeLayout.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.guess_score, "field 'tvScore'", TextView.class);
        target.ivAvatarRight1 = Utils.findRequiredViewAsType(source, R.id.my_icon_right_one, "field 'ivAvatarRight1'", SimpleDraweeView.class);
        target.ivWinRightIcon1 = Utils.findRequiredViewAsType(source, R.id.guess_win_right_icon1, "field 'ivWinRightIcon1'", ImageView.class);
        target.tvNameRightOne = Utils.findRequiredViewAsType(source, R.id.tv_right_one, "field 'tvNameRightOne'", TextView.class);
        target.ivAvatarRight2 = Utils.findRequiredViewAsType(source, R.id.my_icon_right_two, "field 'ivAvatarRight2'", SimpleDraweeView.class);
        target.ivWinRightIcon2 = Utils.findRequiredViewAsType(source, R.id.guess_win_right_icon2, "field 'ivWinRightIcon2'", ImageView.class);
        target.tvNameRightTwo = Utils.findRequiredViewAsType(source, R.id.tv_right_two, "field 'tvNameRightTwo'", TextView.class);
        target.itemRight2 = Utils.findRequiredViewAsType(source, R.id.my_icon_right_two_item, "field 'itemRight2'", RelativeLayout.class);
        target.itemOut2 = Utils.findRequiredViewAsType(source, R.id.guess_out2, "field 'itemOut2'", LinearLayout.class);
    }

    /**
     * unbind is one-shot: calling it a second time throws IllegalStateException.
     */
    @Override
    public void unbind() {
        GuessResultTopSingleView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its target reference before the fields are nulled, so the null check
        // above detects any repeat call.
        this.target = null;

        // After this block, any code that still reaches the view's fields will see null.
        target.itemOut1 = null;
        target.ivAvatarLeft1 = null;
        target.ivWinLeftIcon1 = null;
        target.tvNameLeft1 = null;
        target.ivAvatarLeft2 = null;
        target.ivWinLeftIcon2 = null;
        target.tvNameLeft2 = null;
        target.itemLeft2 = null;
        target.tvScore = null;
        target.ivAvatarRight1 = null;
        target.ivWinRightIcon1 = null;
        target.tvNameRightOne = null;
        target.ivAvatarRight2 = null;
        target.ivWinRightIcon2 = null;
        target.tvNameRightTwo = null;
        target.itemRight2 = null;
        target.itemOut2 = null;
    }
}
