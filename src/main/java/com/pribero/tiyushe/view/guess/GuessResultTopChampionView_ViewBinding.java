/*
 * Generated ButterKnife binding that looks up the champion result view's five child views by
 * resource id and stores them in the target's fields, then nulls them again on unbind. Lookup runs
 * once, in the constructor, and unbind must follow at most once per binding.
 */
package com.pribero.tiyushe.view.guess;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;

public class GuessResultTopChampionView_ViewBinding implements Unbinder {
    private GuessResultTopChampionView target;

    public GuessResultTopChampionView_ViewBinding(GuessResultTopChampionView target) {
        this(target, target);
    }

    /**
     * source is the view tree searched; the one-argument constructor passes the target itself.
     * findRequiredViewAsType fails if an id is absent or has the wrong type.
     */
    public GuessResultTopChampionView_ViewBinding(GuessResultTopChampionView target, View source) {
        this.target = target;

        target.icon1 = Utils.findRequiredViewAsType(source, R.id.guess_champion_icon1, "field 'icon1'", SimpleDraweeView.class);
        target.icon2 = Utils.findRequiredViewAsType(source, R.id.guess_champion_icon2, "field 'icon2'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.guess_champion_date, "field 'tvName'", TextView.class);
        target.itemIcon = Utils.findRequiredViewAsType(source, R.id.guess_champion_icon_item, "field 'itemIcon'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.guess_champion_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is cleared first, so a second unbind call reaches the null check and throws
        // instead of clearing again.
        GuessResultTopChampionView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon1 = null;
        target.icon2 = null;
        target.tvName = null;
        target.itemIcon = null;
        target.tvTitle = null;
    }
}
