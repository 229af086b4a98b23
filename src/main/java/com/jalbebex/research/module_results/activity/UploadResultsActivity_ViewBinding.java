/*
 * Connects UploadResultsActivity to its toolbar and results RecyclerView by id, writing both into
 * the activity's fields. unbind nulls them again and throws if called a second time.
 */
package com.jalbebex.research.module_results.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class UploadResultsActivity_ViewBinding implements Unbinder {
  private UploadResultsActivity target;

  @UiThread
  public UploadResultsActivity_ViewBinding(UploadResultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadResultsActivity_ViewBinding(UploadResultsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    // Throws if results_list_rv is absent or is not a RecyclerView, so a layout without it fails
    // here rather than on first use.
    target.resultsRv = Utils.findRequiredViewAsType(source, R.id.results_list_rv, "field 'resultsRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadResultsActivity target = this.target;
    // The target is cleared before the fields, so a second call is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.resultsRv = null;
  }
}
