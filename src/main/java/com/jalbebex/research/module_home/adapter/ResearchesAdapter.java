/*
 * Shows a RecyclerView list of BusinessBean.ListBean items, each row an icon loaded from a URL
 * plus a title, and passes row taps to a listener the caller registers. The adapter keeps the list
 * given to its constructor and reads it on every bind and count. The listener is looked up only
 * when a row is tapped, so it can be set before or after rows are bound.
 */
package com.jalbebex.research.module_home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import code.shiming.com.imageloader471.ImageLoader;

import com.jalbebex.research.R;
import com.jalbebex.research.module_researches.bean.BusinessBean;

import java.util.ArrayList;

public class ResearchesAdapter extends RecyclerView.Adapter<ResearchesAdapter.ViewHolder>{
    private Context context;
    private ArrayList<BusinessBean.ListBean> dataList;

    /**
     * Stays null until setOnClickLinstener is called; taps are ignored while it is null.
     */
    onClickLinstener onClickLinstener;
    public ResearchesAdapter(Context context, ArrayList<BusinessBean.ListBean> datalist) {
        this.context = context;
        this.dataList = datalist;
    }
    public void setOnClickLinstener(onClickLinstener onClickLinstener){
        this.onClickLinstener=onClickLinstener;
    }
    public interface onClickLinstener{
        void setOnClick(View v, int position);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout params declared in the XML root, which is
        // why they are set by hand below.
        View view = LayoutInflater.from(this.context).inflate(R.layout.researches_adapter,null);
        //设置布局的参数
        ResearchesAdapter.ViewHolder viewHolder =null;
        // Forces full-width, content-height rows regardless of the XML root's own sizes.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        viewHolder = new ResearchesAdapter.ViewHolder(view);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String url = dataList.get(position).getIconUrl().replace("/resource/",
                "https://research.example/resource/");
        ImageLoader.getInstance().displayImage(context,url,holder.researches_adapter_img);
        holder.researches_adapter_name.setText(dataList.get(position).getTitle());
        // The click goes on the linear layout inside the row, so only taps inside that layout are
        // reported, with the position captured at bind time.
        holder.researches_adapter_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickLinstener != null)//回调接口方法
                    onClickLinstener.setOnClick(v,position);}
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
    /**
     * Looks up the three row views once per inflated row so rebinding does no view searches.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView researches_adapter_img;
        private TextView researches_adapter_name;
        private LinearLayout researches_adapter_linear;

        public ViewHolder(View itemView) {
            super(itemView);
            researches_adapter_linear= itemView.findViewById(R.id.researches_adapter_linear);
            researches_adapter_img=itemView.findViewById(R.id.researches_adapter_img);
            researches_adapter_name=itemView.findViewById(R.id.researches_adapter_name);

        }
    }
}
