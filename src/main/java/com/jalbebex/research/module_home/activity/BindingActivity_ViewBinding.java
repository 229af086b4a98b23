/*
 * Attaches BindingActivity to its layout. It finds the toolbar, the bind button, the unit label
 * and both input fields in a view tree and assigns them to the activity's fields. The button and
 * the label both get listeners that forward to the activity's click method. Those two views are
 * also kept here, so unbind can detach their listeners after nulling the activity's fields.
 */
package com.jalbebex.research.module_home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class BindingActivity_ViewBinding implements Unbinder {
  private BindingActivity target;

  /**
   * Kept apart from the activity's fields so the listeners can still be removed in unbind after
   * those fields are set to null.
   */
  private View bindingBtnView;
  private View selectEmployerView;

  @UiThread
  public BindingActivity_ViewBinding(BindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingActivity_ViewBinding(final BindingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    View view;
    // The message names both the field and the method, because the view must exist for both. A
    // missing view makes this lookup throw.
    view = Utils.findRequiredView(source, R.id.binding_btn, "field 'binding_btn' and method 'click'");
    target.binding_btn = Utils.castView(view, R.id.binding_btn, "field 'binding_btn'", Button.class);
    bindingBtnView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap on bind does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_select_employer_tv, "field 'selectEmployer' and method 'click'");
    target.selectEmployer = Utils.castView(view, R.id.binding_select_employer_tv, "field 'selectEmployer'", TextView.class);
    selectEmployerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.inputAccount = Utils.findRequiredViewAsType(source, R.id.binding_input_account_et, "field 'inputAccount'", EditText.class);
    target.inputPwd = Utils.findRequiredViewAsType(source, R.id.binding_input_pwd_et, "field 'inputPwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.binding_btn = null;
    target.selectEmployer = null;
    target.inputAccount = null;
    target.inputPwd = null;

    // Listeners are detached as well as the references dropped, so the views no longer call into
    // the released activity.
    bindingBtnView.setOnClickListener(null);
    bindingBtnView = null;
    selectEmployerView.setOnClickListener(null);
    selectEmployerView = null;
  }
}
