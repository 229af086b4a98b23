/*
 * Stand-in for Android-PickerView 4.x OnOptionsSelectListener: the indexes chosen on 确定.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
