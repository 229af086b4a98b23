/*
 * Callback for a click on a view, passed along with an integer position.
 */
package com.jalbebex.research.module_media_revert.widget;

import android.view.View;

public interface OnPositionClickListener {

    void onPositionClick(View v, int position);

}
