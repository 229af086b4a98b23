/*
 * Binds the author list screen's toolbar, RecyclerView and add button by id. Clicks on the add
 * button reach the activity's click method through a debounced listener. unbind clears the three
 * fields and the listener, and throws if it is called a second time.
 */
package com.jalbebex.research.module_results.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class AuthorListActivity_ViewBinding implements Unbinder {
  private AuthorListActivity target;

  /**
   * Kept so unbind can detach the click listener after the fields are cleared.
   */
  private View viewAddAuthorInformation;

  @UiThread
  public AuthorListActivity_ViewBinding(AuthorListActivity target) {
    // Resolves ids against the decor view, so they must be in the activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorListActivity_ViewBinding(final AuthorListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.authorRv = Utils.findRequiredViewAsType(source, R.id.info_author_rl, "field 'authorRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_author_information, "field 'addauthor' and method 'click'");
    target.addauthor = Utils.castView(view, R.id.add_author_information, "field 'addauthor'", TextView.class);
    viewAddAuthorInformation = view;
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
    AuthorListActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.authorRv = null;
    target.addauthor = null;

    viewAddAuthorInformation.setOnClickListener(null);
    viewAddAuthorInformation = null;
  }
}
