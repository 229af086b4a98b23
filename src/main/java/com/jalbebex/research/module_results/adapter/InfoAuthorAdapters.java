/*
 * Shows an editable list of authors, one row per InfoAuthorBean, with a 1-based order number,
 * name, organisation and two checkboxes bound to the bean's isSecondary and isMaster flags.
 * Checkbox taps write the flag straight into the bean and then rebind every row. Taps on the
 * delete icon and on the row layout are passed to an optional onClickLinstener together with the
 * position captured when the row was bound. Because those positions are fixed at bind time, the
 * rebind after each checkbox tap also refreshes every row's handlers.
 */
package com.jalbebex.research.module_results.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbebex.research.R;
import com.jalbebex.research.module_results.bean.InfoAuthorBean;

import java.util.List;

public class InfoAuthorAdapters extends RecyclerView.Adapter<InfoAuthorAdapters.ViewHolder> {

    /**
     * Null until setOnClickLinstener is called; both forwarding handlers check for null, so taps
     * are ignored before a listener is set.
     */
    onClickLinstener onClickLinstener;

    public void setOnClickLinstener(InfoAuthorAdapters.onClickLinstener onClickLinstener) {
        this.onClickLinstener = onClickLinstener;
    }

    /**
     * setOnClick is fired by the delete icon and setOnEnter by the row layout; both receive the
     * tapped view and the bound position.
     */
    public interface onClickLinstener {
        void setOnClick(View view, int position);

        void setOnEnter(View view, int position);
    }

    private Context context;
    /**
     * The caller's list is stored by reference with no copy, so the flag edits made on checkbox
     * taps are visible to whoever owns the list.
     */
    private List<InfoAuthorBean> list6;

    public InfoAuthorAdapters(Context context, List<InfoAuthorBean> datalist) {
        this.context = context;
        list6 = datalist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the layout's own root params are not applied;
        // the explicit params make each row fill the width and wrap its height.
        View view = LayoutInflater.from(context).inflate(R.layout.list_infomation_author, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The first row hides its delete icon as INVISIBLE, not GONE, so it keeps its space but
        // has no delete tap; every later row shows it.
        if (position == 0) {
            holder.author_list_delete_img.setVisibility(View.INVISIBLE);
        } else {
            holder.author_list_delete_img.setVisibility(View.VISIBLE);
        }
        // The shown order is 1-based: position 0 displays "1" and position 4 displays "5".
        int positions = position;
        positions = positions + 1;
        holder.author_list_sort_tv.setText(positions + "");
        holder.author_list_name_tv.setText(list6.get(position).getEditor());
        holder.author_list_school_tv.setText(list6.get(position).getOrgName());
        int isSecondary = list6.get(position).getIsSecondary();
        // Only a value of 0 leaves the box unchecked; any other value checks it.
        if (isSecondary == 0) {
            holder.author_list_group_1_rb.setChecked(false);
        } else {
            holder.author_list_group_1_rb.setChecked(true);
        }
        int isMaster = list6.get(position).getIsMaster();
        if (isMaster == 0) {
            holder.author_list_group_2_rb.setChecked(false);
        } else {
            holder.author_list_group_2_rb.setChecked(true);
        }

        holder.author_list_delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickLinstener != null) {
                    onClickLinstener.setOnClick(view, position);
                }
            }
        });
        holder.author_list_group_1_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is read, not the CheckBox, whose state the tap has already toggled. A
                // value of 0 becomes 1 and any other value becomes 0, and the box is then set to
                // match.
                int isSecondarys = list6.get(position).getIsSecondary();
                if (isSecondarys == 0) {
                    holder.author_list_group_1_rb.setChecked(true);
                    list6.get(position).setIsSecondary(1);
                } else {
                    list6.get(position).setIsSecondary(0);
                    holder.author_list_group_1_rb.setChecked(false);
                }
                // Rebinds all rows, so every view and every captured position is refreshed from
                // the list.
                notifyDataSetChanged();
            }
        });
        holder.author_list_group_2_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ismaster = list6.get(position).getIsMaster();
                if (ismaster == 0) {
                    holder.author_list_group_2_rb.setChecked(true);
                    list6.get(position).setIsMaster(1);
                } else {
                    list6.get(position).setIsMaster(0);
                    holder.author_list_group_2_rb.setChecked(false);
                }
                notifyDataSetChanged();
            }
        });
        holder.author_list_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickLinstener != null) {
                    onClickLinstener.setOnEnter(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list6.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView author_list_delete_img;
        private TextView author_list_sort_tv;
        private TextView author_list_name_tv;
        private TextView author_list_school_tv;
        private CheckBox author_list_group_1_rb;
        private CheckBox author_list_group_2_rb;
        private LinearLayout author_list_linear;

        public ViewHolder(View itemView) {
            super(itemView);
            author_list_delete_img = itemView.findViewById(R.id.author_list_delete_img);
            author_list_sort_tv = itemView.findViewById(R.id.author_list_sort_tv);
            author_list_name_tv = itemView.findViewById(R.id.author_list_name_tv);
            author_list_school_tv = itemView.findViewById(R.id.author_list_school_tv);
            author_list_group_1_rb = itemView.findViewById(R.id.author_list_group_1_rb);
            author_list_group_2_rb = itemView.findViewById(R.id.author_list_group_2_rb);
            author_list_linear = itemView.findViewById(R.id.author_list_linear);
        }
    }
}
