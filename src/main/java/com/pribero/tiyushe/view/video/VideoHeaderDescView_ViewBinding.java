/*
 * Fills VideoHeaderDescView's annotated fields by looking up each id under a source view, and
 * clears them again on unbind. ButterKnife.bind(this, mView) in VideoHeaderDescView reaches the
 * two-argument constructor with the inflated layout as the source. The one-argument form searches
 * the target itself. Unbind may follow a bind only once, because the target reference is dropped
 * on the first call.
 */
package com.pribero.tiyushe.view.video;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.widget.RoundViewWidget.RoundTextView;

public class VideoHeaderDescView_ViewBinding implements Unbinder {
  private VideoHeaderDescView target;

  public VideoHeaderDescView_ViewBinding(VideoHeaderDescView target) {
    // Uses the target view as its own search root.
    this(target, target);
  }

  public VideoHeaderDescView_ViewBinding(VideoHeaderDescView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the named class, and the quoted
    // field name ends up in that error message.
    target.txLabel = Utils.findRequiredViewAsType(source, R.id.video_desc_label, "field 'txLabel'", RoundTextView.class);
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.video_desc_title, "field 'txTitle'", TextView.class);
    target.txDesc = Utils.findRequiredViewAsType(source, R.id.video_desc_desc, "field 'txDesc'", TextView.class);
    target.txCommentCount = Utils.findRequiredViewAsType(source, R.id.video_desc_comment_count, "field 'txCommentCount'", TextView.class);
    target.txPlayCount = Utils.findRequiredViewAsType(source, R.id.video_desc_play_count, "field 'txPlayCount'", TextView.class);
    target.txDown = Utils.findRequiredViewAsType(source, R.id.video_desc_down, "field 'txDown'", TextView.class);
    target.txCircuit = Utils.findRequiredViewAsType(source, R.id.video_desc_circuit, "field 'txCircuit'", TextView.class);
    target.txPraise = Utils.findRequiredViewAsType(source, R.id.video_desc_praise, "field 'txPraise'", TextView.class);
    target.itemPraise = Utils.findRequiredViewAsType(source, R.id.video_desc_praise_item, "field 'itemPraise'", RelativeLayout.class);
    target.txBarrageSend = Utils.findRequiredViewAsType(source, R.id.video_desc_barrage_send, "field 'txBarrageSend'", TextView.class);
    // The divider is kept as a plain View, so only its presence is checked, not its type.
    target.viewBarrageDivider = Utils.findRequiredView(source, R.id.video_desc_barrage_divider, "field 'viewBarrageDivider'");
    target.etBarrageMessage = Utils.findRequiredViewAsType(source, R.id.video_desc_barrage_message, "field 'etBarrageMessage'", EditText.class);
    target.itemBarrage = Utils.findRequiredViewAsType(source, R.id.video_desc_barrage_item, "field 'itemBarrage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoHeaderDescView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the target outlives its layout, but
    // any VideoHeaderDescView setter called after this will hit null fields.
    target.txLabel = null;
    target.txTitle = null;
    target.txDesc = null;
    target.txCommentCount = null;
    target.txPlayCount = null;
    target.txDown = null;
    target.txCircuit = null;
    target.txPraise = null;
    target.itemPraise = null;
    target.txBarrageSend = null;
    target.viewBarrageDivider = null;
    target.etBarrageMessage = null;
    target.itemBarrage = null;
  }
}
