/*
 * Lists sort entries with their name, title, a 1-based position number and a toggle image driven
 * by each entry's flag. Tapping the row's result_sort_edit area flips that flag, swaps the image
 * at once and then rebinds all rows through notifyDataSetChanged.
 */
package com.jalbebex.research.module_material.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import code.shiming.com.imageloader471.ImageLoader;

import com.jalbebex.research.R;
import com.jalbebex.research.module_material.bean.SortBean;

import java.util.List;

public class ResultSortEditAdapter extends RecyclerView.Adapter<ResultSortEditAdapter.ViewHolder> {
    private List<SortBean> list;
    private Context context;
    onClickLinstener onClickLinstener;
    private int in=0;
    public ResultSortEditAdapter(Context context, List<SortBean> datalist) {
        this.context =context;
        this.list =datalist;
    }

    public void setOnClickLinstener(onClickLinstener onClickLinstener){
        this.onClickLinstener = onClickLinstener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.result_sort_edit_item, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.result_sort_edit_item_name.setText(list.get(position).getName());
        holder.result_sort_item_title.setText(list.get(position).getTitle());
        // The number shown comes from the row position, not the data: the first row reads 1, and
        // the numbers stay consecutive whatever order the list is in.
        int in= position+1;
        holder.result_sort_edit_item_quantity.setText(in+"");
        // A true flag shows paixu_weixuanzhong and a false one paixu_xuanzhong; the click handler
        // below uses the same pairing after flipping the flag.
        if (list.get(position).isaBoolean()){
            ImageLoader.getInstance().displayImage(context,R.mipmap.paixu_weixuanzhong,holder.result_sort_edit_item_img);
        }else {
            ImageLoader.getInstance().displayImage(context,R.mipmap.paixu_xuanzhong,holder.result_sort_edit_item_img);
        }

        // The handler captures this bind's position and holder, and acts on the entry at that
        // index when tapped.
        holder.result_sort_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).isaBoolean()){
                    // The image is changed directly so the tap shows at once; the rebind that
                    // follows draws it again from the new flag value.
                    ImageLoader.getInstance().displayImage(context,R.mipmap.paixu_weixuanzhong,holder.result_sort_edit_item_img);
                    list.get(position).setaBoolean(false);
                }else {
                    ImageLoader.getInstance().displayImage(context,R.mipmap.paixu_xuanzhong,holder.result_sort_edit_item_img);
                    list.get(position).setaBoolean(true);
                }
                // Rebinding all rows also resets each row's number and image from the list.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Holds the tap target, toggle image and three text fields of one row, looked up once at
     * inflation.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
      private RelativeLayout result_sort_edit;
      private ImageView result_sort_edit_item_img;
      private TextView result_sort_edit_item_name;
      private TextView result_sort_edit_item_quantity;
      private TextView result_sort_item_title;
        public ViewHolder(View itemView) {
            super(itemView);
            result_sort_edit=itemView.findViewById(R.id.result_sort_edit);
            result_sort_edit_item_img=itemView.findViewById(R.id.result_sort_edit_item_img);
            result_sort_edit_item_name=itemView.findViewById(R.id.result_sort_edit_item_name);
            result_sort_edit_item_quantity=itemView.findViewById(R.id.result_sort_edit_item_quantity);
            result_sort_item_title=itemView.findViewById(R.id.result_sort_item_title);
        }
    }
    public interface onClickLinstener{
        void setOnClick(View view,int position);

    }
}
