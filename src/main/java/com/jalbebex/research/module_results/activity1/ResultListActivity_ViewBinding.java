/*
 * Binds six views of ResultListActivity in ButterKnife style. Each one is found by id in a source
 * view and cast to the declared type, and the result goes into the activity's field. unbind sets
 * every field back to null, and it can run only once per binding.
 */
package com.jalbebex.research.module_results.activity1;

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

public class ResultListActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. It is set to null in unbind so a repeated unbind can be
   * detected.
   */
  private ResultListActivity target;

  @UiThread
  public ResultListActivity_ViewBinding(ResultListActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultListActivity_ViewBinding(ResultListActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is absent or the
    // view's class does not match. For example, result_list_recycler must be a RecyclerView.
    target.resultlistreturn = Utils.findRequiredViewAsType(source, R.id.result_list_return, "field 'resultlistreturn'", TextView.class);
    target.resultlisttext = Utils.findRequiredViewAsType(source, R.id.result_list_text, "field 'resultlisttext'", TextView.class);
    target.resultlistrecycler = Utils.findRequiredViewAsType(source, R.id.result_list_recycler, "field 'resultlistrecycler'", RecyclerView.class);
    target.resultlistall = Utils.findRequiredViewAsType(source, R.id.result_list_all, "field 'resultlistall'", LinearLayout.class);
    target.resultlistallimg = Utils.findRequiredViewAsType(source, R.id.result_list_all_img, "field 'resultlistallimg'", ImageView.class);
    target.resultlistconfirm = Utils.findRequiredViewAsType(source, R.id.result_list_confirm, "field 'resultlistconfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultListActivity target = this.target;
    // Clearing the target first means that calling unbind a second time throws instead of setting
    // the fields to null twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultlistreturn = null;
    target.resultlisttext = null;
    target.resultlistrecycler = null;
    target.resultlistall = null;
    target.resultlistallimg = null;
    target.resultlistconfirm = null;
  }
}
