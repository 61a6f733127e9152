/*
 * Binds the five annotated fields of a row holder to their views. The constructor looks up each
 * view by id in the row and casts it to the field's type. unbind clears the holder reference and
 * nulls every field, so a second call throws instead of clearing twice.
 */
package com.pribero.tiyushe.video.videolist.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.view.circle.SampleCoverVideo;

public class RecyclerItemNormalHolder_ViewBinding implements Unbinder {
  private RecyclerItemNormalHolder target;

  public RecyclerItemNormalHolder_ViewBinding(RecyclerItemNormalHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here, naming the
    // field in the message.
    target.gsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_item_player, "field 'gsyVideoPlayer'", SampleCoverVideo.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.circle_video_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.circle_comment_count, "field 'tvDesc'", TextView.class);
    target.zmtIcon = Utils.findRequiredViewAsType(source, R.id.zmt_icon, "field 'zmtIcon'", ImageView.class);
    target.llClick = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'llClick'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RecyclerItemNormalHolder target = this.target;
    // The cleared target marks the binding as spent, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gsyVideoPlayer = null;
    target.tvName = null;
    target.tvDesc = null;
    target.zmtIcon = null;
    target.llClick = null;
  }
}
