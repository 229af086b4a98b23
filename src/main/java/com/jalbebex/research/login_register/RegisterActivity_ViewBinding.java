/*
 * Connects RegisterActivity's annotated fields and its click handler to the activity's views. The
 * constructor looks up each id under a root view, casts the view to the field's type and assigns
 * it. The get-code and register views also get a DebouncingOnClickListener that forwards to
 * target.click, which tells the two apart by view id. Both views are kept in fields so unbind can
 * remove their listeners. unbind also nulls every bound field and the target.
 */
package com.jalbebex.research.login_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.CountDownButton;
import com.jalbebex.research.widget.SimpleToolbar;

import org.angmarch.views.NiceSpinner;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View regGetCodeView;

  private View regLoginRegisterView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.usrAgreement = Utils.findRequiredViewAsType(source, R.id.reg_user_agreement, "field 'usrAgreement'", TextView.class);
    target.inputTel = Utils.findRequiredViewAsType(source, R.id.reg_input_tel, "field 'inputTel'", AppCompatEditText.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.reg_input_code, "field 'inputCode'", AppCompatEditText.class);
    // One lookup serves both the countDownButton field and the click listener, and the description
    // names both for the error raised if the id is missing.
    View view = Utils.findRequiredView(source, R.id.reg_get_code, "field 'countDownButton' and method 'click'");
    target.countDownButton = Utils.castView(view, R.id.reg_get_code, "field 'countDownButton'", CountDownButton.class);
    regGetCodeView = view;
    // The debouncing listener ignores further clicks until its flag is reset on the main thread,
    // so a fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.inputName = Utils.findRequiredViewAsType(source, R.id.reg_input_name, "field 'inputName'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.reg_login_register, "field 'registerBtn' and method 'click'");
    target.registerBtn = Utils.castView(view, R.id.reg_login_register, "field 'registerBtn'", AppCompatButton.class);
    regLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.reguseragreementimg = Utils.findRequiredViewAsType(source, R.id.reg_user_agreement_img, "field 'reguseragreementimg'", ImageView.class);
    target.reginputtelspinner = Utils.findRequiredViewAsType(source, R.id.reg_input_tel_spinner, "field 'reginputtelspinner'", NiceSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.usrAgreement = null;
    target.inputTel = null;
    target.inputCode = null;
    target.countDownButton = null;
    target.inputName = null;
    target.registerBtn = null;
    target.reguseragreementimg = null;
    target.reginputtelspinner = null;

    // Clearing the listeners stops these views from holding a reference back to the activity.
    regGetCodeView.setOnClickListener(null);
    regGetCodeView = null;
    regLoginRegisterView.setOnClickListener(null);
    regLoginRegisterView = null;
  }
}
