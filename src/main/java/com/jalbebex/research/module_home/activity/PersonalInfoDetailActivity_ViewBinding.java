/*
 * Connects PersonalInfoDetailActivity's annotated fields and its click handler to the views in its
 * layout, and undoes the link on unbind. The constructor looks up every view by id and fails if a
 * view is missing or has the wrong type. It keeps the two clickable views so their listeners can
 * be removed later, and routes taps on both to the activity's click method.
 */
package com.jalbebex.research.module_home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class PersonalInfoDetailActivity_ViewBinding implements Unbinder {
  private PersonalInfoDetailActivity target;

  /**
   * Kept only so unbind can detach its listener; the activity's headerImg field is set to null
   * separately.
   */
  private View headerImgView;

  private View exitLoginBtnView;

  @UiThread
  public PersonalInfoDetailActivity_ViewBinding(PersonalInfoDetailActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoDetailActivity_ViewBinding(final PersonalInfoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    // The avatar is looked up once and serves both as the headerImg field and as a click source.
    // The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.person_header_img, "field 'headerImg' and method 'click'");
    target.headerImg = Utils.castView(view, R.id.person_header_img, "field 'headerImg'", ImageView.class);
    headerImgView = view;
    // The debouncing listener guards against rapid repeated taps, so a quick double tap reaches
    // click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.personName = Utils.findRequiredViewAsType(source, R.id.person_name_tv, "field 'personName'", TextView.class);
    target.personEnName = Utils.findRequiredViewAsType(source, R.id.person_en_name_tv, "field 'personEnName'", TextView.class);
    target.personGender = Utils.findRequiredViewAsType(source, R.id.person_gender_tv, "field 'personGender'", TextView.class);
    target.personSchool = Utils.findRequiredViewAsType(source, R.id.person_school_tv, "field 'personSchool'", TextView.class);
    target.personJob = Utils.findRequiredViewAsType(source, R.id.person_job_tv, "field 'personJob'", TextView.class);
    target.personEdu = Utils.findRequiredViewAsType(source, R.id.person_education_tv, "field 'personEdu'", TextView.class);
    target.personBirth = Utils.findRequiredViewAsType(source, R.id.person_birth_tv, "field 'personBirth'", TextView.class);
    target.personResearch = Utils.findRequiredViewAsType(source, R.id.person_research_tv, "field 'personResearch'", TextView.class);
    // The logout button has no field, so it is only looked up, kept for unbind and wired to click.
    view = Utils.findRequiredView(source, R.id.exit_login_btn, "method 'click'");
    exitLoginBtnView = view;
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
    PersonalInfoDetailActivity target = this.target;
    // Because the first call sets target to null, a second unbind throws; callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Clearing the listeners stops these views from calling into the released activity.
    headerImgView.setOnClickListener(null);
    headerImgView = null;
    exitLoginBtnView.setOnClickListener(null);
    exitLoginBtnView = null;
  }
}
