/*
 * Stand-in for Android-PickerView 4.x TimePickerView (year-month-day): a DatePicker (the only DatePicker in
 * the dialog, id android.R.id.input) that starts on today; 确定 (android.R.id.button1) reports the chosen
 * day, with the current time of day, as a Date.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener listener;
    private DatePicker datePicker;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected View createPicker(Context context) {
        datePicker = new DatePicker(context);
        datePicker.setId(android.R.id.input);
        return datePicker;
    }

    @Override
    protected void returnData() {
        if (listener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            listener.onTimeSelect(calendar.getTime(), null);
        }
    }
}
