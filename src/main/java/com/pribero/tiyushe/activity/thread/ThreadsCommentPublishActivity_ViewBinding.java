/*
 * Connects ThreadsCommentPublishActivity to its layout in the ButterKnife way. The constructor
 * looks up each annotated view by id, stores it in the matching activity field and wires the
 * publish button to onViewClicked; unbind releases all of them. The two-argument constructor takes
 * the root view to search. The one-argument form uses the window's decor view, so the content view
 * must already be set.
 */
package com.pribero.tiyushe.activity.thread;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.view.NoScrollGridView;

public class ThreadsCommentPublishActivity_ViewBinding implements Unbinder {
  private ThreadsCommentPublishActivity target;

  /**
   * Kept so that unbind can remove the click listener installed on it.
   */
  private View view7f0903f6;

  public ThreadsCommentPublishActivity_ViewBinding(ThreadsCommentPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThreadsCommentPublishActivity_ViewBinding(final ThreadsCommentPublishActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is absent
    // or the view has another type. A layout change therefore fails here at bind time.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.th_comment_avatar, "field 'avatar'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.th_comment_name, "field 'tvName'", TextView.class);
    target.star1 = Utils.findRequiredViewAsType(source, R.id.th_comment_star1, "field 'star1'", RatingBar.class);
    target.tvStar1Num = Utils.findRequiredViewAsType(source, R.id.th_comment_star1_num, "field 'tvStar1Num'", TextView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.th_comment_star2, "field 'star2'", RatingBar.class);
    target.tvStar2Num = Utils.findRequiredViewAsType(source, R.id.th_comment_star2_num, "field 'tvStar2Num'", TextView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.th_comment_star3, "field 'star3'", RatingBar.class);
    target.tvStar3Num = Utils.findRequiredViewAsType(source, R.id.th_comment_star3_num, "field 'tvStar3Num'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.th_comment_content, "field 'etContent'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.th_comment_images, "field 'mListView'", NoScrollGridView.class);
    target.ckAnonymity = Utils.findRequiredViewAsType(source, R.id.th_comment_anonymity, "field 'ckAnonymity'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.th_comment_publish, "method 'onViewClicked'");
    view7f0903f6 = view;
    // The debouncing listener ignores rapid repeat clicks, which limits double submissions of the
    // review.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ThreadsCommentPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.tvName = null;
    target.star1 = null;
    target.tvStar1Num = null;
    target.star2 = null;
    target.tvStar2Num = null;
    target.star3 = null;
    target.tvStar3Num = null;
    target.etContent = null;
    target.mListView = null;
    target.ckAnonymity = null;

    view7f0903f6.setOnClickListener(null);
    view7f0903f6 = null;
  }
}
