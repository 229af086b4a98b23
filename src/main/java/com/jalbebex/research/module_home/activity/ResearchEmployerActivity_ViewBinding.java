/*
 * Binds ResearchEmployerActivity's toolbar and its two RecyclerView fields by id, from the
 * window's decor view or a given root, and throws if any view is missing or has the wrong type.
 * Unbind sets the fields back to null. There are no click handlers to attach or remove.
 */
package com.jalbebex.research.module_home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class ResearchEmployerActivity_ViewBinding implements Unbinder {
  private ResearchEmployerActivity target;

  @UiThread
  public ResearchEmployerActivity_ViewBinding(ResearchEmployerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResearchEmployerActivity_ViewBinding(ResearchEmployerActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.provinceRv = Utils.findRequiredViewAsType(source, R.id.research_city_list_rv, "field 'provinceRv'", RecyclerView.class);
    target.employerNameRv = Utils.findRequiredViewAsType(source, R.id.research_employer_name_list_rv, "field 'employerNameRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResearchEmployerActivity target = this.target;
    // Since the first call clears target, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.provinceRv = null;
    target.employerNameRv = null;
  }
}
