/*
 * Connects an EditPersonalInfoActivity to its layout. The constructor looks up each view by id
 * under a root view and stores it in the activity's field. For the nine profile rows it also
 * attaches a click listener that forwards to the activity's click(View). unbind() reverses this
 * once, clearing the activity's fields and removing the listeners. The binding must be created
 * after the views exist under the root, and unbound at most once, because a second unbind throws
 * IllegalStateException.
 */
package com.jalbebex.research.module_home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class EditPersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; setting it to null is what marks the binding as cleared.
   */
  private EditPersonalInfoActivity target;

  /**
   * This and the eight fields below keep each clickable row's view, so unbind can detach its
   * listener later; the activity only holds the typed copies.
   */
  private View personHeaderImgView;

  private View personNameTvView;

  private View personEnNameTvView;

  private View personGenderTvView;

  private View personSchoolTvView;

  private View personJobTvView;

  private View personEducationTvView;

  private View personBirthTvView;

  private View personResearchTvView;

  @UiThread
  public EditPersonalInfoActivity_ViewBinding(EditPersonalInfoActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content; it must run after the content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPersonalInfoActivity_ViewBinding(final EditPersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type, and the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    // Each row is fetched once as a plain View for the listener and cast separately for the
    // activity field, so the same object serves both.
    view = Utils.findRequiredView(source, R.id.person_header_img, "field 'headerImg' and method 'click'");
    target.headerImg = Utils.castView(view, R.id.person_header_img, "field 'headerImg'", ImageView.class);
    personHeaderImgView = view;
    // The debouncing listener drops further clicks until it re-enables itself on the main thread,
    // so a quick double tap reaches click once. All nine rows share one target method, which must
    // tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_name_tv, "field 'personName' and method 'click'");
    target.personName = Utils.castView(view, R.id.person_name_tv, "field 'personName'", TextView.class);
    personNameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_en_name_tv, "field 'personEnName' and method 'click'");
    target.personEnName = Utils.castView(view, R.id.person_en_name_tv, "field 'personEnName'", TextView.class);
    personEnNameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_gender_tv, "field 'personGender' and method 'click'");
    target.personGender = Utils.castView(view, R.id.person_gender_tv, "field 'personGender'", TextView.class);
    personGenderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_school_tv, "field 'personSchool' and method 'click'");
    target.personSchool = Utils.castView(view, R.id.person_school_tv, "field 'personSchool'", TextView.class);
    personSchoolTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_job_tv, "field 'personJob' and method 'click'");
    target.personJob = Utils.castView(view, R.id.person_job_tv, "field 'personJob'", TextView.class);
    personJobTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_education_tv, "field 'personEdu' and method 'click'");
    target.personEdu = Utils.castView(view, R.id.person_education_tv, "field 'personEdu'", TextView.class);
    personEducationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_birth_tv, "field 'personBirth' and method 'click'");
    target.personBirth = Utils.castView(view, R.id.person_birth_tv, "field 'personBirth'", TextView.class);
    personBirthTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_research_tv, "field 'personResearch' and method 'click'");
    target.personResearch = Utils.castView(view, R.id.person_research_tv, "field 'personResearch'", TextView.class);
    personResearchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Bound as a field only, with no listener, so unbind has no listener to remove for it.
    target.btn = Utils.findRequiredViewAsType(source, R.id.exit_login_btn, "field 'btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPersonalInfoActivity target = this.target;
    // Copying to a local and setting the field to null first makes a second unbind fail fast
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released while the activity object itself
    // lives on.
    target.toolbar = null;
    target.headerImg = null;
    target.personName = null;
    target.personEnName = null;
    target.personGender = null;
    target.personSchool = null;
    target.personJob = null;
    target.personEdu = null;
    target.personBirth = null;
    target.personResearch = null;
    target.btn = null;

    // The listeners must be removed too, because each anonymous listener holds the activity as
    // target and would keep it reachable through the views.
    personHeaderImgView.setOnClickListener(null);
    personHeaderImgView = null;
    personNameTvView.setOnClickListener(null);
    personNameTvView = null;
    personEnNameTvView.setOnClickListener(null);
    personEnNameTvView = null;
    personGenderTvView.setOnClickListener(null);
    personGenderTvView = null;
    personSchoolTvView.setOnClickListener(null);
    personSchoolTvView = null;
    personJobTvView.setOnClickListener(null);
    personJobTvView = null;
    personEducationTvView.setOnClickListener(null);
    personEducationTvView = null;
    personBirthTvView.setOnClickListener(null);
    personBirthTvView = null;
    personResearchTvView.setOnClickListener(null);
    personResearchTvView = null;
  }
}
