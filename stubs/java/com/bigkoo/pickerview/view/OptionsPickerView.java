/*
 * Stand-in for Android-PickerView 4.x OptionsPickerView: shows the items of setPicker() in a single-choice
 * ListView (android.R.id.list, each item's toString()); a tap marks a row, 确定 (android.R.id.button1)
 * reports its index as options1 (options2 and options3 are 0). The first row is marked at the start.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private ListView listView;
    private int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected View createPicker(Context context) {
        listView = new ListView(context);
        listView.setId(android.R.id.list);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected = position;
            }
        });
        return listView;
    }

    public void setPicker(List<T> optionsItems) {
        List<String> labels = new ArrayList<>();
        if (optionsItems != null) {
            for (T item : optionsItems) {
                labels.add(String.valueOf(item));
            }
        }
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, labels));
        selected = 0;
        if (!labels.isEmpty()) {
            listView.setItemChecked(0, true);
        }
    }

    @Override
    protected void returnData() {
        if (listener != null && listView.getAdapter() != null && listView.getAdapter().getCount() > 0) {
            listener.onOptionsSelect(selected, 0, 0, null);
        }
    }
}
