/*
 * Feeds a ListView with one head_adapter row per result of a material entry, showing the result's
 * name and the page it starts on. Page numbers follow the same plain and duplex rules as the
 * RecyclerView header adapter, but there is no essence mode. The value written to Hawk goes under
 * its own key, "size1s". Views are reused through a holder kept in each row view's tag.
 */
package com.jalbebex.research.module_material.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.jalbebex.research.R;
import com.jalbebex.research.module_material.bean.MaterialListBean;

public class ListViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private MaterialListBean.ListBean list;
    TextView head_adapter_dash;
    TextView head_adapter_name;
    TextView head_adapter_shu;


    public ListViewAdapter(Context context, MaterialListBean.ListBean datas) {
        mInflater = LayoutInflater.from(context);
        list = datas;
    }

    public int getCount() {
        return list.getMaterialResults().size();
    }

    public Object getItem(int position) {
        return list.getMaterialResults().get(position);
    }

    /**
     * The row position doubles as the id, so an id names a different result once results are
     * inserted or removed.
     */
    public long getItemId(int pos) {
        return pos;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflated against the parent without attaching it, so the layout's own params apply.
            // This happens only when the ListView offers no view to reuse.
            convertView = mInflater.inflate(R.layout.head_adapter, parent, false);
            holder = new ViewHolder();
            holder.head_adapter_dash = convertView.findViewById(R.id.head_adapter_dash);
            holder.head_adapter_name = (TextView) convertView.findViewById(R.id.head_adapter_name);
            holder.head_adapter_shu = (TextView) convertView.findViewById(R.id.head_adapter_shu);
            // The holder is stored in the view's tag so that a reused view skips the id lookups
            // above.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Duplex 0 counts every picture as one page. Other values round an odd picture count up by
        // one page.
        if (list.getDuplexPrint() == 0) {
            holder.head_adapter_name.setText(list.getMaterialResults().get(position).getResult().getName());
            holder.head_adapter_dash.setVisibility(View.VISIBLE);
            // Row 0 resets the counter to 1. Later rows add the previous result's picture count to
            // the previous row's number, which is worked out again from the list for every row.
            if (position == 0) {
                holder.head_adapter_shu.setText("1");
                Hawk.put("size1s", 1);
            } else {
                int previousPage = list.startPage(position - 1);
                int size = list.getMaterialResults().get(position - 1).getPictures().size();
                int pageNumber = previousPage + size;
                holder.head_adapter_shu.setText(pageNumber+"");
                Hawk.put("size1s", pageNumber);
            }
        }else {
            holder.head_adapter_name.setText(list.getMaterialResults().get(position).getResult().getName());
            holder.head_adapter_dash.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.head_adapter_shu.setText("1");
                Hawk.put("size1s", 1);
            } else {
                int previousPage = list.startPage(position - 1);
                int size = list.getMaterialResults().get(position - 1).getPictures().size();
                int pageNumber = previousPage + size;
                // Example: a previous start of 4 with 2 pictures gives 6, kept as is. With 3
                // pictures the sum 7 becomes 8.
                if (size%2 == 0){
                    holder.head_adapter_shu.setText(pageNumber+"");
                    Hawk.put("size1s", pageNumber);
                }else {
                    int nextPage = pageNumber + 1;
                    holder.head_adapter_shu.setText(nextPage+"");
                    Hawk.put("size1s", nextPage);
                }
            }
        }

        // Whether new or reused, the view is returned with this position's name and number bound.
        return convertView;
    }
}
