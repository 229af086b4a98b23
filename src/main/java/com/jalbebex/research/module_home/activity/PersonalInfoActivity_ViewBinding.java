/*
 * Connects a PersonalInfoActivity to its layout. It stores ten views in the activity's fields and
 * attaches a debounced listener on seven views that forwards to the activity's click(View). Two
 * views get both a field and a listener, and eight get only a field. Five layout rows get only a
 * listener and are referenced solely by this binding. unbind() clears both sets once; calling it
 * again throws IllegalStateException.
 */
package com.jalbebex.research.module_home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbebex.research.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * These seven fields hold every view that has a listener, including the five rows the activity
   * never sees, so unbind can detach them.
   */
  private View perNameZiliaoView;

  private View perBackReturnView;

  private View perChangeTelLayView;

  private View perBindInfoLayView;

  private View perNiceLayView;

  private View perFeedBackLayView;

  private View perAboutUsLayView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Searches the whole window from the decor view, which requires the content view to be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // These are field-only views: a missing id or a mismatched type throws, with the quoted name
    // in the message.
    target.back = Utils.findRequiredViewAsType(source, R.id.per_back_iv, "field 'back'", FrameLayout.class);
    target.usrHeaderIv = Utils.findRequiredViewAsType(source, R.id.per_header_iv, "field 'usrHeaderIv'", ImageView.class);
    target.usrName = Utils.findRequiredViewAsType(source, R.id.per_name_tv, "field 'usrName'", TextView.class);
    target.usrGenderIv = Utils.findRequiredViewAsType(source, R.id.per_gender_iv, "field 'usrGenderIv'", ImageView.class);
    target.usrJob = Utils.findRequiredViewAsType(source, R.id.per_job_tv, "field 'usrJob'", TextView.class);
    target.isBindIv = Utils.findRequiredViewAsType(source, R.id.per_is_bind_iv, "field 'isBindIv'", ImageView.class);
    // The description covers both uses, because one lookup feeds both the field and the listener.
    view = Utils.findRequiredView(source, R.id.per_name_ziliao, "field 'per_name_ziliao' and method 'click'");
    target.per_name_ziliao = Utils.castView(view, R.id.per_name_ziliao, "field 'per_name_ziliao'", TextView.class);
    perNameZiliaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.per_back_return, "field 'per_back_return' and method 'click'");
    target.per_back_return = Utils.castView(view, R.id.per_back_return, "field 'per_back_return'", ImageView.class);
    perBackReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.per_name_gender = Utils.findRequiredViewAsType(source, R.id.per_name_gender, "field 'per_name_gender'", ImageView.class);
    target.per_back_avatar = Utils.findRequiredViewAsType(source, R.id.per_back_avatar, "field 'per_back_avatar'", ImageView.class);
    // Looked up only to attach the listener; the activity gets no reference to this row, so click
    // must identify it by the view it receives.
    view = Utils.findRequiredView(source, R.id.per_change_tel_lay, "method 'click'");
    perChangeTelLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.per_bind_info_lay, "method 'click'");
    perBindInfoLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.per_nice_lay, "method 'click'");
    perNiceLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.per_feed_back_lay, "method 'click'");
    perFeedBackLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.per_about_us_lay, "method 'click'");
    perAboutUsLayView = view;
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
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting the target to null before anything else makes a repeated unbind throw rather than
    // touch fields that are already cleared.
    this.target = null;

    target.back = null;
    target.usrHeaderIv = null;
    target.usrName = null;
    target.usrGenderIv = null;
    target.usrJob = null;
    target.isBindIv = null;
    target.per_name_ziliao = null;
    target.per_back_return = null;
    target.per_name_gender = null;
    target.per_back_avatar = null;

    // Removing the listeners drops each anonymous listener's hold on the activity, including for
    // the five rows the activity never stored.
    perNameZiliaoView.setOnClickListener(null);
    perNameZiliaoView = null;
    perBackReturnView.setOnClickListener(null);
    perBackReturnView = null;
    perChangeTelLayView.setOnClickListener(null);
    perChangeTelLayView = null;
    perBindInfoLayView.setOnClickListener(null);
    perBindInfoLayView = null;
    perNiceLayView.setOnClickListener(null);
    perNiceLayView = null;
    perFeedBackLayView.setOnClickListener(null);
    perFeedBackLayView = null;
    perAboutUsLayView.setOnClickListener(null);
    perAboutUsLayView = null;
  }
}
