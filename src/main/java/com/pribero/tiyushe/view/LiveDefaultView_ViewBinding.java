/*
 * Binds each annotated view field of LiveDefaultView to the view with the matching id inside a
 * source view, and clears them all again on unbind. ButterKnife.bind(target, source) finds this
 * class by the target's class name plus _ViewBinding and calls the two-argument constructor.
 * Through the Unbinder contract the caller can release the view references. After unbind every
 * bound field is null, so any LiveDefaultView method that uses them would then fail with a
 * NullPointerException.
 */
package com.pribero.tiyushe.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.widget.CircularImageView;

public class LiveDefaultView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set to null by unbind, which uses that null to detect a second
     * call.
     */
    private LiveDefaultView target;

    public LiveDefaultView_ViewBinding(LiveDefaultView target) {
        // The one-argument form searches the target's own view tree, for a target that is itself
        // the root of the bound views.
        this(target, target);
    }

    public LiveDefaultView_ViewBinding(LiveDefaultView target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing from source or the view is
        // not of the given class. The quoted field name goes into that message, so a layout change
        // that drops or retypes an id fails here, at bind time, instead of at first use.
        target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.live_default_people_num, "field 'tvPeopleNum'", TextView.class);
        target.avatarLeftOne = Utils.findRequiredViewAsType(source, R.id.my_icon_one, "field 'avatarLeftOne'", SimpleDraweeView.class);
        target.tvLeftOneName = Utils.findRequiredViewAsType(source, R.id.tv_left_one, "field 'tvLeftOneName'", TextView.class);
        target.avatarLeftTwo = Utils.findRequiredViewAsType(source, R.id.my_icon_two, "field 'avatarLeftTwo'", SimpleDraweeView.class);
        target.tvLeftTwoName = Utils.findRequiredViewAsType(source, R.id.tv_left_two, "field 'tvLeftTwoName'", TextView.class);
        target.itemLeftTwo = Utils.findRequiredViewAsType(source, R.id.my_icon_left_two_item, "field 'itemLeftTwo'", RelativeLayout.class);
        target.tvLeftSupport = Utils.findRequiredViewAsType(source, R.id.guess_single_odds11, "field 'tvLeftSupport'", TextView.class);
        target.tvScoreReal = Utils.findRequiredViewAsType(source, R.id.live_score_real, "field 'tvScoreReal'", TextView.class);
        target.tvScoreBig = Utils.findRequiredViewAsType(source, R.id.live_score_big, "field 'tvScoreBig'", TextView.class);
        target.tvScoreSmall = Utils.findRequiredViewAsType(source, R.id.live_score_small, "field 'tvScoreSmall'", TextView.class);
        target.avatarRightOne = Utils.findRequiredViewAsType(source, R.id.my_icon_right_one, "field 'avatarRightOne'", SimpleDraweeView.class);
        target.tvRightOneName = Utils.findRequiredViewAsType(source, R.id.tv_right_one, "field 'tvRightOneName'", TextView.class);
        target.avatarRightTwo = Utils.findRequiredViewAsType(source, R.id.my_icon_right_two, "field 'avatarRightTwo'", SimpleDraweeView.class);
        target.tvRightTwoName = Utils.findRequiredViewAsType(source, R.id.tv_right_two, "field 'tvRightTwoName'", TextView.class);
        target.itemRightTwo = Utils.findRequiredViewAsType(source, R.id.my_icon_right_two_item, "field 'itemRightTwo'", RelativeLayout.class);
        target.tvRigthSupport = Utils.findRequiredViewAsType(source, R.id.guess_single_odds22, "field 'tvRigthSupport'", TextView.class);
        // tvPlay gets its click listener in LiveDefaultView.init, which runs only after this
        // constructor has assigned it.
        target.tvPlay = Utils.findRequiredViewAsType(source, R.id.live_play, "field 'tvPlay'", TextView.class);
        target.tvSupport1Tx = Utils.findRequiredViewAsType(source, R.id.guess_single_odds11_tx, "field 'tvSupport1Tx'", TextView.class);
        target.tvSupport2Tx = Utils.findRequiredViewAsType(source, R.id.guess_single_odds22_tx, "field 'tvSupport2Tx'", TextView.class);
        target.bgIconOne = Utils.findRequiredViewAsType(source, R.id.my_icon_one_bg, "field 'bgIconOne'", CircularImageView.class);
        target.bgIconTwo = Utils.findRequiredViewAsType(source, R.id.my_icon_two_bg, "field 'bgIconTwo'", CircularImageView.class);
        target.bgIconRightOne = Utils.findRequiredViewAsType(source, R.id.my_icon_right_one_bg, "field 'bgIconRightOne'", CircularImageView.class);
        target.bgIconRightTwo = Utils.findRequiredViewAsType(source, R.id.my_icon_right_two_bg, "field 'bgIconRightTwo'", CircularImageView.class);
        target.myIconTwoItem = Utils.findRequiredViewAsType(source, R.id.my_icon_two_item, "field 'myIconTwoItem'", FrameLayout.class);
        target.itemOdds11I = Utils.findRequiredViewAsType(source, R.id.guess_single_odds11_item, "field 'itemOdds11I'", LinearLayout.class);
        target.itemOdds22 = Utils.findRequiredViewAsType(source, R.id.guess_single_odds22_item, "field 'itemOdds22'", LinearLayout.class);
        target.itemLeftOne = Utils.findRequiredViewAsType(source, R.id.my_icon_left_one_item, "field 'itemLeftOne'", RelativeLayout.class);
        target.itemRightOne = Utils.findRequiredViewAsType(source, R.id.my_icon_right_one_item, "field 'itemRightOne'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local before it is cleared, so the assignments below still
        // reach the view.
        LiveDefaultView target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields only drops the references held by LiveDefaultView; the views stay in
        // its layout.
        target.tvPeopleNum = null;
        target.avatarLeftOne = null;
        target.tvLeftOneName = null;
        target.avatarLeftTwo = null;
        target.tvLeftTwoName = null;
        target.itemLeftTwo = null;
        target.tvLeftSupport = null;
        target.tvScoreReal = null;
        target.tvScoreBig = null;
        target.tvScoreSmall = null;
        target.avatarRightOne = null;
        target.tvRightOneName = null;
        target.avatarRightTwo = null;
        target.tvRightTwoName = null;
        target.itemRightTwo = null;
        target.tvRigthSupport = null;
        target.tvPlay = null;
        target.tvSupport1Tx = null;
        target.tvSupport2Tx = null;
        target.bgIconOne = null;
        target.bgIconTwo = null;
        target.bgIconRightOne = null;
        target.bgIconRightTwo = null;
        target.myIconTwoItem = null;
        target.itemOdds11I = null;
        target.itemOdds22 = null;
        target.itemLeftOne = null;
        target.itemRightOne = null;
    }
}
