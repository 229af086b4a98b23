/*
 * Renders a list of project records as RecyclerView rows, each showing a one-based row number, the
 * name, the authorize date, the project type name and the authorized fee with a 万 suffix. The list
 * passed to the constructor is kept by reference and read on every bind, so changes to it appear
 * only after the owner notifies the adapter. A tap on a row is forwarded with the row's position
 * through the onClickLinstener callback, if one has been set.
 */
package com.jalbebex.research.module_researches.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbebex.research.R;
import com.jalbebex.research.module_results.bean1.SynchronizeBean;

import java.util.ArrayList;

public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ViewHolder> {


    /**
     * Optional tap callback; it stays null until setOnClickLinstener is called, and while it is
     * null taps are ignored.
     */
    ProjectAdapter.onClickLinstener onClickLinstener;

    public void setOnClickLinstener(ProjectAdapter.onClickLinstener onClickLinstener) {
        this.onClickLinstener = onClickLinstener;
    }

    private Context context;

    private ArrayList<SynchronizeBean.BodyBean.DataBean> list6;

    public ProjectAdapter(Context context, ArrayList<SynchronizeBean.BodyBean.DataBean> datalist) {
        this.context = context;
        this.list6 = datalist;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout attributes of the row's root, so explicit
        // params are set next to make each row fill the list's width and wrap its height.
        View view = LayoutInflater.from(context).inflate(R.layout.project_adapter, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Row numbers are one-based: position 0 shows "1" and position 4 shows "5".
        int positions = position + 1;
        holder.project_adapter_iv.setText("" + positions);
        holder.project_adapter_title.setText(list6.get(position).getName());
        holder.project_adapter_time.setText(list6.get(position).getAuthorizeDate());
        holder.project_adapter_project.setText(list6.get(position).getProjectTypeName());
        // The fee value is concatenated as-is with the 万 suffix, so a value of 12.5 displays as
        // "12.5万".
        holder.project_adapter_funding.setText((list6.get(position).getFeeAuthorize()) + "万");


        // A new listener is attached on every bind and captures the position being bound; the
        // callback is checked when the tap happens, so a callback set after binding still receives
        // taps.
        holder.project_adapter_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickLinstener != null) {
                    onClickLinstener.setDetails(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list6.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout project_adapter_total;
        private TextView project_adapter_iv;
        private TextView project_adapter_title;
        private TextView project_adapter_time;
        private TextView project_adapter_project;
        private TextView project_adapter_funding;

        public ViewHolder(View itemView) {
            super(itemView);
            project_adapter_total = itemView.findViewById(R.id.project_adapter_total);
            project_adapter_iv = itemView.findViewById(R.id.project_adapter_iv);
            project_adapter_title = itemView.findViewById(R.id.project_adapter_title);
            project_adapter_time = itemView.findViewById(R.id.project_adapter_time);
            project_adapter_project = itemView.findViewById(R.id.project_adapter_project);
            project_adapter_funding = itemView.findViewById(R.id.project_adapter_funding);
        }

    }


    /**
     * 点击接口
     */
    public interface onClickLinstener {
        /**
         * Receives the tapped row view and its position, which indexes the list given to the
         * constructor.
         */
        void setDetails(View view, int position);
    }

    /**
     * Places the given drawable resource at the right side of the text, sized to its minimum width
     * and height.
     */
    private void setDrawablePullDownOrUp(Context context, TextView textView, int res) {

        Drawable dwRight = ContextCompat.getDrawable(context, res);
        //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        dwRight.setBounds(0, 0, dwRight.getMinimumWidth(), dwRight.getMinimumHeight());

        textView.setCompoundDrawables(null, null, dwRight, null);
    }
}
