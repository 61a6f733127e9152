/*
 * Routes taps on the two entries of the application-type chooser to the activity's onViewClicked
 * through debounced listeners. It keeps the two views so unbind can detach them, and unbind may
 * run only once.
 */
package com.pribero.tiyushe.activity.circle.enter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;

public class CircleEnterMainActivity_ViewBinding implements Unbinder {
    private CircleEnterMainActivity target;

    public CircleEnterMainActivity_ViewBinding(CircleEnterMainActivity target) {
        // Looks views up under the window's decor view, so enter_1 and enter_2 must already be in
        // the activity's hierarchy or binding throws.
        this(target, target.getWindow().getDecorView());
    }

    public CircleEnterMainActivity_ViewBinding(final CircleEnterMainActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.enter_1, "method 'onViewClicked'");
        enter1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same handler, which branches on the id of the tapped
                // view.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.enter_2, "method 'onViewClicked'");
        enter2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CircleEnterMainActivity target = this.target;
        // Nulling target first makes a repeated unbind throw rather than dereference the
        // already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners releases the activity that they capture.
        enter1View.setOnClickListener(null);
        enter1View = null;
        enter2View.setOnClickListener(null);
        enter2View = null;
    }

    private View enter1View;
    private View enter2View;
}
