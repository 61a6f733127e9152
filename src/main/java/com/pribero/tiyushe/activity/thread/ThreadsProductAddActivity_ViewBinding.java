/*
 * Finds the add-product screen's views in the given root, stores them on the activity, and routes
 * clicks on the add button, brand row and model row to its onViewClicked. unbind undoes this once:
 * it clears the activity's view fields, removes the three click listeners and drops its own
 * references. A second call throws.
 */
package com.pribero.tiyushe.activity.thread;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;

public class ThreadsProductAddActivity_ViewBinding implements Unbinder {
  private ThreadsProductAddActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View addView;
  private View brandItemView;
  private View modelItemView;

  public ThreadsProductAddActivity_ViewBinding(ThreadsProductAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThreadsProductAddActivity_ViewBinding(final ThreadsProductAddActivity target, View source) {
    this.target = target;

    target.iv1 = Utils.findRequiredViewAsType(source, R.id.th_product_iv1, "field 'iv1'", ImageView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.th_product_brand, "field 'tvBrand'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.th_product_iv2, "field 'iv2'", ImageView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.th_product_model, "field 'tvModel'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.th_product_price, "field 'etPrice'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.th_product_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.th_product_add, "field 'tvAdd'", TextView.class);
    addView = view;
    // The debouncing listener drops a second click that lands before the first has been handled,
    // so a double tap does not send add twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.th_product_brand_item, "field 'itemBrand' and method 'onViewClicked'");
    target.itemBrand = Utils.castView(view, R.id.th_product_brand_item, "field 'itemBrand'", RelativeLayout.class);
    brandItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.th_product_model_item, "field 'itemModel' and method 'onViewClicked'");
    target.itemModel = Utils.castView(view, R.id.th_product_model_item, "field 'itemModel'", RelativeLayout.class);
    modelItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThreadsProductAddActivity target = this.target;
    // target is nulled below, so this guard makes each binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.tvBrand = null;
    target.iv2 = null;
    target.tvModel = null;
    target.etPrice = null;
    target.tvAdd = null;
    target.itemBrand = null;
    target.itemModel = null;

    // The listeners hold the activity through target, so they are removed before the view
    // references are dropped.
    addView.setOnClickListener(null);
    addView = null;
    brandItemView.setOnClickListener(null);
    brandItemView = null;
    modelItemView.setOnClickListener(null);
    modelItemView = null;
  }
}
