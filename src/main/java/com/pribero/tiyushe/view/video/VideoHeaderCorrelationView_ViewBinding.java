/*
 * Connects VideoHeaderCorrelationView to its inflated child layout. It stores the two
 * RecyclerViews, the title TextView and the about section in the view's fields, and sends title
 * clicks to onViewClicked() through a DebouncingOnClickListener. unbind clears them and may run
 * only once.
 */
package com.pribero.tiyushe.view.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;

public class VideoHeaderCorrelationView_ViewBinding implements Unbinder {
    private VideoHeaderCorrelationView target;

    private View view7f090a84;

    public VideoHeaderCorrelationView_ViewBinding(VideoHeaderCorrelationView target) {
        // The view itself is the search root, because the layout is added as its child and the
        // lookups search its descendants.
        this(target, target);
    }

    public VideoHeaderCorrelationView_ViewBinding(final VideoHeaderCorrelationView target, View source) {
        this.target = target;

        View view;
        target.mListTable = Utils.findRequiredViewAsType(source, R.id.video_crn_table_list, "field 'mListTable'", RecyclerView.class);
        target.mListVideo = Utils.findRequiredViewAsType(source, R.id.video_crn_video_list, "field 'mListVideo'", RecyclerView.class);
        // The title is needed both as a field and as a click source, so it is found once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.video_about_title_desc, "field 'txTitleDesc' and method 'onViewClicked'");
        target.txTitleDesc = Utils.castView(view, R.id.video_about_title_desc, "field 'txTitleDesc'", TextView.class);
        view7f090a84 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.aboutView = Utils.findRequiredViewAsType(source, R.id.video_about_view, "field 'aboutView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoHeaderCorrelationView target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListTable = null;
        target.mListVideo = null;
        target.txTitleDesc = null;
        target.aboutView = null;

        // Removing the listener drops the anonymous class's reference to the header view.
        view7f090a84.setOnClickListener(null);
        view7f090a84 = null;
    }
}
