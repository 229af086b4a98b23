/*
 * Looks up the six views of RelatedTopicsChoiceActivity by id and assigns them to its fields, then
 * nulls them on unbind.
 */
package com.jalbebex.research.module_results.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class RelatedTopicsChoiceActivity_ViewBinding implements Unbinder {
  private RelatedTopicsChoiceActivity target;

  @UiThread
  public RelatedTopicsChoiceActivity_ViewBinding(RelatedTopicsChoiceActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelatedTopicsChoiceActivity_ViewBinding(RelatedTopicsChoiceActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent from the layout or the view is not of the
    // requested type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.itemRecycler = Utils.findRequiredViewAsType(source, R.id.item_of_related_view_view, "field 'itemRecycler'", RecyclerView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.related_select_all_ct, "field 'checkBox'", CheckBox.class);
    target.uploadSelected = Utils.findRequiredViewAsType(source, R.id.related_sure_selected_tv, "field 'uploadSelected'", TextView.class);
    target.activity_relate = Utils.findRequiredViewAsType(source, R.id.activity_relate, "field 'activity_relate'", RelativeLayout.class);
    target.resultslistpagesss_null = Utils.findRequiredViewAsType(source, R.id.resultslistpagesss_null, "field 'resultslistpagesss_null'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelatedTopicsChoiceActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.itemRecycler = null;
    target.checkBox = null;
    target.uploadSelected = null;
    target.activity_relate = null;
    target.resultslistpagesss_null = null;
  }
}
