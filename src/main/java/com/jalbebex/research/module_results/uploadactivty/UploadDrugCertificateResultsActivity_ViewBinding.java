/*
 * Binds UploadDrugCertificateResultsActivity's view fields to its layout and sends clicks from six
 * views, the four date-style text fields and the two save buttons, through debounced listeners to
 * the activity's one click(View) method. The constructor finds every view, fails immediately on a
 * missing id or wrong type, and keeps the clickable views for teardown. unbind may run once; it
 * empties the activity's fields and detaches each listener so nothing retains the activity.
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

public class UploadDrugCertificateResultsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private UploadDrugCertificateResultsActivity target;

  /**
   * Untyped copies of the clickable views, retained only for unbind to remove their listeners.
   */
  private View viewDrugcertificateInputStart;

  private View viewDrugcertificateInputRanking;

  private View viewDrugcertificateInputAuthor;

  private View viewDrugcertificateInputRelated;

  private View viewSaveAsDraft;

  private View viewSaveAsUpload;

  @UiThread
  public UploadDrugCertificateResultsActivity_ViewBinding(UploadDrugCertificateResultsActivity target) {
    // Searches the whole window from its decor view; the layout must already be set, or each
    // required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadDrugCertificateResultsActivity_ViewBinding(final UploadDrugCertificateResultsActivity target,
      View source) {
    this.target = target;

    View view;
    // Non-clickable fields are found and cast in one call that throws IllegalStateException with
    // the quoted description if the id is missing or the view's type differs.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.inputedDrugcertificateName = Utils.findRequiredViewAsType(source, R.id.drugcertificate_input_name_et, "field 'inputedDrugcertificateName'", EditText.class);
    target.inputedDrugcertificateNumber = Utils.findRequiredViewAsType(source, R.id.drugcertificate_input_number_et, "field 'inputedDrugcertificateNumber'", EditText.class);
    target.inputedDrugcertificateUnit = Utils.findRequiredViewAsType(source, R.id.drugcertificate_input_unit_et, "field 'inputedDrugcertificateUnit'", EditText.class);
    // Looks the view up untyped so the same instance can be cast for the field, given a listener
    // and saved for unbind.
    view = Utils.findRequiredView(source, R.id.drugcertificate_input_start_tv, "field 'inputedDrugcertificateStart' and method 'click'");
    target.inputedDrugcertificateStart = Utils.castView(view, R.id.drugcertificate_input_start_tv, "field 'inputedDrugcertificateStart'", TextView.class);
    viewDrugcertificateInputStart = view;
    // The tapped view is passed to the shared click method, which must decide by view which action
    // to take; a second tap arriving before the posted re-enable runs on the main thread is
    // dropped by the debounce.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The group and its two buttons are bound individually, so all three ids must exist in the
    // layout.
    target.inputedDrugcertificateType = Utils.findRequiredViewAsType(source, R.id.drugcertificate_input_type_rg, "field 'inputedDrugcertificateType'", RadioGroup.class);
    target.drugcertificateInputYes = Utils.findRequiredViewAsType(source, R.id.drugcertificate_input_type_yes, "field 'drugcertificateInputYes'", RadioButton.class);
    target.drugcertificateInputNo = Utils.findRequiredViewAsType(source, R.id.drugcertificate_input_type_no, "field 'drugcertificateInputNo'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.drugcertificate_input_ranking_tv, "field 'inputedDrugcertificateRanking' and method 'click'");
    target.inputedDrugcertificateRanking = Utils.castView(view, R.id.drugcertificate_input_ranking_tv, "field 'inputedDrugcertificateRanking'", TextView.class);
    viewDrugcertificateInputRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drugcertificate_input_author_tv, "field 'inputedDrugcertificateAuthor' and method 'click'");
    target.inputedDrugcertificateAuthor = Utils.castView(view, R.id.drugcertificate_input_author_tv, "field 'inputedDrugcertificateAuthor'", TextView.class);
    viewDrugcertificateInputAuthor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drugcertificate_input_related_tv, "field 'inputedDrugcertificateRelated' and method 'click'");
    target.inputedDrugcertificateRelated = Utils.castView(view, R.id.drugcertificate_input_related_tv, "field 'inputedDrugcertificateRelated'", TextView.class);
    viewDrugcertificateInputRelated = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Fetched as a TextView; because EditText extends TextView the cast succeeds for either
    // widget, and the activity field must be declared TextView or a supertype to accept it.
    target.inputedDrugcertificateComment = Utils.findRequiredViewAsType(source, R.id.drugcertificate_input_comment_et, "field 'inputedDrugcertificateComment'", TextView.class);
    // Uses the same save_as_draft and save_as_upload ids and field names as the other upload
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
    // The local copy lets this.target be nulled before teardown, so a repeated call throws instead
    // of clearing views twice.
    UploadDrugCertificateResultsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no views; reading one afterwards throws
    // NullPointerException.
    target.toolbar = null;
    target.inputedDrugcertificateName = null;
    target.inputedDrugcertificateNumber = null;
    target.inputedDrugcertificateUnit = null;
    target.inputedDrugcertificateStart = null;
    target.inputedDrugcertificateType = null;
    target.drugcertificateInputYes = null;
    target.drugcertificateInputNo = null;
    target.inputedDrugcertificateRanking = null;
    target.inputedDrugcertificateAuthor = null;
    target.inputedDrugcertificateRelated = null;
    target.inputedDrugcertificateComment = null;
    target.inputedDraft = null;
    target.inputedUpload = null;

    // Removing each listener releases the target captured by its anonymous class, so a view that
    // outlives the binding cannot call click on the released activity.
    viewDrugcertificateInputStart.setOnClickListener(null);
    viewDrugcertificateInputStart = null;
    viewDrugcertificateInputRanking.setOnClickListener(null);
    viewDrugcertificateInputRanking = null;
    viewDrugcertificateInputAuthor.setOnClickListener(null);
    viewDrugcertificateInputAuthor = null;
    viewDrugcertificateInputRelated.setOnClickListener(null);
    viewDrugcertificateInputRelated = null;
    viewSaveAsDraft.setOnClickListener(null);
    viewSaveAsDraft = null;
    viewSaveAsUpload.setOnClickListener(null);
    viewSaveAsUpload = null;
  }
}
