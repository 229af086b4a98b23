/*
 * Fills MaterialProductionActivity's five view fields by id from its layout and nulls them again
 * on unbind. The activity sets its own listeners, so nothing is detached here. unbind works once
 * per instance.
 */
package com.jalbebex.research.module_material.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;

public class MaterialProductionActivity_ViewBinding implements Unbinder {
  private MaterialProductionActivity target;

  @UiThread
  public MaterialProductionActivity_ViewBinding(MaterialProductionActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialProductionActivity_ViewBinding(MaterialProductionActivity target, View source) {
    this.target = target;

    // Each lookup throws on a missing id or a view of another class, naming the field in the
    // message.
    target.materialpickreturn1 = Utils.findRequiredViewAsType(source, R.id.material_pick_return1, "field 'materialpickreturn1'", TextView.class);
    target.materialproductionrecycler = Utils.findRequiredViewAsType(source, R.id.material_production_recycler, "field 'materialproductionrecycler'", RecyclerView.class);
    target.materialnotrelative1 = Utils.findRequiredViewAsType(source, R.id.material_not_relative1, "field 'materialnotrelative1'", RelativeLayout.class);
    target.materialproductionpickcancel = Utils.findRequiredViewAsType(source, R.id.material_production_pick_cancel, "field 'materialproductionpickcancel'", TextView.class);
    target.materialproductionpicknext = Utils.findRequiredViewAsType(source, R.id.material_production_pick_Next, "field 'materialproductionpicknext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialProductionActivity target = this.target;
    // The target is cleared before the fields, and a second unbind throws because it finds no
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these releases the activity's hold on its views. Code that runs afterwards reads
    // null from them.
    target.materialpickreturn1 = null;
    target.materialproductionrecycler = null;
    target.materialnotrelative1 = null;
    target.materialproductionpickcancel = null;
    target.materialproductionpicknext = null;
  }
}
