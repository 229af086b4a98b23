/*
 * Lists SynchronizeBean data items as rows, each with a name in one of two text colours and a
 * selected or unselected mark, and reports row taps to one optional callback. Each bind reads the
 * bean's colour flag and boolean flag afresh. Because the adapter never changes either flag, a
 * row's look changes only after its bean is edited and the adapter is notified.
 */
package com.jalbebex.research.module_results.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import code.shiming.com.imageloader471.ImageLoader;

import com.jalbebex.research.R;
import com.jalbebex.research.module_results.bean1.SynchronizeBean;

import java.util.List;

public class SynchronizeselectAdapter extends RecyclerView.Adapter<SynchronizeselectAdapter.ViewHolder> {

    onClickLinstener onClickLinstener;

    public void setOnClickLinstener(SynchronizeselectAdapter.onClickLinstener onClickLinstener) {
        this.onClickLinstener = onClickLinstener;
    }

    public interface onClickLinstener {
        void setOnClick(View view, int position);
    }

    private Context context;
    /**
     * Held by reference; each bind reads from the caller's list.
     */
    private List<SynchronizeBean.BodyBean.DataBean> list6;

    public SynchronizeselectAdapter(Context context, List<SynchronizeBean.BodyBean.DataBean> datalist) {
        this.context = context;
        list6 = datalist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The null parent drops the layout's root params, so explicit params make the row fill the
        // width and wrap its height.
        View view = LayoutInflater.from(context).inflate(R.layout.shiyan2, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A colour flag of 0 gives the first colour and any other value the second. Both branches
        // set a colour, so a recycled row never keeps the previous one.
        if(list6.get(position).getText_colour()==0) {
            holder.shaixuanjiemian_name.setTextColor(Color.parseColor("#e60012"));
        }else {
            holder.shaixuanjiemian_name.setTextColor(Color.parseColor("#0b0b0b"));
        }
        holder.shaixuanjiemian_name.setText(list6.get(position).getName());
        // Both states load an icon through ImageLoader, so no stale mark carries over from a
        // recycled view.
        if (list6.get(position).isaBoolean()) {
            ImageLoader.getInstance().displayImage(context, R.mipmap.xuanzhong, holder.shaixuanjiemian_img);
        } else {
            ImageLoader.getInstance().displayImage(context, R.mipmap.weixuanzhong, holder.shaixuanjiemian_img);
        }
        holder.shaixuanjiemian_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null until setOnClickLinstener is called; until then taps are ignored.
                if (onClickLinstener != null) {
                    onClickLinstener.setOnClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list6.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout shaixuanjiemian_layout;
        private ImageView shaixuanjiemian_img;
        private TextView shaixuanjiemian_name;

        public ViewHolder(View itemView) {
            super(itemView);
            shaixuanjiemian_layout = itemView.findViewById(R.id.shaixuanjiemian_layout);
            shaixuanjiemian_img = itemView.findViewById(R.id.shaixuanjiemian_img);
            shaixuanjiemian_name = itemView.findViewById(R.id.shaixuanjiemian_name);
        }
    }
}
