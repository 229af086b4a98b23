/*
 * Connects SuccessRetrieveResultsActivity to its toolbar view and later disconnects it. The
 * constructor finds the view by id under a root view and writes it into the activity's toolbar
 * field, and unbind clears that field and the binding's own reference. unbind works once; a second
 * call throws IllegalStateException.
 */
package com.jalbebex.research.module_results.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class SuccessRetrieveResultsActivity_ViewBinding implements Unbinder {
  private SuccessRetrieveResultsActivity target;

  @UiThread
  public SuccessRetrieveResultsActivity_ViewBinding(SuccessRetrieveResultsActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessRetrieveResultsActivity_ViewBinding(SuccessRetrieveResultsActivity target,
      View source) {
    this.target = target;

    // Throws if no view with this id exists under source or if it is not a SimpleToolbar, so a
    // layout change fails at bind time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessRetrieveResultsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
