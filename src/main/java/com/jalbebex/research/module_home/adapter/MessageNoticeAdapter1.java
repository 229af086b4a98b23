/*
 * Hand-written RecyclerView adapter for a short notice list. Each row shows a notice's title,
 * date, content and category icon. The title turns grey when the notice's id matches a data_id in
 * the list stored in Hawk under "home_entrys". Row taps are forwarded to onClickLinstener. The
 * constructor keeps a reference to the caller's list instead of a copy, so the caller must notify
 * the adapter after changing it.
 */
package com.jalbebex.research.module_home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import code.shiming.com.imageloader471.ImageLoader;

import com.orhanobut.hawk.Hawk;
import com.jalbebex.research.R;
import com.jalbebex.research.module_home.bean.EntryBean;
import com.jalbebex.research.module_home.bean.InformBean;
import com.jalbebex.research.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageNoticeAdapter1 extends RecyclerView.Adapter<MessageNoticeAdapter1.ViewHolder> {

    private Context context;
    private ArrayList<InformBean.ListBean> list6;
    private List<EntryBean> entryBeans = new ArrayList<>();
    private List<EntryBean> entryBeansss = new ArrayList<>();
    /**
     * Optional; it is set through setOnClickLinstener, and row taps are ignored while it is null.
     */
    onClickLinstener onClickLinstener;


    public MessageNoticeAdapter1(Context context, ArrayList<InformBean.ListBean> datalist) {
        this.context = context;
        this.list6 = datalist;
    }

    public void setOnClickLinstener(MessageNoticeAdapter1.onClickLinstener onClickLinstener) {
        this.onClickLinstener = onClickLinstener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent drops the layout root's own params, so full width and
        // wrap-content height are set by hand below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_message_layout, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.item_msg_title_tv.setText(list6.get(position).getTitle());
        String date = DateUtils.formatDate(new Date(list6.get(position).getUpdateAt()), "yyyy-MM-dd ");
        holder.item_msg_date_tv.setText(date);
        holder.item_msg_sub_title_tv.setText(list6.get(position).getContent());


              // Category 0 shows the system notice icon; any other value shows the results icon.
              switch (list6.get(position).getCategory()){
            case 0:
                ImageLoader.getInstance().displayImage(context, R.mipmap.notice_from_system,holder.item_msg_iv);
                break;
        default:
            ImageLoader.getInstance().displayImage(context, R.mipmap.notice_from_results1,holder.item_msg_iv);
                break;
          }

             // The read list is fetched from Hawk on every bind. If it is absent or empty,
             // entryBeans keeps what an earlier bind copied.
             entryBeansss  = Hawk.get("home_entrys");
        if (entryBeansss != null && !entryBeansss.isEmpty()) {
            entryBeans.clear();
            entryBeans.addAll(entryBeansss);
        }
        // The dark color is restored first so a recycled holder does not keep the grey of a
        // previously bound item.
        holder.item_msg_title_tv.setTextColor(context.getResources().getColor(R.color.text_0b0b0b));
        if (entryBeans != null && !entryBeans.isEmpty()) {
            for (int j = 0; j < entryBeans.size(); j++) {
                int id = list6.get(position).getId();
                int data_id = entryBeans.get(j).getData_id();
                if (id == data_id) {
                    holder.item_msg_title_tv.setTextColor(Color.parseColor("#888888"));
                }
            }
        }

        // The listener receives the position captured at bind time, not one read at click time.
        holder.home_notice_item.setOnClickListener(new View.OnClickListener() {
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
        // With itemLimit at its default 0, the count is min(size, 2). For example, a list of 5
        // gives 2, a list of 1 gives 1, and an empty list gives 0. A nonzero limit is returned as
        // it is, whatever the list's size.
        return itemLimit == 0 ?( list6.size()>2?2:list6.size()): itemLimit;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout home_notice_item;
        private ImageView item_msg_iv;
        private TextView item_msg_title_tv;
        private TextView item_msg_date_tv;
        private TextView item_msg_sub_title_tv;



        public ViewHolder(View itemView) {
            super(itemView);
            home_notice_item = itemView.findViewById(R.id.home_notice_item);
            item_msg_iv = itemView.findViewById(R.id.item_msg_iv);
            item_msg_title_tv = itemView.findViewById(R.id.item_msg_title_tv);
            item_msg_date_tv= itemView.findViewById(R.id.item_msg_date_tv);
            item_msg_sub_title_tv = itemView.findViewById(R.id.item_msg_sub_title_tv);


        }
    }


    /**
     * Declared without an initializer, so it starts at 0 and getItemCount applies the two-item
     * cap.
     */
    private int itemLimit;

    public interface onClickLinstener {
        void setonFenxiang(View view, int position);

    }
}
