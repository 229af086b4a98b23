/*
 * Connects each @BindView field of ResultFilterActivity to its view. The two-argument constructor
 * finds each required id under the given root view and assigns it to the matching field, and the
 * one-argument form uses the window's decor view as that root. unbind nulls those fields and
 * throws if it is called a second time.
 */
package com.jalbebex.research.module_material.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;

public class ResultFilterActivity_ViewBinding implements Unbinder {
  private ResultFilterActivity target;

  @UiThread
  public ResultFilterActivity_ViewBinding(ResultFilterActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultFilterActivity_ViewBinding(ResultFilterActivity target, View source) {
    this.target = target;

    // Any id that is missing or has a different view type than the field expects throws here, at
    // bind time, instead of later when the field is used.
    target.materialpickreturn2 = Utils.findRequiredViewAsType(source, R.id.material_pick_return2, "field 'materialpickreturn2'", TextView.class);
    target.resultfilterrecycler = Utils.findRequiredViewAsType(source, R.id.result_filter_recycler, "field 'resultfilterrecycler'", RecyclerView.class);
    target.materialfilterselect = Utils.findRequiredViewAsType(source, R.id.material_filter_select, "field 'materialfilterselect'", LinearLayout.class);
    target.materialfilterselectimg = Utils.findRequiredViewAsType(source, R.id.material_filter_select_img, "field 'materialfilterselectimg'", ImageView.class);
    target.materialfilterconfirm = Utils.findRequiredViewAsType(source, R.id.material_filter_confirm, "field 'materialfilterconfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultFilterActivity target = this.target;
    // The target is cleared on the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialpickreturn2 = null;
    target.resultfilterrecycler = null;
    target.materialfilterselect = null;
    target.materialfilterselectimg = null;
    target.materialfilterconfirm = null;
  }
}
