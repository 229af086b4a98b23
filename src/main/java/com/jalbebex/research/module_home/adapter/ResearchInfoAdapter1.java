/*
 * Hand-written RecyclerView adapter for a short research article list. Each row shows a title,
 * subtitle, picture, creation date and visitor count. A title turns grey when the article's id
 * matches a data_id stored in Hawk under "home_entry". Taps on the row container go to
 * onClickLinstener. The constructor keeps a reference to the caller's list, so the caller must
 * notify the adapter after changing it.
 */
package com.jalbebex.research.module_home.adapter;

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

import com.orhanobut.hawk.Hawk;
import com.jalbebex.research.R;
import com.jalbebex.research.module_home.bean.EntryBean;
import com.jalbebex.research.module_home.bean.HonmeBean;
import com.jalbebex.research.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ResearchInfoAdapter1 extends RecyclerView.Adapter<ResearchInfoAdapter1.ViewHolder> {

    private Context context;
    private ArrayList<HonmeBean.ListBean> list6;
      private List<EntryBean> entryBeans = new ArrayList<>();
    private List<EntryBean> entryBeansss = new ArrayList<>();
    private int unusedCount = 0;
    /**
     * Optional tap listener set through setOnClickLinstener; taps are dropped while it is null.
     */
    onClickLinstener     onClickLinstener;


    public ResearchInfoAdapter1(Context context, ArrayList<HonmeBean.ListBean> datalist) {
        this.context = context;
        this.list6 = datalist;
    }
    public void setOnClickLinstener(ResearchInfoAdapter1.onClickLinstener onClickLinstener) {
        this.onClickLinstener = onClickLinstener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the inflated root loses its XML layout params, so explicit
        // full-width, wrap-content params are set next.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_infomation_layout, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
              // Read on every bind; an absent or empty stored list leaves entryBeans holding what
              // an earlier bind copied.
              entryBeansss  = Hawk.get("home_entry");
              if (entryBeansss != null && !entryBeansss.isEmpty()) {
            entryBeans.clear();
            entryBeans.addAll(entryBeansss);
        }

        holder.item_title_tv.setText(list6.get(position).getTitle());
        holder.item_sub_title_tv.setText(list6.get(position).getSubtitle());
        // Each "/resource/" in the picture path becomes the absolute host prefix, so
        // "/resource/x.png" turns into a full address the loader can fetch.
        String url = list6.get(position).getPicUrl().replace("/resource/", "https://research.example/resource/");

        ImageLoader.getInstance().displayImage(context, url, holder.item_info_iv);
        // createAt goes to new Date as epoch milliseconds, and only the day is shown, followed by
        // a space.
        holder.item_info_date_tv.setText(DateUtils.formatDate(new Date(list6.get(position).getCreateAt()), "yyyy-MM-dd "));

        holder.item_info_count_tv.setText(list6.get(position).getVisitors() + "");


        // The default color is restored before the read check so a recycled holder does not keep
        // grey from another article.
        holder.item_title_tv.setTextColor(context.getResources().getColor(R.color.text_0b0b0b));
        if (entryBeans != null && !entryBeans.isEmpty()) {
            for (int j = 0; j < entryBeans.size(); j++) {
                int id = list6.get(position).getId();
                int data_id = entryBeans.get(j).getData_id();
                if (id == data_id) {
                    holder.item_title_tv.setTextColor(Color.parseColor("#888888"));
                }
            }
        }
        // Reports the position captured when this row was bound, not the holder's current
        // position.
        holder.Home_research_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickLinstener != null) {
                    onClickLinstener.setonFenxiang(view, position);
                }
            }
        });

     }

    // shows at most two items unless an explicit limit is set
    @Override
    public int getItemCount() {
        // With itemLimit left at its default 0, the count is min(size, 2). For example, 7 articles
        // show 2, 1 article shows 1, and an empty list shows 0. Any nonzero limit is returned
        // unchanged.
        return itemLimit == 0 ?( list6.size()>2?2:list6.size()): itemLimit;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout  Home_research_item;

        private TextView item_title_tv;
        private TextView item_sub_title_tv;
        private ImageView item_info_iv;
        private TextView item_info_date_tv;
        private TextView item_info_count_tv;


        public ViewHolder(View itemView) {
            super(itemView);

            Home_research_item = itemView.findViewById(R.id.Home_research_item);
            item_title_tv = itemView.findViewById(R.id.item_title_tv);
            item_sub_title_tv = itemView.findViewById(R.id.item_sub_title_tv);
            item_info_iv = itemView.findViewById(R.id.item_info_iv);
            item_info_date_tv = itemView.findViewById(R.id.item_info_date_tv);
            item_info_count_tv = itemView.findViewById(R.id.item_info_count_tv);

        }
    }


    /**
     * Starts at 0 because it has no initializer, which selects the two-item cap in getItemCount.
     */
    private int itemLimit;


    public interface onClickLinstener {
        void setonFenxiang(View view, int position);

    }
}
