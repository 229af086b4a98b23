/*
 * Connects ResearchesFragment's view fields to the views of its layout and disconnects them again.
 * The constructor looks up each field's view by id in the given root and assigns it with the
 * expected type. unbind sets every field back to null and can run only once per binding.
 */
package com.jalbebex.research.module_researches.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;

public class ResearchesFragment_ViewBinding implements Unbinder {
  private ResearchesFragment target;

  @UiThread
  public ResearchesFragment_ViewBinding(ResearchesFragment target, View source) {
    this.target = target;

    target.research_project_number = Utils.findRequiredViewAsType(source, R.id.research_project_number, "field 'research_project_number'", TextView.class);
    target.research_project_more = Utils.findRequiredViewAsType(source, R.id.research_project_more, "field 'research_project_more'", LinearLayout.class);
    target.research_project_title = Utils.findRequiredViewAsType(source, R.id.research_project_title, "field 'research_project_title'", TextView.class);
    target.research_project_time = Utils.findRequiredViewAsType(source, R.id.research_project_time, "field 'research_project_time'", TextView.class);
    target.research_project_recycler = Utils.findRequiredViewAsType(source, R.id.research_project_recycler, "field 'research_project_recycler'", RecyclerView.class);
    target.research_project_project1 = Utils.findRequiredViewAsType(source, R.id.research_project_project1, "field 'research_project_project1'", LinearLayout.class);
    target.research_project1 = Utils.findRequiredViewAsType(source, R.id.research_project1, "field 'research_project1'", LinearLayout.class);
    target.research_project_null = Utils.findRequiredViewAsType(source, R.id.research_project_null, "field 'research_project_null'", LinearLayout.class);
    target.research_project3 = Utils.findRequiredViewAsType(source, R.id.research_project3, "field 'research_project3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResearchesFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding holds no reference to the fragment
    // afterwards.
    this.target = null;

    // From here on the fragment must not touch these views until it is bound again.
    target.research_project_number = null;
    target.research_project_more = null;
    target.research_project_title = null;
    target.research_project_time = null;
    target.research_project_recycler = null;
    target.research_project_project1 = null;
    target.research_project1 = null;
    target.research_project_null = null;
    target.research_project3 = null;
  }
}
