/*
 * Connects CommentReportListDialog to its layout. It stores the report ListView in mListView and
 * sends clicks on the comment_report_cancel view to onViewClicked(View) through a
 * DebouncingOnClickListener. unbind clears both and may run only once.
 */
package com.pribero.tiyushe.view.video;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;

public class CommentReportListDialog_ViewBinding implements Unbinder {
    private CommentReportListDialog target;

    private View view7f0901f2;

    public CommentReportListDialog_ViewBinding(CommentReportListDialog target) {
        // Searches the dialog window's decor view, which needs the content view already set.
        this(target, target.getWindow().getDecorView());
    }

    public CommentReportListDialog_ViewBinding(final CommentReportListDialog target, View source) {
        this.target = target;

        View view;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.comment_report_list, "field 'mListView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.comment_report_cancel, "method 'onViewClicked'");
        // The view is kept so unbind can remove its click listener.
        view7f0901f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentReportListDialog target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;

        view7f0901f2.setOnClickListener(null);
        view7f0901f2 = null;

    }
}
