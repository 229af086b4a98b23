/*
 * Shows a list of PostResultBean items as rows, each with a name and one of two images chosen by
 * getShu(). RecyclerView calls onCreateViewHolder to inflate shiyan2 rows and onBindViewHolder to
 * fill them from list6 by position. A tap on a row's layout goes to the onClickLinstener set
 * through setOnClickLinstener, which gets the tapped view and the bound position; until a listener
 * is set, taps do nothing.
 */
package com.jalbebex.research.module_results.adapter1;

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
import com.jalbebex.research.module_results.bean.PostResultBean;

import java.util.List;

public class ReptileAdapter extends RecyclerView.Adapter<ReptileAdapter.ViewHolder>{
    /**
     * Kept by reference, not copied, so the caller's later changes to the list show up once
     * RecyclerView is notified; it must not be null, because getItemCount reads its size.
     */
    private  List<PostResultBean> list6;
    private Context context;
    public ReptileAdapter(Context context, List<PostResultBean> datalist){
        this.context=context;
        this.list6=datalist;
    }
    public interface onClickLinstener{
        void setOnClick(View v, int position);
    }
    onClickLinstener onClickLinstener;
    public void setOnClickLinstener(ReptileAdapter.onClickLinstener onClickLinstener) {
        this.onClickLinstener = onClickLinstener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflating with a null parent drops the layout params of the XML root, so the next two
        // lines set full width and wrapped height explicitly.
        View inflate = LayoutInflater.from(context).inflate(R.layout.shiyan2, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inflate.setLayoutParams(layoutParams);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.shaixuanjiemian_name.setText(list6.get(position).getName());
        // A getShu() of 0 shows weixuanzhong; any other value, such as 1 or -1, shows xuanzhong.
        if(list6.get(position).getShu()==0){
            ImageLoader.getInstance().displayImage(context,R.mipmap.weixuanzhong,holder.shaixuanjiemian_img);
        }else{
            ImageLoader.getInstance().displayImage(context,R.mipmap.xuanzhong,holder.shaixuanjiemian_img);
        }
        holder.shaixuanjiemian_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed on is the one captured when this row was bound, used as an
                // index into list6.
                if(onClickLinstener!=null){
                    onClickLinstener.setOnClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list6.size();
    }


    /**
     * Looks up the three row views once per inflated row so that each later bind reuses them.
     */
    class ViewHolder extends  RecyclerView.ViewHolder{
        private LinearLayout shaixuanjiemian_layout;
        private ImageView shaixuanjiemian_img;
        private TextView shaixuanjiemian_name;
        public ViewHolder(View itemView) {
            super(itemView);
            shaixuanjiemian_layout = (LinearLayout) itemView.findViewById(R.id.shaixuanjiemian_layout);
            shaixuanjiemian_img = (ImageView) itemView.findViewById(R.id.shaixuanjiemian_img);
            shaixuanjiemian_name = (TextView) itemView.findViewById(R.id.shaixuanjiemian_name);
        }
    }
}
