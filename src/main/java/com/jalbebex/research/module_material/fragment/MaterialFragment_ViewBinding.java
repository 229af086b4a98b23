/*
 * Wires MaterialFragment's four annotated view fields to views found under the given root and
 * routes clicks on the two production buttons to its click method. unbind reverses both steps and
 * can run only once per binding.
 */
package com.jalbebex.research.module_material.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalbebex.research.R;

public class MaterialFragment_ViewBinding implements Unbinder {
  private MaterialFragment target;

  /**
   * These two view references are kept so unbind can detach the click listeners set in the
   * constructor.
   */
  private View materialNotProductionMaterialView;

  private View materialTitleProductionView;

  @UiThread
  public MaterialFragment_ViewBinding(final MaterialFragment target, View source) {
    this.target = target;

    View view;
    target.materiaRv = Utils.findRequiredViewAsType(source, R.id.materia_info_rv, "field 'materiaRv'", XRecyclerView.class);
    // findRequiredView throws if the id is absent. The description string names the field and the
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.material_not_production_material, "field 'materialnotproductionmaterial' and method 'click'");
    target.materialnotproductionmaterial = Utils.castView(view, R.id.material_not_production_material, "field 'materialnotproductionmaterial'", Button.class);
    materialNotProductionMaterialView = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.material_title_production, "field 'materialtitleproduction' and method 'click'");
    target.materialtitleproduction = Utils.castView(view, R.id.material_title_production, "field 'materialtitleproduction'", TextView.class);
    materialTitleProductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.materialnotrelative = Utils.findRequiredViewAsType(source, R.id.material_not_relative, "field 'materialnotrelative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materiaRv = null;
    target.materialnotproductionmaterial = null;
    target.materialtitleproduction = null;
    target.materialnotrelative = null;

    // Removing the listeners stops these views from holding onto the fragment through the click
    // handlers.
    materialNotProductionMaterialView.setOnClickListener(null);
    materialNotProductionMaterialView = null;
    materialTitleProductionView.setOnClickListener(null);
    materialTitleProductionView = null;
  }
}
