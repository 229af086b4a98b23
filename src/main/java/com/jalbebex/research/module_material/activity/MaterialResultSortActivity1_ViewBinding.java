/*
 * Connects each @BindView field of MaterialResultSortActivity1 to its view and disconnects it
 * again. The two-argument constructor looks up each id under a given root view and assigns it to
 * the matching field, and the one-argument form uses the activity window's decor view as that
 * root. unbind nulls the same fields and can run only once.
 */
package com.jalbebex.research.module_material.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.module_material.adapter.RewriteListView;

public class MaterialResultSortActivity1_ViewBinding implements Unbinder {
  private MaterialResultSortActivity1 target;

  @UiThread
  public MaterialResultSortActivity1_ViewBinding(MaterialResultSortActivity1 target) {
    // Uses the whole window as the search root, so every bound id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialResultSortActivity1_ViewBinding(MaterialResultSortActivity1 target, View source) {
    this.target = target;

    target.resultsortreturn = Utils.findRequiredViewAsType(source, R.id.result_sort_return, "field 'resultsortreturn'", TextView.class);
    target.resultsortedit = Utils.findRequiredViewAsType(source, R.id.result_sort_edit, "field 'resultsortedit'", TextView.class);
    target.resultsortscrollview = Utils.findRequiredViewAsType(source, R.id.result_sort_scrollview, "field 'resultsortscrollview'", ScrollView.class);
    // The id is cast to RewriteListView, so the layout must declare that type; a missing id or a
    // different type throws here.
    target.resultsortrecyclerce1 = Utils.findRequiredViewAsType(source, R.id.result_sort_recycler_ce1, "field 'resultsortrecyclerce1'", RewriteListView.class);
    target.resultsortrecyclerce2 = Utils.findRequiredViewAsType(source, R.id.result_sort_recycler_ce2, "field 'resultsortrecyclerce2'", RecyclerView.class);
    target.resultsortcancel = Utils.findRequiredViewAsType(source, R.id.result_sort_cancel, "field 'resultsortcancel'", TextView.class);
    target.resultsortnext = Utils.findRequiredViewAsType(source, R.id.result_sort_next, "field 'resultsortnext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialResultSortActivity1 target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds its views after unbinding.
    target.resultsortreturn = null;
    target.resultsortedit = null;
    target.resultsortscrollview = null;
    target.resultsortrecyclerce1 = null;
    target.resultsortrecyclerce2 = null;
    target.resultsortcancel = null;
    target.resultsortnext = null;
  }
}
