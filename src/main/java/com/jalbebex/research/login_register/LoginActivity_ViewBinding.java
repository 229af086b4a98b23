/*
 * Connects LoginActivity's views to its fields and sends clicks from four views to target.click.
 * unbind clears all of it again.
 */
package com.jalbebex.research.login_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.CountDownButton;

import org.angmarch.views.NiceSpinner;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the target
   * fields are cleared.
   */
  private View loginGetCodeView;

  private View loginAppReturnsView;

  private View loginBtnView;

  private View loginGotoRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the view is missing or has
    // the wrong type.
    target.inputTel = Utils.findRequiredViewAsType(source, R.id.login_input_tel, "field 'inputTel'", AppCompatEditText.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.login_input_code, "field 'inputCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.login_get_code, "field 'countDownButton' and method 'click'");
    target.countDownButton = Utils.castView(view, R.id.login_get_code, "field 'countDownButton'", CountDownButton.class);
    loginGetCodeView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so a double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.telAreaCode = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'telAreaCode'", NiceSpinner.class);
    target.usrAgreement = Utils.findRequiredViewAsType(source, R.id.login_user_agreement, "field 'usrAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_app_returns, "field 'login_app_returns' and method 'click'");
    target.login_app_returns = Utils.castView(view, R.id.login_app_returns, "field 'login_app_returns'", LinearLayout.class);
    loginAppReturnsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The login and go-to-register buttons get a listener only; no field of the target holds them.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'click'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_goto_register, "method 'click'");
    loginGotoRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because target is set to null before the fields and listeners are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputTel = null;
    target.inputCode = null;
    target.countDownButton = null;
    target.telAreaCode = null;
    target.usrAgreement = null;
    target.login_app_returns = null;

    loginGetCodeView.setOnClickListener(null);
    loginGetCodeView = null;
    loginAppReturnsView.setOnClickListener(null);
    loginAppReturnsView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    loginGotoRegisterView.setOnClickListener(null);
    loginGotoRegisterView = null;
  }
}
