/*
 * Looks up the four views of ResultSortEditActivity by id, assigns them to its fields, and clears
 * them on unbind. The single-argument constructor searches the activity window's decor view.
 * unbind works only once, because a second call finds target null and throws.
 */
package com.jalbebex.research.module_material.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;

public class ResultSortEditActivity_ViewBinding implements Unbinder {
  private ResultSortEditActivity target;

  @UiThread
  public ResultSortEditActivity_ViewBinding(ResultSortEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultSortEditActivity_ViewBinding(ResultSortEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and it uses
    // the quoted field name in that error message.
    target.materialsortreturn = Utils.findRequiredViewAsType(source, R.id.material_sort_return, "field 'materialsortreturn'", TextView.class);
    target.materialsortrecycler = Utils.findRequiredViewAsType(source, R.id.material_sort_recycler, "field 'materialsortrecycler'", RecyclerView.class);
    target.materialsortcancel = Utils.findRequiredViewAsType(source, R.id.material_sort_cancel, "field 'materialsortcancel'", TextView.class);
    // The material_sort_delete view is stored in the field named materialsortnext.
    target.materialsortnext = Utils.findRequiredViewAsType(source, R.id.material_sort_delete, "field 'materialsortnext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultSortEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call hit the exception above.
    this.target = null;

    target.materialsortreturn = null;
    target.materialsortrecycler = null;
    target.materialsortcancel = null;
    target.materialsortnext = null;
  }
}
