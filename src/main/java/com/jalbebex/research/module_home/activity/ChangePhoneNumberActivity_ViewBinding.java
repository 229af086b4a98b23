/*
 * Attaches ChangePhoneNumberActivity to its layout. It finds the toolbar, the current number
 * label, the three code and number inputs, two countdown buttons and a spinner, and assigns them
 * to the activity's fields. The two countdown buttons and the change button each get a debounced
 * listener, and all three forward the tapped view to the activity's single click method. Those
 * three views are also held here, so unbind can detach their listeners after clearing the
 * activity's fields. A second unbind throws.
 */
package com.jalbebex.research.module_home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.CountDownButton;
import com.jalbebex.research.widget.SimpleToolbar;

import org.angmarch.views.NiceSpinner;

public class ChangePhoneNumberActivity_ViewBinding implements Unbinder {
    private ChangePhoneNumberActivity target;

  /**
   * These references let unbind remove listeners even for a view that has no matching field in the
   * activity.
   */
  private View getOldCodeView;
  private View getNewCodeView;
  private View changeTelBtnView;

  @UiThread
  public ChangePhoneNumberActivity_ViewBinding(ChangePhoneNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneNumberActivity_ViewBinding(final ChangePhoneNumberActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.oldTel = Utils.findRequiredViewAsType(source, R.id.change_phone_number, "field 'oldTel'", TextView.class);
    target.inputOldCode = Utils.findRequiredViewAsType(source, R.id.change_tel_input_code, "field 'inputOldCode'", AppCompatEditText.class);
    target.inputNewTel = Utils.findRequiredViewAsType(source, R.id.change_input_tel, "field 'inputNewTel'", AppCompatEditText.class);
    target.inputNewCode = Utils.findRequiredViewAsType(source, R.id.change_input_new_code, "field 'inputNewCode'", AppCompatEditText.class);
    View view;
    // findRequiredView checks only that the view exists. castView then checks its type separately,
    // because the same view also needs a listener.
    view = Utils.findRequiredView(source, R.id.change_tel_get_code, "field 'getOldCode' and method 'click'");
    target.getOldCode = Utils.castView(view, R.id.change_tel_get_code, "field 'getOldCode'", CountDownButton.class);
    getOldCodeView = view;
    // Debouncing drops a tap right after another, so a quick double tap does not request a second
    // code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_new_tel_get_code, "field 'getNewCode' and method 'click'");
    target.getNewCode = Utils.castView(view, R.id.change_new_tel_get_code, "field 'getNewCode'", CountDownButton.class);
    getNewCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.changeinputtelspinner = Utils.findRequiredViewAsType(source, R.id.change_input_tel_spinner, "field 'changeinputtelspinner'", NiceSpinner.class);
    // The change button has a click handler but no activity field, so this object holds the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.change_tel_btn, "method 'click'");
    changeTelBtnView = view;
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
    ChangePhoneNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.oldTel = null;
    target.inputOldCode = null;
    target.inputNewTel = null;
    target.inputNewCode = null;
    target.getOldCode = null;
    target.getNewCode = null;
    target.changeinputtelspinner = null;

    // Each listener is set to null before the reference is dropped, so a later tap cannot reach
    // the released activity.
    getOldCodeView.setOnClickListener(null);
    getOldCodeView = null;
    getNewCodeView.setOnClickListener(null);
    getNewCodeView = null;
    changeTelBtnView.setOnClickListener(null);
    changeTelBtnView = null;
  }
}
