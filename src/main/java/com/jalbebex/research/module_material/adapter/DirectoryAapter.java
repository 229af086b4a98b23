/*
 * Shows a list of DirectoryBean entries in a RecyclerView, one head_adapter row per entry with its
 * name and its page value. The adapter keeps a reference to the caller's list, so changes to that
 * list appear only after the caller notifies the adapter. Each inflated row looks up its three
 * views once, in the ViewHolder, and binding then only sets text and visibility.
 */
package com.jalbebex.research.module_material.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbebex.research.R;
import com.jalbebex.research.module_material.bean.DirectoryBean;

import java.util.List;

public class DirectoryAapter extends RecyclerView.Adapter<DirectoryAapter.ViewHolder> {
    private Context context;
    private List<DirectoryBean> list;

    public DirectoryAapter(Context context, List<DirectoryBean> datalist) {
        this.context = context;
        list = datalist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout root's own params are dropped. The next lines
        // replace them with match-parent width and wrap-content height.
        View view = LayoutInflater.from(context).inflate(R.layout.head_adapter, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(ViewHolder holder,  int position ) {
        holder.head_adapter_name.setText(list.get(position).getName());
        holder.head_adapter_shu.setText(list.get(position).getNumberOfPages());
        // Set on every bind, so a row shows all three views whatever visibility the layout
        // declares.
        holder.head_adapter_name.setVisibility(View.VISIBLE);
        holder.head_adapter_shu.setVisibility(View.VISIBLE);
        holder.head_adapter_relative.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout head_adapter_relative;
        private TextView head_adapter_name;
        private TextView head_adapter_shu;

        public ViewHolder(View itemView) {
            super(itemView);
            head_adapter_relative = itemView.findViewById(R.id.head_adapter_relative);
            head_adapter_name = itemView.findViewById(R.id.head_adapter_name);
            head_adapter_shu = itemView.findViewById(R.id.head_adapter_shu);
        }
    }
}
