/*
 * Binds the five views of DraftlistpageActivity in ButterKnife style. Each one is looked up by id
 * in a source view, checked for type and stored in the activity's field. unbind sets those fields
 * to null again, and it fails if it is called a second time.
 */
package com.jalbebex.research.module_results.activity1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalbebex.research.R;

public class DraftlistpageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are set. It is cleared by unbind, and that cleared state is how a
   * repeated unbind is detected.
   */
  private DraftlistpageActivity target;

  @UiThread
  public DraftlistpageActivity_ViewBinding(DraftlistpageActivity target) {
    // With no source view given, the lookup runs over the activity's whole window decor view, so
    // the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftlistpageActivity_ViewBinding(DraftlistpageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field when the id is missing
    // or the view has another type. The view is never silently left null.
    target.draftlistpagereturn = Utils.findRequiredViewAsType(source, R.id.draftlistpage_return, "field 'draftlistpagereturn'", ImageView.class);
    target.draftlistpagename = Utils.findRequiredViewAsType(source, R.id.draftlistpage_name, "field 'draftlistpagename'", TextView.class);
    target.draftlistpagerecycler = Utils.findRequiredViewAsType(source, R.id.draftlistpage_recycler, "field 'draftlistpagerecycler'", XRecyclerView.class);
    target.resultslistpagenull = Utils.findRequiredViewAsType(source, R.id.resultslistpage_null, "field 'resultslistpagenull'", LinearLayout.class);
    target.draftlistpage_upload = Utils.findRequiredViewAsType(source, R.id.draftlistpage_upload, "field 'draftlistpage_upload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftlistpageActivity target = this.target;
    // The target is cleared before the fields, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draftlistpagereturn = null;
    target.draftlistpagename = null;
    target.draftlistpagerecycler = null;
    target.resultslistpagenull = null;
    target.draftlistpage_upload = null;
  }
}
