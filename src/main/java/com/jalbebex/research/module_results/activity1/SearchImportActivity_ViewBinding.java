/*
 * Binds the four views of SearchImportActivity to its fields by resource id, using Butter Knife's
 * Unbinder contract. The constructor looks each view up and assigns it. unbind() sets every field
 * back to null and can succeed only once.
 */
package com.jalbebex.research.module_results.activity1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;

public class SearchImportActivity_ViewBinding implements Unbinder {
  private SearchImportActivity target;

  @UiThread
  public SearchImportActivity_ViewBinding(SearchImportActivity target) {
    // Binds against the activity window's decor view, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchImportActivity_ViewBinding(SearchImportActivity target, View source) {
    this.target = target;

    // A "required" lookup throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.searchimportreturn = Utils.findRequiredViewAsType(source, R.id.searchimport_return, "field 'searchimportreturn'", ImageView.class);
    target.searchimporttext = Utils.findRequiredViewAsType(source, R.id.searchimport_text, "field 'searchimporttext'", TextView.class);
    target.searchimportmanagementresults = Utils.findRequiredViewAsType(source, R.id.searchimport_managementresults, "field 'searchimportmanagementresults'", TextView.class);
    target.searchimportcontinuetosearch = Utils.findRequiredViewAsType(source, R.id.searchimport_continuetosearch, "field 'searchimportcontinuetosearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchImportActivity target = this.target;
    // A second unbind() throws here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so a repeat call hits the check above.
    this.target = null;

    target.searchimportreturn = null;
    target.searchimporttext = null;
    target.searchimportmanagementresults = null;
    target.searchimportcontinuetosearch = null;
  }
}
