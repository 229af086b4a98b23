/*
 * Shows result folders, one row per ResultCountsBean, each with a name, an optional count, an icon
 * chosen by the folder's numeric id and a highlighted background when the bean's boolean flag is
 * set. Both counts and id arrive as strings and are parsed on every bind. Row taps are forwarded
 * to an optional onClickLinstener with the bound position. The adapter never changes the selection
 * flag itself, so the highlight moves only after the list is edited and the rows are rebound.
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
import com.jalbebex.research.module_results.bean.ResultCountsBean;

import java.util.List;

public class ResultsFolderAdapter1 extends RecyclerView.Adapter<ResultsFolderAdapter1.ViewHolder> {

    /**
     * Null until set; the row click handler checks it before forwarding.
     */
    onClickLinstener onClickLinstener;

    public void setOnClickLinstener(ResultsFolderAdapter1.onClickLinstener onClickLinstener) {
        this.onClickLinstener = onClickLinstener;
    }

    /**
     * The single callback for a tap on a folder row, with the position the row was bound at.
     */
    public interface onClickLinstener {
        void setOnClick(View view, int position);
    }

    private Context context;
    private List<ResultCountsBean> list;

    public ResultsFolderAdapter1(Context context, List<ResultCountsBean> datalist) {
        this.context = context;
        list = datalist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the row is inflated with a null parent, its root params are dropped; the
        // explicit params make it fill the width and wrap its height.
        View view = LayoutInflater.from(context).inflate(R.layout.item_results_list_layout, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        ResultsFolderAdapter1.ViewHolder viewHolder = new ResultsFolderAdapter1.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ResultsFolderAdapter1.ViewHolder holder, final int position) {
        holder.item_results_name.setText(list.get(position).getName());
        // A count of zero hides the count view entirely and any other value shows it. A
        // non-numeric string makes parseInt throw NumberFormatException, so the bind fails.
        String counts = list.get(position).getCounts();
        int Counts = Integer.parseInt(counts);
        if (Counts == 0) {
            holder.item_results_nums.setVisibility(View.GONE);
        } else {
            holder.item_results_nums.setVisibility(View.VISIBLE);
            holder.item_results_nums.setText(list.get(position).getCounts());
        }
        // The text is set again after the branch, so even a hidden count view holds the number.
        holder.item_results_nums.setText(list.get(position).getCounts());
        // The id, also parsed from a string, selects one of fifteen icons for ids 1 through 15.
        // Any other id matches no case, so the recycled image view keeps the icon from its
        // previous row.
        int ids = Integer.parseInt(list.get(position).getId());
        switch (ids) {
            case 1:
                //科研项目
                ImageLoader.getInstance().displayImage(context, R.mipmap.chengguo_keti, holder.item_results_folder_iv);
                break;
            case 2:
                ImageLoader.getInstance().displayImage(context, R.mipmap.chengguo_lunwen, holder.item_results_folder_iv);
                break;
            case 3:
                ImageLoader.getInstance().displayImage(context, R.mipmap.chengguo_zhuzuo, holder.item_results_folder_iv);
                break;
            case 4:
                ImageLoader.getInstance().displayImage(context, R.mipmap.chengguo_huojiang, holder.item_results_folder_iv);
                break;
            case 5:
                ImageLoader.getInstance().displayImage(context, R.mipmap.chengguo_zhuanli, holder.item_results_folder_iv);
                break;
            case 6:
                ImageLoader.getInstance().displayImage(context, R.mipmap.chengguo_yanjiubaogao, holder.item_results_folder_iv);
                break;
            case 7:
                ImageLoader.getInstance().displayImage(context, R.mipmap.chengguo_jiandingchengguo, holder.item_results_folder_iv);
                break;
            case 8:
                ImageLoader.getInstance().displayImage(context, R.mipmap.chengguo_yishuzuopin, holder.item_results_folder_iv);
                break;
            case 9:
                ImageLoader.getInstance().displayImage(context, R.mipmap.chengguo_zhuzuoquan, holder.item_results_folder_iv);
                break;
            case 10:
                ImageLoader.getInstance().displayImage(context, R.mipmap.chengguo_biaozhun, holder.item_results_folder_iv);
                break;
            case 11:
                ImageLoader.getInstance().displayImage(context, R.mipmap.chengguo_yaozheng, holder.item_results_folder_iv);
                break;
            case 12:
                ImageLoader.getInstance().displayImage(context, R.mipmap.chengguo_xinpinzhong, holder.item_results_folder_iv);
                break;
            case 13:
                ImageLoader.getInstance().displayImage(context, R.mipmap.chengguo_danganziliao, holder.item_results_folder_iv);
                break;
            case 14:
                ImageLoader.getInstance().displayImage(context, R.mipmap.chengguo_qitachengguo, holder.item_results_folder_iv);
                break;
            case 15:
                ImageLoader.getInstance().displayImage(context, R.mipmap.chengguo_huishouzhan, holder.item_results_folder_iv);
                break;
        }

        // Both branches set a background, so a recycled row never keeps the highlight drawable of
        // a selected folder.
        if (list.get(position).isaBoolean()) {
            holder.item_results_folder_layout.setBackgroundResource(R.mipmap.tongbu_xuanzhong);
        } else {
            holder.item_results_folder_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        holder.item_results_folder_layout.setOnClickListener(new View.OnClickListener() {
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
        // One row per bean, with no header or extra tiles.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView item_results_folder_iv;
        private TextView item_results_name;
        private TextView item_results_nums;
        private LinearLayout item_results_folder_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            item_results_folder_iv = itemView.findViewById(R.id.item_results_folder_iv);
            item_results_name = itemView.findViewById(R.id.item_results_name);
            item_results_nums = itemView.findViewById(R.id.item_results_nums);
            item_results_folder_layout = itemView.findViewById(R.id.item_results_folder_layout);
        }
    }
}
