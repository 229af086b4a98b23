/*
 * Shows filter choices in a RecyclerView, each row a name with a selected or unselected image
 * chosen from the item's flag. A tap does not change the selection here. It only reports the row's
 * position to the listener, so the image changes only after the caller updates the flag and the
 * row is bound again.
 */
package com.jalbebex.research.module_material.adapter;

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
import com.jalbebex.research.module_material.bean.ResultPickBean3;

import java.util.List;

public class MaterialFilterAdapter extends RecyclerView.Adapter<MaterialFilterAdapter.ViewHolder> {
    private List<ResultPickBean3> list6;
    /**
     * Optional. Taps are ignored while it is null.
     */
    onClickLinstener onClickLinstener;

    public void setOnClickLinstener(MaterialFilterAdapter.onClickLinstener onClickLinstener) {
        this.onClickLinstener = onClickLinstener;
    }

    public interface onClickLinstener {
        void setOnClick(View view, int postion);
    }


    private Context context;

    public MaterialFilterAdapter(Context context, List<ResultPickBean3> datalist) {
        this.context = context;
        list6 = datalist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout root's params are replaced by match-parent
        // width and wrap-content height.
        View view = LayoutInflater.from(context).inflate(R.layout.shiyan2, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.shaixuanjiemian_name.setText(list6.get(position).getName());
        // isaBoolean true shows the xuanzhong image and false shows the weixuanzhong one. Both
        // branches set an image, so a reused row never keeps its previous one.
        if (list6.get(position).isaBoolean()) {
            ImageLoader.getInstance().displayImage(context, R.mipmap.xuanzhong, holder.shaixuanjiemian_img);
        } else {
            ImageLoader.getInstance().displayImage(context, R.mipmap.weixuanzhong, holder.shaixuanjiemian_img);
        }

        // A new listener replaces the reused holder's old one on each bind, so a tap reports the
        // position from the most recent bind.
        holder.shaixuanjiemian_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
