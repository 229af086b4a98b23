/*
 * Binds SuggestionsActivity's toolbar, two text inputs and submit button into its package-visible
 * fields, and nulls them on unbind. The single-argument constructor searches from the window's
 * decor view. The two-argument constructor does the lookups and accepts any root view that holds
 * these ids. unbind works only once; a second call throws.
 */
package com.jalbebex.research.module_home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class SuggestionsActivity_ViewBinding implements Unbinder {
	private SuggestionsActivity target;

	@UiThread
	public SuggestionsActivity_ViewBinding(SuggestionsActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SuggestionsActivity_ViewBinding(SuggestionsActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent or the view has another type, naming the field in
		// the message. A layout missing any of these four views therefore fails at bind time.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
		target.suggestionsphoneinputet = Utils.findRequiredViewAsType(source, R.id.suggestions_phone_input_et, "field 'suggestionsphoneinputet'", EditText.class);
		target.suggestionsinputet = Utils.findRequiredViewAsType(source, R.id.suggestions_input_et, "field 'suggestionsinputet'", EditText.class);
		target.suggestionssubmitbtn = Utils.findRequiredViewAsType(source, R.id.suggestions_submit_btn, "field 'suggestionssubmitbtn'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SuggestionsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.suggestionsphoneinputet = null;
		target.suggestionsinputet = null;
		target.suggestionssubmitbtn = null;
	}
}
