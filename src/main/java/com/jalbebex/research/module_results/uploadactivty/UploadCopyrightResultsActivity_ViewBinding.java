/*
 * Binds UploadCopyrightResultsActivity's fields to views in its layout and routes clicks from six
 * of them to the activity's single click(View) method through debounced listeners. The constructor
 * looks up every view and fails fast if one is missing or has the wrong type; those six clickable
 * views are also kept here so unbind can later remove their listeners. unbind reverses the work
 * once, clearing the activity's fields and the listeners.
 */
package com.jalbebex.research.module_results.uploadactivty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class UploadCopyrightResultsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbinding; unbind sets it to null and treats a null
   * value as a second, invalid call.
   */
  private UploadCopyrightResultsActivity target;

  /**
   * Plain View handles to the six views given listeners, needed only by unbind to detach them.
   */
  private View viewCopyrightInputStart;

  private View viewCopyrightInputRanking;

  private View viewCopyrightInputComplete;

  private View viewCopyrightInputRelated;

  private View viewSaveAsDraft;

  private View viewSaveAsUpload;

  @UiThread
  public UploadCopyrightResultsActivity_ViewBinding(UploadCopyrightResultsActivity target) {
    // Uses the window's decor view as the search root, which requires setContentView to have run
    // first, or the required lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadCopyrightResultsActivity_ViewBinding(final UploadCopyrightResultsActivity target,
      View source) {
    this.target = target;

    View view;
    // Fields without click handling are found and cast in one step; a missing id or wrong type
    // throws IllegalStateException carrying the quoted field description.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.inputedCopyrightName = Utils.findRequiredViewAsType(source, R.id.copyright_input_name_et, "field 'inputedCopyrightName'", EditText.class);
    // The radio group and both of its buttons are bound to separate fields, so a layout that drops
    // either button fails here.
    target.inputedCopyrightType = Utils.findRequiredViewAsType(source, R.id.copyright_input_type_rg, "field 'inputedCopyrightType'", RadioGroup.class);
    target.inputTypeYes = Utils.findRequiredViewAsType(source, R.id.copyright_input_type_yes, "field 'inputTypeYes'", RadioButton.class);
    target.inputTypeNo = Utils.findRequiredViewAsType(source, R.id.copyright_input_type_no, "field 'inputTypeNo'", RadioButton.class);
    target.inputedCopyrightNumber = Utils.findRequiredViewAsType(source, R.id.copyright_input_number_et, "field 'inputedCopyrightNumber'", EditText.class);
    target.inputedCopyrightAuthor = Utils.findRequiredViewAsType(source, R.id.copyright_input_author_et, "field 'inputedCopyrightAuthor'", EditText.class);
    // The field name inputedCopyrightStrat must match the activity's field exactly, since the
    // assignment below writes to it directly; the id lookup and cast are separate so the untyped
    // view can receive the listener.
    view = Utils.findRequiredView(source, R.id.copyright_input_start_tv, "field 'inputedCopyrightStrat' and method 'click'");
    target.inputedCopyrightStrat = Utils.castView(view, R.id.copyright_input_start_tv, "field 'inputedCopyrightStrat'", TextView.class);
    viewCopyrightInputStart = view;
    // All six listeners forward the tapped view to the same click method, which must branch on the
    // view itself; the debounce ignores a tap arriving before the re-enable posted after the
    // previous tap has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copyright_input_ranking_tv, "field 'inputedCopyrightRanking' and method 'click'");
    target.inputedCopyrightRanking = Utils.castView(view, R.id.copyright_input_ranking_tv, "field 'inputedCopyrightRanking'", TextView.class);
    viewCopyrightInputRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copyright_input_complete_tv, "field 'inputedCopyrightComplete' and method 'click'");
    target.inputedCopyrightComplete = Utils.castView(view, R.id.copyright_input_complete_tv, "field 'inputedCopyrightComplete'", TextView.class);
    viewCopyrightInputComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copyright_input_related_tv, "field 'inputedCopyrightRelated' and method 'click'");
    target.inputedCopyrightRelated = Utils.castView(view, R.id.copyright_input_related_tv, "field 'inputedCopyrightRelated'", TextView.class);
    viewCopyrightInputRelated = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.inputedCopyrightCheck = Utils.findRequiredViewAsType(source, R.id.copyright_input_check_et, "field 'inputedCopyrightCheck'", EditText.class);
    target.inputedCopyrightComment = Utils.findRequiredViewAsType(source, R.id.copyright_input_comment_et, "field 'inputedCopyrightComment'", EditText.class);
    // Shares the save_as_draft and save_as_upload ids and field names with the sibling upload
    // screens in this package.
    view = Utils.findRequiredView(source, R.id.save_as_draft, "field 'inputedDraft' and method 'click'");
    target.inputedDraft = Utils.castView(view, R.id.save_as_draft, "field 'inputedDraft'", TextView.class);
    viewSaveAsDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_as_upload, "field 'inputedUpload' and method 'click'");
    target.inputedUpload = Utils.castView(view, R.id.save_as_upload, "field 'inputedUpload'", TextView.class);
    viewSaveAsUpload = view;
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
    // Keeping the target in a local lets the field be cleared first, so a second call throws
    // IllegalStateException rather than repeating the teardown.
    UploadCopyrightResultsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; code that reads them after unbind gets a
    // NullPointerException.
    target.toolbar = null;
    target.inputedCopyrightName = null;
    target.inputedCopyrightType = null;
    target.inputTypeYes = null;
    target.inputTypeNo = null;
    target.inputedCopyrightNumber = null;
    target.inputedCopyrightAuthor = null;
    target.inputedCopyrightStrat = null;
    target.inputedCopyrightRanking = null;
    target.inputedCopyrightComplete = null;
    target.inputedCopyrightRelated = null;
    target.inputedCopyrightCheck = null;
    target.inputedCopyrightComment = null;
    target.inputedDraft = null;
    target.inputedUpload = null;

    // Each listener's anonymous class holds the target, so detaching it prevents a surviving view
    // from calling click on the unbound activity.
    viewCopyrightInputStart.setOnClickListener(null);
    viewCopyrightInputStart = null;
    viewCopyrightInputRanking.setOnClickListener(null);
    viewCopyrightInputRanking = null;
    viewCopyrightInputComplete.setOnClickListener(null);
    viewCopyrightInputComplete = null;
    viewCopyrightInputRelated.setOnClickListener(null);
    viewCopyrightInputRelated = null;
    viewSaveAsDraft.setOnClickListener(null);
    viewSaveAsDraft = null;
    viewSaveAsUpload.setOnClickListener(null);
    viewSaveAsUpload = null;
  }
}
