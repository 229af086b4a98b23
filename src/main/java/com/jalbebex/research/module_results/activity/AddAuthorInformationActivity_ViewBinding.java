/*
 * Binds the author form's views into the activity's fields by id. Clicks on the save button, the
 * ranking field and the authorship field are routed to the activity's click method. Each lookup
 * fails when its id is missing or the view has another type, and the message names the field.
 * unbind clears every field, detaches the three listeners, and may run only once.
 */
package com.jalbebex.research.module_results.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class AddAuthorInformationActivity_ViewBinding implements Unbinder {
  private AddAuthorInformationActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View viewAuthorshipInputTv;

  private View viewAuthorRankingInputTv;

  private View viewSaveAuthorBtn;

  @UiThread
  public AddAuthorInformationActivity_ViewBinding(AddAuthorInformationActivity target) {
    // Uses the window's decor view as the root, so every id must be in the activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAuthorInformationActivity_ViewBinding(final AddAuthorInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    view = Utils.findRequiredView(source, R.id.save_author_btn, "field 'save' and method 'click'");
    target.save = Utils.castView(view, R.id.save_author_btn, "field 'save'", Button.class);
    viewSaveAuthorBtn = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one has been handled, so a
    // quick double tap runs click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // add_unit must exist in this layout too, or binding fails when the screen starts.
    target.addunit = Utils.findRequiredViewAsType(source, R.id.add_unit, "field 'addunit'", TextView.class);
    target.addView = Utils.findRequiredViewAsType(source, R.id.ll_addView, "field 'addView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.author_ranking_input_tv, "field 'authorSort' and method 'click'");
    target.authorSort = Utils.castView(view, R.id.author_ranking_input_tv, "field 'authorSort'", TextView.class);
    viewAuthorRankingInputTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.authorname = Utils.findRequiredViewAsType(source, R.id.author_name_input_tv, "field 'authorname'", EditText.class);
    target.authorunit = Utils.findRequiredViewAsType(source, R.id.author_unit_input_et, "field 'authorunit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.authorship_input_tv, "field 'authorShip' and method 'click'");
    target.authorShip = Utils.castView(view, R.id.authorship_input_tv, "field 'authorShip'", TextView.class);
    viewAuthorshipInputTv = view;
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
    AddAuthorInformationActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.save = null;
    target.addunit = null;
    target.addView = null;
    target.authorSort = null;
    target.authorname = null;
    target.authorunit = null;
    target.authorShip = null;

    // Listeners are removed so the views no longer reference the activity.
    viewSaveAuthorBtn.setOnClickListener(null);
    viewSaveAuthorBtn = null;
    viewAuthorRankingInputTv.setOnClickListener(null);
    viewAuthorRankingInputTv = null;
    viewAuthorshipInputTv.setOnClickListener(null);
    viewAuthorshipInputTv = null;
  }
}
