/*
 * Connects MeActivity to its views. The constructor looks up me_list into mListView and gives the
 * back, setting and scanner views listeners that forward clicks to MeActivity.onClick. The three
 * clicked views are kept so that unbind can detach their listeners and drop every reference.
 */
package com.pribero.tiyushe.activity.me;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;

public class MeActivity_ViewBinding implements Unbinder {
    private MeActivity target;

    private View view2131297658;

    private View view2131297678;

    private View view2131297677;

    public MeActivity_ViewBinding(MeActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public MeActivity_ViewBinding(final MeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing or has another type.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.me_list, "field 'mListView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.me_back, "method 'onClick'");
        view2131297658 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_setting, "method 'onClick'");
        view2131297678 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_scanner, "method 'onClick'");
        view2131297677 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MeActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;

        view2131297658.setOnClickListener(null);
        view2131297658 = null;
        view2131297678.setOnClickListener(null);
        view2131297678 = null;
        view2131297677.setOnClickListener(null);
        view2131297677 = null;
    }
}
