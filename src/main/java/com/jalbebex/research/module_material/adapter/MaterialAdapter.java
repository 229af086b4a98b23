/*
 * Lists material entries in a RecyclerView. Each row shows the entry's name, a completion label
 * with its creation date, and a panel of four action buttons that can expand and collapse. The
 * open set records which panels are expanded, keyed by entry id rather than by view, so each bind
 * restores the panel and its arrow icon for whichever entry the recycled holder now shows. Button
 * taps go, with the bound position, to setOnShare, setOnEdit, setonRewrite or setOnshanchu on one
 * listener the caller sets. With no listener set, taps do nothing.
 */
package com.jalbebex.research.module_material.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbebex.research.R;
import com.jalbebex.research.module_material.bean.MaterialListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MaterialAdapter extends RecyclerView.Adapter<MaterialAdapter.ViewHolder> {
    private List<MaterialListBean.ListBean> list;
    /**
     * Null until setOnClickLinstener is called. Every click handler checks it before forwarding.
     */
    onClickLinstener onClickLinstener;

    public void setOnClickLinstener(MaterialAdapter.onClickLinstener onClickLinstener) {
        this.onClickLinstener = onClickLinstener;
    }

    /**
     * Each callback gets the tapped view and the position captured when the row was bound.
     */
    public interface onClickLinstener {
        void setOnShare(View view, int postion);

        void setOnEdit(View view, int postion);

        void setonRewrite(View view, int postion);

        void setOnshanchu(View view, int postion);
    }

    private Context context;
    private boolean aBoolean = true;
    /**
     * Ids of entries whose action panel is open. Entries stay in the set until their panel is
     * collapsed, including ids of entries later removed from the list.
     */
    private Set<Integer> opened = new HashSet<>();

    public MaterialAdapter(Context context, List<MaterialListBean.ListBean> datalist) {
        this.context = context;
        list = datalist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the root's own params are dropped and replaced by
        // match-parent width and wrap-content height.
        View view = LayoutInflater.from(context).inflate(R.layout.material_adapter_item, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {

        holder.material_adapter_name.setText(list.get(i).getName());

        String str = "";
        // The empty format makes timeStamp2Date fall back to yyyy-MM-dd.
        String s = timeStamp2Date(list.get(i).getCreateAt(), str);
        holder.material_adapter_wancheng.setText("已完成，" + s);
        // The open state is read from the set on every bind, so a reused holder never keeps
        // another entry's expanded panel or arrow.
        boolean open = opened.contains(list.get(i).getId());
        holder.material_adapter_layout.setVisibility(open ? View.VISIBLE : View.GONE);
        setDrawablePullDownOrUp(context, holder.material_adapter_display, open ? R.mipmap.pull_up_img_grey : R.mipmap.pull_down_img_grey);

        holder.material_adapter_display_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is true only while the panel and its ancestors are visible, so the
                // toggle follows what is on screen. The set is updated alongside so a later bind
                // agrees.
                if (holder.material_adapter_layout.isShown()) {
                    opened.remove(list.get(i).getId());
                    setDrawablePullDownOrUp(context, holder.material_adapter_display, R.mipmap.pull_down_img_grey);
                    holder.material_adapter_layout.setVisibility(View.GONE);
                } else {
                    opened.add(list.get(i).getId());
                    setDrawablePullDownOrUp(context, holder.material_adapter_display, R.mipmap.pull_up_img_grey);
                    holder.material_adapter_layout.setVisibility(View.VISIBLE);
                }
            }
        });

        // This handler and the three below pass the position captured at bind time, not the
        // adapter's current position.
        holder.material_adapter_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickLinstener != null) {
                    onClickLinstener.setOnShare(v, i);
                }
            }
        });

        holder.material_adapter_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickLinstener != null) {
                    onClickLinstener.setOnEdit(v, i);
                }
            }
        });

        holder.material_adapter_chongmingming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickLinstener != null) {
                    onClickLinstener.setonRewrite(v, i);
                }
            }
        });

        holder.material_adapter_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickLinstener != null) {
                    onClickLinstener.setOnshanchu(v, i);
                }
            }
        });
    }


    /**
     * A null or empty format falls back to yyyy-MM-dd, formatted in the default locale and time
     * zone. Date reads the value as milliseconds since the epoch, so 86400000 formats as
     * 1970-01-02 in a UTC zone.
     */
    public static String timeStamp2Date(long seconds, String format) {
        if (format == null || format.isEmpty())
            format = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(seconds));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView material_adapter_display;
        private RelativeLayout material_adapter_relative;
        private TextView material_adapter_name;
        private TextView material_adapter_wancheng;
        private LinearLayout material_adapter_layout;
        private TextView material_adapter_fenxiang;
        private TextView material_adapter_bianji;
        private TextView material_adapter_chongmingming;
        private TextView material_adapter_shanchu;
        private LinearLayout material_adapter_display_img;

        public ViewHolder(View itemView) {
            super(itemView);
            material_adapter_display = itemView.findViewById(R.id.material_adapter_display);
            material_adapter_relative = itemView.findViewById(R.id.material_adapter_relative);
            material_adapter_name = itemView.findViewById(R.id.material_adapter_name);
            material_adapter_wancheng = itemView.findViewById(R.id.material_adapter_wancheng);
            material_adapter_layout = (LinearLayout) itemView.findViewById(R.id.material_adapter_layout);
            material_adapter_fenxiang = itemView.findViewById(R.id.material_adapter_fenxiang);
            material_adapter_bianji = itemView.findViewById(R.id.material_adapter_bianji);
            material_adapter_chongmingming = itemView.findViewById(R.id.material_adapter_chongmingming);
            material_adapter_shanchu = itemView.findViewById(R.id.material_adapter_shanchu);
            material_adapter_display_img = itemView.findViewById(R.id.material_adapter_display_img);
        }
    }

    /**
     * Places the arrow drawable to the right of the text. setBounds is needed because
     * setCompoundDrawables uses the drawable's bounds as they stand, and without them the drawable
     * has no size.
     */
    private void setDrawablePullDownOrUp(Context context, TextView textView, int res) {

        Drawable dwRight = ContextCompat.getDrawable(context, res);
        dwRight.setBounds(0, 0, dwRight.getMinimumWidth(), dwRight.getMinimumHeight());
        textView.setCompoundDrawables(null, null, dwRight, null);
    }


}
