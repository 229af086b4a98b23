/*
 * Binds ProjectActivity's three annotated fields, two TextViews and a RecyclerView, by id under a
 * source view, which by default is the window's decor view. unbind clears the fields again. A
 * missing id or a wrong view type throws IllegalStateException during construction, and a second
 * unbind throws too.
 */
package com.jalbebex.research.module_researches.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;

public class ProjectActivity_ViewBinding implements Unbinder {
  private ProjectActivity target;

  @UiThread
  public ProjectActivity_ViewBinding(ProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectActivity_ViewBinding(ProjectActivity target, View source) {
    this.target = target;

    target.activity_project_return = Utils.findRequiredViewAsType(source, R.id.activity_project_return, "field 'activity_project_return'", TextView.class);
    target.activity_project_title = Utils.findRequiredViewAsType(source, R.id.activity_project_title, "field 'activity_project_title'", TextView.class);
    // Looked up as RecyclerView so the result matches the field type ProjectActivity uses to
    // attach its adapter.
    target.activity_project_recycler = Utils.findRequiredViewAsType(source, R.id.activity_project_recycler, "field 'activity_project_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity must not touch these fields again.
    target.activity_project_return = null;
    target.activity_project_title = null;
    target.activity_project_recycler = null;
  }
}
