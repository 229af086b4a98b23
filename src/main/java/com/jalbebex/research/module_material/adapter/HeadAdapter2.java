/*
 * Numbers the rows of a RecyclerView of material results with the page each result starts on, and
 * writes that number or a running total to Hawk under "size1". The list's flags pick one of three
 * modes. Plain counting adds the previous result's picture count to its start page. Duplex
 * counting adds one more page when that count is odd. Essence counting counts only pictures marked
 * as essence. Plain and duplex rows get their number through the list's startPage, while essence
 * rows recompute a sum over earlier results, so a row's number does not come from the row bound
 * just before it.
 */
package com.jalbebex.research.module_material.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.jalbebex.research.R;
import com.jalbebex.research.module_material.bean.MaterialListBean;

/**
 * Each row is one material result. Its start page is worked out from the results before it and
 * kept in Hawk under "size1".
 */
public class HeadAdapter2 extends RecyclerView.Adapter<HeadAdapter2.ViewHolder> {
    private Context context;
    /**
     * One material entry. Its results are the rows, and its essence and duplex flags choose the
     * numbering mode for every row.
     */
    private MaterialListBean.ListBean list;

    public HeadAdapter2(Context context, MaterialListBean.ListBean datalist) {
        this.context = context;
        list = datalist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.head_adapter, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Essence 0 means plain or duplex numbering. Any other value selects essence numbering
        // below.
        if (list.getEssence() == 0) {
            // Duplex 0 counts every picture as one page. Any other value rounds an odd count up by
            // one page.
            if (list.getDuplexPrint() == 0) {
                holder.head_adapter_name.setText(list.getMaterialResults().get(position).getResult().getName());
                holder.head_adapter_dash.setVisibility(View.VISIBLE);
                holder.head_adapter_relative.setVisibility(View.VISIBLE);
                // Row 0 resets the counter to 1. A later row adds the picture counts of all
                // earlier results to 1 and stores the result.
                if (position == 0) {
                    holder.head_adapter_shu.setText("1");
                    Hawk.put("size1", 1);
                } else {
                    // Starts from 1 plus the pictures of results before the previous one. With 3
                    // pictures in result 0, row 1 shows 1+3=4.
                    int previousPage = list.startPage(position - 1);
                    int size = list.getMaterialResults().get(position - 1).getPictures().size();
                    int pageNumber = previousPage + size;
                    holder.head_adapter_shu.setText(pageNumber+"");
                    Hawk.put("size1", pageNumber);
                }
            }else {
                holder.head_adapter_name.setText(list.getMaterialResults().get(position).getResult().getName());
                holder.head_adapter_dash.setVisibility(View.VISIBLE);
                holder.head_adapter_relative.setVisibility(View.VISIBLE);
                if (position == 0) {
                    holder.head_adapter_shu.setText("1");
                    Hawk.put("size1", 1);
                } else {
                    int previousPage = list.startPage(position - 1);
                    int size = list.getMaterialResults().get(position - 1).getPictures().size();
                    int pageNumber = previousPage + size;
                    // An even picture count keeps the sum, and an odd one adds a page. Example:
                    // the previous row starts at 1 with 3 pictures, so 1+3=4, and because 3 is odd
                    // this row shows 5.
                    if (size%2 == 0){
                        holder.head_adapter_shu.setText(pageNumber+"");
                        Hawk.put("size1", pageNumber);
                    }else {
                        int nextPage = pageNumber + 1;
                        holder.head_adapter_shu.setText(nextPage+"");
                        Hawk.put("size1", nextPage);
                    }
                }
            }
        } else {
            // Essence mode numbers only pictures flagged isEssence == 1. A result without any such
            // picture hides its row.
            int before = 0;
            // Sums the essence pictures of all earlier results, so the number depends only on the
            // list. Essence counts 2, 0, 3 give before = 0, 2, 2 for rows 0, 1, 2.
            for (int k = 0; k < position; k++) {
                before += essenceCount(k);
            }
            // A zero total removes the key, so the check below takes the start-at-1 branch. A
            // non-zero total is the value that branch reads back.
            if (before == 0) {
                Hawk.delete("size1");
            } else {
                Hawk.put("size1", before);
            }
            // Stops at the first essence picture. A result with none falls through and hides its
            // row.
            for (int i = 0; i < list.getMaterialResults().get(position).getPictures().size(); i++) {
                if (list.getMaterialResults().get(position).getPictures().get(i).getIsEssence() == 1) {
                    if (Hawk.contains("size1")){
                        int previousPage = Hawk.get("size1");
                        // The row starts on the page after all earlier essence pictures: with
                        // before = 2 it shows 3.
                        int head_page = previousPage + 1;
                        holder.head_adapter_name.setText(list.getMaterialResults().get(position).getResult().getName());
                        holder.head_adapter_shu.setText(head_page+"");
                        int size = essenceCount(position);
                        int lastPage = previousPage + size;
                        Log.e("TAG", "-----------" + size + "------" + previousPage + "-----------" + lastPage);
                        holder.head_adapter_dash.setVisibility(View.VISIBLE);
                        holder.head_adapter_relative.setVisibility(View.VISIBLE);
                        // Stores this result's last essence page, 2+3=5 in the example,
                        // overwriting the total written above.
                        Hawk.put("size1", lastPage );
                        return;
                    }else {
                        // With no stored counter the row starts at page 1 and stores this
                        // result's essence count.
                        holder.head_adapter_name.setText(list.getMaterialResults().get(position).getResult().getName());
                        holder.head_adapter_dash.setVisibility(View.VISIBLE);
                        holder.head_adapter_relative.setVisibility(View.VISIBLE);
                        holder.head_adapter_shu.setText("1");
                        Hawk.put("size1", essenceCount(position));
                        return;
                    }
                }
            }
            // Only the outer layout is hidden. Every visible branch sets it back to VISIBLE, so a
            // recycled holder hidden here shows again when it is bound to a result that has
            // essence pictures.
            holder.head_adapter_relative.setVisibility(View.GONE);
        }

    }

    /**
     * Counts one result's pictures with isEssence == 1. It returns 0 for a result with no such
     * picture or with an empty picture list. It is called for every earlier result on each bind,
     * so the work grows with the row's position.
     */
    private int essenceCount(int position) {
        int count = 0;
        for (int j = 0; j < list.getMaterialResults().get(position).getPictures().size(); j++) {
            if (list.getMaterialResults().get(position).getPictures().get(j).getIsEssence() == 1) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getItemCount() {
        // One row per material result, including results whose row is hidden in essence mode.
        return list.getMaterialResults().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView head_adapter_dash;
        private RelativeLayout head_adapter_relative;
        private TextView head_adapter_name;
        private TextView head_adapter_shu;

        public ViewHolder(View itemView) {
            super(itemView);
            head_adapter_relative = itemView.findViewById(R.id.head_adapter_relative);
            head_adapter_dash = itemView.findViewById(R.id.head_adapter_dash);
            head_adapter_name = itemView.findViewById(R.id.head_adapter_name);
            head_adapter_shu = itemView.findViewById(R.id.head_adapter_shu);
        }
    }
}
