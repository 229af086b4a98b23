/*
 * Binds UploadPatentResultsActivity's patent form. Text inputs, radio groups with their yes/no
 * buttons, two layout containers, an image and several tappable text views are looked up under a
 * root view and assigned to the activity. Ten views, including the image and the draft and upload
 * buttons, get a debounced listener that calls the activity's single click method. Each of them is
 * also kept here so unbind can detach it. unbind clears all activity fields, then the listeners,
 * and throws if called a second time.
 */
package com.jalbebex.research.module_results.uploadactivty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class UploadPatentResultsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeat call is detected.
   */
  private UploadPatentResultsActivity target;

  /**
   * These ten fields mirror the tappable views one for one and exist only so unbind can remove
   * their listeners.
   */
  private View viewInputType;

  private View viewInputStatus;

  private View viewInputRanking;

  private View viewInputAuthor;

  private View viewInputStart;

  private View viewInputAuthorization;

  private View viewInputRelated;

  private View viewSaveAsDraft;

  private View viewSaveAsUpload;

  private View viewMoreImg;

  @UiThread
  public UploadPatentResultsActivity_ViewBinding(UploadPatentResultsActivity target) {
    // The decor view covers the whole window, so the activity's content must already be set before
    // this runs; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadPatentResultsActivity_ViewBinding(UploadPatentResultsActivity target, View source) {
    // The binding holds the activity from here until unbind. Every lookup below fails with an
    // exception naming the field if its id is missing or its type differs.
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.inputPatentName = Utils.findRequiredViewAsType(source, R.id.patent_input_name_et, "field 'inputPatentName'", EditText.class);
    // Each tappable view is fetched once as a View, cast for the activity, stored for unbind and
    // then given its listener; reusing the local view keeps those steps on the same instance.
    view = Utils.findRequiredView(source, R.id.patent_input_type_tv, "field 'inputPatentType' and method 'click'");
    target.inputPatentType = Utils.castView(view, R.id.patent_input_type_tv, "field 'inputPatentType'", TextView.class);
    viewInputType = view;
    // Butter Knife's debouncing drops a click that comes before the re-enable posted by the
    // preceding click has run, so a quick double tap reaches click once. The anonymous class
    // captures the constructor parameter target, not the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patent_input_status_tv, "field 'inputPatentStatus' and method 'click'");
    target.inputPatentStatus = Utils.castView(view, R.id.patent_input_status_tv, "field 'inputPatentStatus'", TextView.class);
    viewInputStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patent_input_ranking_tv, "field 'inputPatentRanking' and method 'click'");
    target.inputPatentRanking = Utils.castView(view, R.id.patent_input_ranking_tv, "field 'inputPatentRanking'", TextView.class);
    viewInputRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patent_input_author_tv, "field 'inputPatentAuthor' and method 'click'");
    target.inputPatentAuthor = Utils.castView(view, R.id.patent_input_author_tv, "field 'inputPatentAuthor'", TextView.class);
    viewInputAuthor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patent_input_start_tv, "field 'inputPatentStart' and method 'click'");
    target.inputPatentStart = Utils.castView(view, R.id.patent_input_start_tv, "field 'inputPatentStart'", TextView.class);
    viewInputStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Request, Fg and the later edit fields are bound without listeners; the binding only hands
    // them to the activity.
    target.inputPatentRequest = Utils.findRequiredViewAsType(source, R.id.patent_input_request_et, "field 'inputPatentRequest'", EditText.class);
    view = Utils.findRequiredView(source, R.id.patent_input_authorization_tv, "field 'inputPatentAuthorization' and method 'click'");
    target.inputPatentAuthorization = Utils.castView(view, R.id.patent_input_authorization_tv, "field 'inputPatentAuthorization'", TextView.class);
    viewInputAuthorization = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.inputPatentFg = Utils.findRequiredViewAsType(source, R.id.patent_input_fg_et, "field 'inputPatentFg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.patent_input_related_tv, "field 'inputPatentRelated' and method 'click'");
    target.inputPatentRelated = Utils.castView(view, R.id.patent_input_related_tv, "field 'inputPatentRelated'", TextView.class);
    viewInputRelated = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.inputPatentPatentee = Utils.findRequiredViewAsType(source, R.id.patent_input_patentee_et, "field 'inputPatentPatentee'", EditText.class);
    target.InputPatentIPC = Utils.findRequiredViewAsType(source, R.id.patent_input_ipc_et, "field 'InputPatentIPC'", EditText.class);
    // Each radio group and its two buttons are bound separately, so the activity can read either
    // the group or a single button; no check-change listener is attached here.
    target.inputPatentWorkType = Utils.findRequiredViewAsType(source, R.id.patent_input_team_work_type_rg, "field 'inputPatentWorkType'", RadioGroup.class);
    target.inputPatentWorkTypeYes = Utils.findRequiredViewAsType(source, R.id.patent_input_type_yes, "field 'inputPatentWorkTypeYes'", RadioButton.class);
    target.inputPatentWorkTypeNo = Utils.findRequiredViewAsType(source, R.id.patent_input_type_no, "field 'inputPatentWorkTypeNo'", RadioButton.class);
    target.inputPatentPct = Utils.findRequiredViewAsType(source, R.id.patent_input_pct_rg, "field 'inputPatentPct'", RadioGroup.class);
    target.inputPatentPctYes = Utils.findRequiredViewAsType(source, R.id.patent_input_pct_yes, "field 'inputPatentPctYes'", RadioButton.class);
    target.inputPatentPctNo = Utils.findRequiredViewAsType(source, R.id.patent_input_pct_no, "field 'inputPatentPctNo'", RadioButton.class);
    // Layout containers such as this one and patent_more_tv_hide are bound as plain LinearLayouts
    // with no listener, so anything done with them is left to the activity.
    target.patent_input_pct_rg_pct_judge = Utils.findRequiredViewAsType(source, R.id.patent_input_pct_rg_pct_judge, "field 'patent_input_pct_rg_pct_judge'", LinearLayout.class);
    target.inputPctName = Utils.findRequiredViewAsType(source, R.id.patent_input_pct_name_et, "field 'inputPctName'", EditText.class);
    target.inputPctNumber = Utils.findRequiredViewAsType(source, R.id.patent_input_pct_number_et, "field 'inputPctNumber'", EditText.class);
    target.inputPatentComment = Utils.findRequiredViewAsType(source, R.id.patent_input_comment_et, "field 'inputPatentComment'", EditText.class);
    // Draft and upload share click with the pickers and the image; the activity gets the tapped
    // view and must tell them apart by it.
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
    target.patent_more_tv_hide = Utils.findRequiredViewAsType(source, R.id.patent_more_tv_hide, "field 'patent_more_tv_hide'", LinearLayout.class);
    // The image is the only non-text view with a listener; it is cast to ImageView, so a different
    // widget type under this id fails binding.
    view = Utils.findRequiredView(source, R.id.patent_more_img, "field 'patent_more_img' and method 'click'");
    target.patent_more_img = Utils.castView(view, R.id.patent_more_img, "field 'patent_more_img'", ImageView.class);
    viewMoreImg = view;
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
    // Reading target into a local lets the field be cleared first while the local is used to null
    // the activity's fields.
    UploadPatentResultsActivity target = this.target;
    // A repeat call fails here instead of hitting the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset, so activity code that runs after unbind sees
    // null for each.
    target.toolbar = null;
    target.inputPatentName = null;
    target.inputPatentType = null;
    target.inputPatentStatus = null;
    target.inputPatentRanking = null;
    target.inputPatentAuthor = null;
    target.inputPatentStart = null;
    target.inputPatentRequest = null;
    target.inputPatentAuthorization = null;
    target.inputPatentFg = null;
    target.inputPatentRelated = null;
    target.inputPatentPatentee = null;
    target.InputPatentIPC = null;
    target.inputPatentWorkType = null;
    target.inputPatentWorkTypeYes = null;
    target.inputPatentWorkTypeNo = null;
    target.inputPatentPct = null;
    target.inputPatentPctYes = null;
    target.inputPatentPctNo = null;
    target.patent_input_pct_rg_pct_judge = null;
    target.inputPctName = null;
    target.inputPctNumber = null;
    target.inputPatentComment = null;
    target.inputedDraft = null;
    target.inputedUpload = null;
    target.patent_more_tv_hide = null;
    target.patent_more_img = null;

    // Each saved view drops its listener, which is what held the captured activity; the view
    // fields are then cleared too.
    viewInputType.setOnClickListener(null);
    viewInputType = null;
    viewInputStatus.setOnClickListener(null);
    viewInputStatus = null;
    viewInputRanking.setOnClickListener(null);
    viewInputRanking = null;
    viewInputAuthor.setOnClickListener(null);
    viewInputAuthor = null;
    viewInputStart.setOnClickListener(null);
    viewInputStart = null;
    viewInputAuthorization.setOnClickListener(null);
    viewInputAuthorization = null;
    viewInputRelated.setOnClickListener(null);
    viewInputRelated = null;
    viewSaveAsDraft.setOnClickListener(null);
    viewSaveAsDraft = null;
    viewSaveAsUpload.setOnClickListener(null);
    viewSaveAsUpload = null;
    viewMoreImg.setOnClickListener(null);
    viewMoreImg = null;
  }
}
