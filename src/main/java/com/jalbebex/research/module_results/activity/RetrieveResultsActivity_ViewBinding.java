/*
 * Butter Knife binding for the retrieve-results screen. The constructor looks up the toolbar, the
 * two filter text views and the retrieve button by id, stores them on the activity and routes all
 * three clicks to its click method. unbind clears those fields and listeners again, and it may run
 * only once.
 */
package com.jalbebex.research.module_results.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class RetrieveResultsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RetrieveResultsActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View filtratePaperTvView;

  private View filtratePatentsTvView;

  private View retrieveResultsBtnView;

  @UiThread
  public RetrieveResultsActivity_ViewBinding(RetrieveResultsActivity target) {
    // Looks up the views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrieveResultsActivity_ViewBinding(final RetrieveResultsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    view = Utils.findRequiredView(source, R.id.filtrate_paper_tv, "field 'paper' and method 'click'");
    target.paper = Utils.castView(view, R.id.filtrate_paper_tv, "field 'paper'", TextView.class);
    filtratePaperTvView = view;
    // A debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filtrate_patents_tv, "field 'patents' and method 'click'");
    target.patents = Utils.castView(view, R.id.filtrate_patents_tv, "field 'patents'", TextView.class);
    filtratePatentsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retrieve_results_btn, "field 'retrieve' and method 'click'");
    target.retrieve = Utils.castView(view, R.id.retrieve_results_btn, "field 'retrieve'", Button.class);
    retrieveResultsBtnView = view;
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
    RetrieveResultsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so a later unbind fails fast.
    this.target = null;

    target.toolbar = null;
    target.paper = null;
    target.patents = null;
    target.retrieve = null;

    // Detaches the listeners, because they hold the activity through target.
    filtratePaperTvView.setOnClickListener(null);
    filtratePaperTvView = null;
    filtratePatentsTvView.setOnClickListener(null);
    filtratePatentsTvView = null;
    retrieveResultsBtnView.setOnClickListener(null);
    retrieveResultsBtnView = null;
  }
}
