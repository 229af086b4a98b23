/*
 * Callback a dialog calls with the position of the clicked item.
 */
package com.jalbebex.research.module_media_revert.basic;

public interface BasicDialogListener {

    void onDialogClick(int position);
}
