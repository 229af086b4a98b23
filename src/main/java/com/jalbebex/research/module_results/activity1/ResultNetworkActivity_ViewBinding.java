/*
 * Butter Knife binding for ResultNetworkActivity. The one-argument constructor binds against the
 * activity window's decor view. The two-argument one looks up each view by id under the given root
 * and assigns it to the matching activity field, failing if a view is absent or of the wrong type.
 * unbind clears every field and can run only once.
 */
package com.jalbebex.research.module_results.activity1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;

public class ResultNetworkActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null here marks the bindings as already cleared.
   */
  private ResultNetworkActivity target;

  @UiThread
  public ResultNetworkActivity_ViewBinding(ResultNetworkActivity target) {
    // The decor view is used as the root, so the activity's layout must already be on its window
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultNetworkActivity_ViewBinding(ResultNetworkActivity target, View source) {
    this.target = target;

    target.activity_result_return = Utils.findRequiredViewAsType(source, R.id.activity_result_return, "field 'activity_result_return'", ImageView.class);
    target.activity_result_name = Utils.findRequiredViewAsType(source, R.id.activity_result_name, "field 'activity_result_name'", EditText.class);
    target.activity_result_name_en = Utils.findRequiredViewAsType(source, R.id.activity_result_name_en, "field 'activity_result_name_en'", EditText.class);
    target.activity_result_unit = Utils.findRequiredViewAsType(source, R.id.activity_result_unit, "field 'activity_result_unit'", EditText.class);
    target.activity_result_unit_en = Utils.findRequiredViewAsType(source, R.id.activity_result_unit_en, "field 'activity_result_unit_en'", EditText.class);
    target.activity_result_topic = Utils.findRequiredViewAsType(source, R.id.activity_result_topic, "field 'activity_result_topic'", EditText.class);
    target.activity_result_hownet = Utils.findRequiredViewAsType(source, R.id.activity_result_hownet, "field 'activity_result_hownet'", TextView.class);
    target.activity_result_scie = Utils.findRequiredViewAsType(source, R.id.activity_result_scie, "field 'activity_result_scie'", TextView.class);
    target.activity_result_ssci = Utils.findRequiredViewAsType(source, R.id.activity_result_ssci, "field 'activity_result_ssci'", TextView.class);
    target.activity_result_cpci = Utils.findRequiredViewAsType(source, R.id.activity_result_cpci, "field 'activity_result_cpci'", TextView.class);
    // The view with the activity_result_compendex id goes into the Synchronizeselect_recycler
    // field; the quoted string is only the field description used in lookup error messages.
    target.Synchronizeselect_recycler = Utils.findRequiredViewAsType(source, R.id.activity_result_compendex, "field 'Synchronizeselect_recycler'", TextView.class);
    target.activity_result_cssci = Utils.findRequiredViewAsType(source, R.id.activity_result_cssci, "field 'activity_result_cssci'", TextView.class);
    target.activity_result_search = Utils.findRequiredViewAsType(source, R.id.activity_result_search, "field 'activity_result_search'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultNetworkActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so later calls see the cleared state.
    this.target = null;

    // Each view field on the activity is set to null so that the activity stops holding the views
    // after unbind.
    target.activity_result_return = null;
    target.activity_result_name = null;
    target.activity_result_name_en = null;
    target.activity_result_unit = null;
    target.activity_result_unit_en = null;
    target.activity_result_topic = null;
    target.activity_result_hownet = null;
    target.activity_result_scie = null;
    target.activity_result_ssci = null;
    target.activity_result_cpci = null;
    target.Synchronizeselect_recycler = null;
    target.activity_result_cssci = null;
    target.activity_result_search = null;
  }
}
