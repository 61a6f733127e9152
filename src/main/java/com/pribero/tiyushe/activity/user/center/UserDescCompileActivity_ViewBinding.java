/*
 * Looks up the two views of UserDescCompileActivity by id, assigns them to its fields and fails if
 * either is missing; unbind clears them again.
 */
package com.pribero.tiyushe.activity.user.center;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;

public class UserDescCompileActivity_ViewBinding implements Unbinder {
  private UserDescCompileActivity target;

  public UserDescCompileActivity_ViewBinding(UserDescCompileActivity target) {
    // Uses the activity's window decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public UserDescCompileActivity_ViewBinding(UserDescCompileActivity target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.compile_content, "field 'etContent'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.compile_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    UserDescCompileActivity target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvCount = null;
  }
}
