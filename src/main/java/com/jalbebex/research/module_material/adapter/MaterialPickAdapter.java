/*
 * Shows one row per result group with its name, how many of its results are flagged out of the
 * total, and grey or blue styling depending on whether any is flagged. Binding counts the flags
 * into a shared field. A tap on the whole row flips every result of that group between all set and
 * all clear. A tap on the inner layout is passed to the registered listener with the row position.
 * Each change made here goes through notifyDataSetChanged, so rows are redrawn from the flags in
 * the list.
 */
package com.jalbebex.research.module_material.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import code.shiming.com.imageloader471.ImageLoader;

import com.jalbebex.research.R;
import com.jalbebex.research.module_material.bean.ResultPickBean2;
import com.jalbebex.research.module_material.bean.ResultPickBean3;

import java.util.List;

public class MaterialPickAdapter extends RecyclerView.Adapter<MaterialPickAdapter.ViewHolder> {
    private List<ResultPickBean2> list;
    private Context context;
    /**
     * Optional callback for taps on the inner layout; it stays null until setOnClickLinstener is
     * called, and until then taps there do nothing.
     */
    onClickLinstener onClickLinstener;
    /**
     * Flag count of the row bound most recently; all rows share it, so it only means something
     * during a single onBindViewHolder call.
     */
    private int in=0;
    private int positionss=0;
    public MaterialPickAdapter(Context context, List<ResultPickBean2> datalist) {
        this.context =context;
        this.list =datalist;
    }

    public void setOnClickLinstener(onClickLinstener onClickLinstener){
        this.onClickLinstener = onClickLinstener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent drops the layout parameters of the XML root, which is why
        // full-width, wrap-content parameters are set on the view right after.
        View view = LayoutInflater.from(context).inflate(R.layout.result_pick_adapter_item, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        positionss=position;
        // The count lives in a field that outlives each bind, so it must start from zero here;
        // without this the totals of earlier rows would add up.
        in=0;
        // view1 is hidden only on the first row and view2 only on the last, so a one-row list
        // hides both.
        if (position==0){
            holder.result_pick_adapter_view1.setVisibility(View.GONE);
        }else {
            holder.result_pick_adapter_view1.setVisibility(View.VISIBLE);
        }
        if (position==(list.size()-1)){
            holder.result_pick_adapter_view2.setVisibility(View.GONE);
        }else {
            holder.result_pick_adapter_view2.setVisibility(View.VISIBLE);
        }
        String name=list.get(position).getName();

        int size = list.get(position).getResults().size();
        for (int i=0;i<list.get(position).getResults().size();i++){
            if (list.get(position).getResults().get(i).isaBoolean()){
                in++;
            }

        }
        // A group with 5 results of which 2 are flagged reads as its name followed by (2/5) in
        // full-width brackets.
        holder.result_pick_adapter_name.setText(name+"（"+in+"/"+size+"）");
        // Both branches set the same image, text colour, bold and icons, because recycled holders
        // keep whatever a previous group left on them.
        if (in==0){
            ImageLoader.getInstance().displayImage(context,R.mipmap.tiaoxunachengguo_weizhong,holder.resultpickadapterimg);
            TextPaint tp = holder.result_pick_adapter_name.getPaint();
            tp.setFakeBoldText(false);
            holder.result_pick_adapter_filter.setTextColor(Color.parseColor("#c4c4c4"));
            ImageLoader.getInstance().displayImage(context,R.mipmap.tiaoxuanchengguo_huise,holder.result_pick_adapter_sousuo);
              ImageLoader.getInstance().displayImage(context,R.mipmap.you_hui,holder.result_pick_adapter_you);
        }else {
            ImageLoader.getInstance().displayImage(context,R.mipmap.cailiao_paixu_xuanzhong,holder.resultpickadapterimg);
            holder.result_pick_adapter_filter.setTextColor(Color.parseColor("#18b8f4"));
            ImageLoader.getInstance().displayImage(context,R.mipmap.sousuo_lanse,holder.result_pick_adapter_sousuo);
            holder.result_pick_adapter_name.getPaint().setFakeBoldText(true);
            ImageLoader.getInstance().displayImage(context,R.mipmap.you_lanse,holder.result_pick_adapter_you);
        }
        // The listener captures the position given at bind time; notifyDataSetChanged rebinds
        // every row, so each change made here replaces the captured values.
        holder.result_pick_adapter_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickLinstener!=null){
                    onClickLinstener.setOnClick(v,position);
                }
            }
        });
        // Selects every result of the group when none is selected, otherwise clears them all
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts again from the list at tap time instead of reading the field, which holds
                // the count of whichever row was bound last.
                int inn=0;
                for (int i=0;i<list.get(position).getResults().size();i++){
                    if (list.get(position).getResults().get(i).isaBoolean()){
                        inn++;
                    }
                }
                if (inn==0){
                    for (int i=0;i<list.get(position).getResults().size();i++){
                        list.get(position).getResults().get(i).setaBoolean(true);
                    }
                }else {
                    for (int i=0;i<list.get(position).getResults().size();i++){
                        list.get(position).getResults().get(i).setaBoolean(false);
                    }
                }
                // Rebinding every row refreshes the (n/total) label and the styling of the tapped
                // group.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Looks up each child view once per inflated row so binds only set values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout result_pick_adapter_layout;
        private LinearLayout material_pick_layout;
        private TextView result_pick_adapter_name;
        private  TextView result_pick_adapter_view1;
        private  TextView result_pick_adapter_view2;
        private  ImageView resultpickadapterimg;
        private TextView result_pick_adapter_filter;
        private ImageView result_pick_adapter_sousuo;
        private ImageView result_pick_adapter_you;
        public ViewHolder(View itemView) {
            super(itemView);
            result_pick_adapter_layout=itemView.findViewById(R.id.result_pick_adapter_layout);
            material_pick_layout=itemView.findViewById(R.id.material_pick_layout);
            result_pick_adapter_name=itemView.findViewById(R.id.result_pick_adapter_name);
            result_pick_adapter_view1=itemView.findViewById(R.id.result_pick_adapter_view1);
            result_pick_adapter_view2=itemView.findViewById(R.id.result_pick_adapter_view2);
            resultpickadapterimg=itemView.findViewById(R.id.result_pick_adapter_img);
            result_pick_adapter_filter=itemView.findViewById(R.id.result_pick_adapter_filter);
            result_pick_adapter_sousuo=itemView.findViewById(R.id.result_pick_adapter_sousuo);
            result_pick_adapter_you=itemView.findViewById(R.id.result_pick_adapter_you);
        }
    }
    /**
     * Receives the tapped view and the adapter position of its row.
     */
    public interface onClickLinstener{
        void setOnClick(View view,int position);

    }
}
