/*
 * Connects UploadAwardResultsActivity's fields to its layout: a toolbar, a radio group with two
 * radio buttons, four text inputs and seven tappable text fields. Only the seven tappable fields
 * get listeners, and each passes the tapped view to the activity's click method. The radio group
 * and its buttons are bound here without any handler. Construction must follow setting the content
 * view, because every widget is required and a missing id throws. unbind releases all of it once,
 * and a second call throws.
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

public class UploadAwardResultsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private UploadAwardResultsActivity target;

  /**
   * Private references to the seven clickable widgets; unbind needs them after the activity's
   * fields are already nulled.
   */
  private View awardStartView;

  private View awardLevelView;

  private View awardGradeView;

  private View awardCategoriesView;

  private View awardRelatedView;

  private View draftView;

  private View uploadView;

  @UiThread
  public UploadAwardResultsActivity_ViewBinding(UploadAwardResultsActivity target) {
    // The decor view covers the entire window, which suits an activity binding its own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadAwardResultsActivity_ViewBinding(UploadAwardResultsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    // The group and both of its buttons are looked up separately by id; nothing here checks that
    // the buttons belong to this group.
    target.inputedAwardType = Utils.findRequiredViewAsType(source, R.id.award_input_type_rg, "field 'inputedAwardType'", RadioGroup.class);
    target.inputedAwardTypeResult = Utils.findRequiredViewAsType(source, R.id.award_input_type_result, "field 'inputedAwardTypeResult'", RadioButton.class);
    target.inputedAwardTypeTalents = Utils.findRequiredViewAsType(source, R.id.award_input_type_talents, "field 'inputedAwardTypeTalents'", RadioButton.class);
    target.inputedAwardName = Utils.findRequiredViewAsType(source, R.id.award_input_name_et, "field 'inputedAwardName'", EditText.class);
    target.inputedAwardResultName = Utils.findRequiredViewAsType(source, R.id.award_input_resultname_et, "field 'inputedAwardResultName'", EditText.class);
    target.inputedAwardResultDepartment = Utils.findRequiredViewAsType(source, R.id.award_input_department_et, "field 'inputedAwardResultDepartment'", EditText.class);
    // The quoted description appears in the exception message if award_input_start_tv is missing,
    // which helps locate a layout that lost the id.
    view = Utils.findRequiredView(source, R.id.award_input_start_tv, "field 'inputedAwardResultStart' and method 'click'");
    target.inputedAwardResultStart = Utils.castView(view, R.id.award_input_start_tv, "field 'inputedAwardResultStart'", TextView.class);
    awardStartView = view;
    // Debouncing means a double tap reaches click once: after a tap, all such listeners stay
    // disabled until a posted re-enable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each of the seven listeners calls click with its own view, so click tells level, grade,
        // categories and the others apart only by that view.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.award_input_level_tv, "field 'inputedAwardResultLevel' and method 'click'");
    target.inputedAwardResultLevel = Utils.castView(view, R.id.award_input_level_tv, "field 'inputedAwardResultLevel'", TextView.class);
    awardLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.award_input_grade_tv, "field 'inputedAwardResultGrade' and method 'click'");
    target.inputedAwardResultGrade = Utils.castView(view, R.id.award_input_grade_tv, "field 'inputedAwardResultGrade'", TextView.class);
    awardGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.award_input_categories_tv, "field 'inputedAwardResultCategories' and method 'click'");
    target.inputedAwardResultCategories = Utils.castView(view, R.id.award_input_categories_tv, "field 'inputedAwardResultCategories'", TextView.class);
    awardCategoriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // This code assigns target fields directly, so each bound field in the activity must be
    // non-private. Renaming one there, such as inputedAwardResulRrelated, means renaming it here
    // too.
    view = Utils.findRequiredView(source, R.id.award_input_related_tv, "field 'inputedAwardResulRrelated' and method 'click'");
    target.inputedAwardResulRrelated = Utils.castView(view, R.id.award_input_related_tv, "field 'inputedAwardResulRrelated'", TextView.class);
    awardRelatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.inputedAwardResulComment = Utils.findRequiredViewAsType(source, R.id.award_input_comment_et, "field 'inputedAwardResulComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_as_draft, "field 'inputedDraft' and method 'click'");
    target.inputedDraft = Utils.castView(view, R.id.save_as_draft, "field 'inputedDraft'", TextView.class);
    draftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_as_upload, "field 'inputedUpload' and method 'click'");
    target.inputedUpload = Utils.castView(view, R.id.save_as_upload, "field 'inputedUpload'", TextView.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadAwardResultsActivity target = this.target;
    // Nulling the field before clearing anything else makes this check fire on any repeated
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fifteen activity fields are cleared here, matching every assignment in the constructor. A
    // field added to the constructor needs a matching line here.
    target.toolbar = null;
    target.inputedAwardType = null;
    target.inputedAwardTypeResult = null;
    target.inputedAwardTypeTalents = null;
    target.inputedAwardName = null;
    target.inputedAwardResultName = null;
    target.inputedAwardResultDepartment = null;
    target.inputedAwardResultStart = null;
    target.inputedAwardResultLevel = null;
    target.inputedAwardResultGrade = null;
    target.inputedAwardResultCategories = null;
    target.inputedAwardResulRrelated = null;
    target.inputedAwardResulComment = null;
    target.inputedDraft = null;
    target.inputedUpload = null;

    // Listeners are removed only from the seven clickable widgets, the only ones that were given
    // one.
    awardStartView.setOnClickListener(null);
    awardStartView = null;
    awardLevelView.setOnClickListener(null);
    awardLevelView = null;
    awardGradeView.setOnClickListener(null);
    awardGradeView = null;
    awardCategoriesView.setOnClickListener(null);
    awardCategoriesView = null;
    awardRelatedView.setOnClickListener(null);
    awardRelatedView = null;
    draftView.setOnClickListener(null);
    draftView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
