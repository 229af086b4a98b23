/*
 * Connects the views of the report-upload layout to fields of UploadReportResultsActivity and
 * routes clicks from seven of them to that activity's single click(View) method. The constructor
 * looks up each view by resource id and stores it in the activity. For clickable views it also
 * keeps the view here and attaches a debounced listener. unbind undoes both steps: it nulls the
 * activity fields and detaches each listener it attached, and it may run only once per binding.
 */
package com.jalbebex.research.module_results.uploadactivty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class UploadReportResultsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private UploadReportResultsActivity target;

  /**
   * Only views that got a click listener are held here, so unbind can later remove exactly those
   * listeners; views bound without a listener are not kept.
   */
  private View inputedReportStartView;
  private View inputedReportRankingView;
  private View inputedReportAuthorView;
  private View inputedReportRelateView;
  private View inputedReportAdoptObjectView;
  private View draftView;
  private View uploadView;

  /**
   * Binds against the activity's window decor view, so the content layout must already be set, or
   * the required lookups below fail.
   */
  @UiThread
  public UploadReportResultsActivity_ViewBinding(UploadReportResultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view that contains the ids, not only the decor view.
   */
  @UiThread
  public UploadReportResultsActivity_ViewBinding(final UploadReportResultsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup serves the cast, the saved reference and the
    // listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the field description, if the
    // id is missing or the view has another type. A layout change that drops an id therefore fails
    // at bind time rather than later with a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.inputedReportName = Utils.findRequiredViewAsType(source, R.id.report_input_name_et, "field 'inputedReportName'", EditText.class);
    target.inputedReportUnit = Utils.findRequiredViewAsType(source, R.id.report_input_unit_et, "field 'inputedReportUnit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.report_input_start_tv, "field 'inputedReportStart' and method 'click'");
    target.inputedReportStart = Utils.castView(view, R.id.report_input_start_tv, "field 'inputedReportStart'", TextView.class);
    inputedReportStartView = view;
    // Each listener forwards to target.click, so that method must tell the views apart by the view
    // it is passed. The debouncing base class drops a repeat click that arrives before it
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_input_ranking_tv, "field 'inputedReportRanking' and method 'click'");
    target.inputedReportRanking = Utils.castView(view, R.id.report_input_ranking_tv, "field 'inputedReportRanking'", TextView.class);
    inputedReportRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_input_author_tv, "field 'inputedReportAuthor' and method 'click'");
    target.inputedReportAuthor = Utils.castView(view, R.id.report_input_author_tv, "field 'inputedReportAuthor'", TextView.class);
    inputedReportAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_input_relate_tv, "field 'inputedReportRelate' and method 'click'");
    target.inputedReportRelate = Utils.castView(view, R.id.report_input_relate_tv, "field 'inputedReportRelate'", TextView.class);
    inputedReportRelateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The radio group and its two buttons are bound for reading only; no listener is set here, so
    // selection changes reach the activity only if it listens itself.
    target.inputedReportAccept = Utils.findRequiredViewAsType(source, R.id.report_input_accept_rg, "field 'inputedReportAccept'", RadioGroup.class);
    target.inputTypeYes = Utils.findRequiredViewAsType(source, R.id.report_input_type_yes, "field 'inputTypeYes'", RadioButton.class);
    target.inputTypeNo = Utils.findRequiredViewAsType(source, R.id.report_input_type_no, "field 'inputTypeNo'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.report_input_adoptobject_tv, "field 'inputedReportAdoptObject' and method 'click'");
    target.inputedReportAdoptObject = Utils.castView(view, R.id.report_input_adoptobject_tv, "field 'inputedReportAdoptObject'", TextView.class);
    inputedReportAdoptObjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.inputedReportNumber = Utils.findRequiredViewAsType(source, R.id.report_input_number_et, "field 'inputedReportNumber'", EditText.class);
    target.inputedReportComment = Utils.findRequiredViewAsType(source, R.id.report_input_comment_et, "field 'inputedReportComment'", EditText.class);
    // The draft and upload buttons go to the same click method as the form fields.
    view = Utils.findRequiredView(source, R.id.save_as_draft, "field 'inputedDraft' and method 'click'");
    target.inputedDraft = Utils.castView(view, R.id.save_as_draft, "field 'inputedDraft'", TextView.class);
    draftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_as_upload, "field 'inputedUpload' and method 'click'");
    target.inputedUpload = Utils.castView(view, R.id.save_as_upload, "field 'inputedUpload'", TextView.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Bound last and without a listener, but it is still a required lookup, so its id must exist
    // in the layout.
    target.report_adoptobject_tv_relative = Utils.findRequiredViewAsType(source, R.id.report_adoptobject_tv_relative, "field 'report_adoptobject_tv_relative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadReportResultsActivity target = this.target;
    // A second call fails fast here instead of dereferencing the view fields below, which the
    // first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so any later call hits the check above.
    this.target = null;

    target.toolbar = null;
    target.inputedReportName = null;
    target.inputedReportUnit = null;
    target.inputedReportStart = null;
    target.inputedReportRanking = null;
    target.inputedReportAuthor = null;
    target.inputedReportRelate = null;
    target.inputedReportAccept = null;
    target.inputTypeYes = null;
    target.inputTypeNo = null;
    target.inputedReportAdoptObject = null;
    target.inputedReportNumber = null;
    target.inputedReportComment = null;
    target.inputedDraft = null;
    target.inputedUpload = null;
    target.report_adoptobject_tv_relative = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity. Nulling the field afterwards leaves this binding holding no views.
    inputedReportStartView.setOnClickListener(null);
    inputedReportStartView = null;
    inputedReportRankingView.setOnClickListener(null);
    inputedReportRankingView = null;
    inputedReportAuthorView.setOnClickListener(null);
    inputedReportAuthorView = null;
    inputedReportRelateView.setOnClickListener(null);
    inputedReportRelateView = null;
    inputedReportAdoptObjectView.setOnClickListener(null);
    inputedReportAdoptObjectView = null;
    draftView.setOnClickListener(null);
    draftView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
