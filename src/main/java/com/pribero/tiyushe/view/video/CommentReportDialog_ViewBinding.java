/*
 * Connects CommentReportDialog to its layout. It looks up the reply, report and hint-item views by
 * id and stores them in the dialog's fields. Reply and report clicks go to onViewClicked(View),
 * and the hint's "know" button goes to the no-argument onViewClicked(). Every listener is a
 * DebouncingOnClickListener. unbind releases the fields and listeners and can run only once.
 */
package com.pribero.tiyushe.view.video;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;

public class CommentReportDialog_ViewBinding implements Unbinder {
    private CommentReportDialog target;

    private View view7f0901e9;
    private View view7f0901f1;
    private View view7f0901f4;

    public CommentReportDialog_ViewBinding(CommentReportDialog target) {
        // Uses the dialog window's decor view as the search root, so the content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public CommentReportDialog_ViewBinding(final CommentReportDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout. The description string
        // only labels that error.
        view = Utils.findRequiredView(source, R.id.comment_reply, "field 'txReply' and method 'onViewClicked'");
        target.txReply = Utils.castView(view, R.id.comment_reply, "field 'txReply'", LinearLayout.class);
        // The view is kept so unbind can detach its click listener later.
        view7f0901e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_report, "field 'txReport' and method 'onViewClicked'");
        target.txReport = Utils.castView(view, R.id.comment_report, "field 'txReport'", LinearLayout.class);
        view7f0901f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.itemHintView = Utils.findRequiredViewAsType(source, R.id.comment_report_hint_item, "field 'itemHintView'", LinearLayout.class);
        // The "know" button has no field, only a click handler, so only the view reference is
        // kept.
        view = Utils.findRequiredView(source, R.id.comment_report_hint_know, "method 'onViewClicked'");
        view7f0901f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentReportDialog target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txReply = null;
        target.txReport = null;
        target.itemHintView = null;

        // Detaching the listeners drops the anonymous classes' references to the dialog.
        view7f0901e9.setOnClickListener(null);
        view7f0901e9 = null;
        view7f0901f1.setOnClickListener(null);
        view7f0901f1 = null;
        view7f0901f4.setOnClickListener(null);
        view7f0901f4 = null;

    }
}
