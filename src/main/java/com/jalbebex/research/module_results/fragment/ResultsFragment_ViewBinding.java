/*
 * Butter Knife binding for ResultsFragment. The constructor finds the result list and three text
 * buttons in the source view and stores them in the fragment's fields. It then routes each
 * button's clicks to the fragment's click method through a debouncing listener. The three button
 * views are kept so unbind can detach their listeners and clear the fragment's fields. Call unbind
 * once; a second call throws.
 */
package com.jalbebex.research.module_results.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalbebex.research.R;

public class ResultsFragment_ViewBinding implements Unbinder {
  private ResultsFragment target;

  private View resultLongpassView;

  private View resultTheinternetView;

  private View resultSynchronizeView;

  @UiThread
  public ResultsFragment_ViewBinding(final ResultsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, so a layout without this
    // XRecyclerView fails here at bind time.
    target.result_home_list = Utils.findRequiredViewAsType(source, R.id.result_home_list, "field 'result_home_list'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.result_longpass, "field 'result_longpass' and method 'click'");
    target.result_longpass = Utils.castView(view, R.id.result_longpass, "field 'result_longpass'", TextView.class);
    // Kept only so unbind can remove the listener from this exact view.
    resultLongpassView = view;
    // All three buttons share target.click, which must tell them apart by the view passed in; the
    // debouncing listener drops further clicks until it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.result_theinternet, "field 'result_theinternet' and method 'click'");
    target.result_theinternet = Utils.castView(view, R.id.result_theinternet, "field 'result_theinternet'", TextView.class);
    resultTheinternetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.result_synchronize, "field 'result_synchronize' and method 'click'");
    target.result_synchronize = Utils.castView(view, R.id.result_synchronize, "field 'result_synchronize'", TextView.class);
    resultSynchronizeView = view;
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
    ResultsFragment target = this.target;
    // Reading and then nulling target first makes any second unbind throw instead of touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.result_home_list = null;
    target.result_longpass = null;
    target.result_theinternet = null;
    target.result_synchronize = null;

    resultLongpassView.setOnClickListener(null);
    resultLongpassView = null;
    resultTheinternetView.setOnClickListener(null);
    resultTheinternetView = null;
    resultSynchronizeView.setOnClickListener(null);
    resultSynchronizeView = null;
  }
}
