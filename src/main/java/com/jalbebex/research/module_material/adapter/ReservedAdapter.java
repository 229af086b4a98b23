/*
 * Lists the material results of one record with each entry's name and its first page number. A
 * row's page is taken from list.startPage of the entry before it plus that entry's picture count,
 * and in duplex mode an odd count moves the start one page further. Every bind also stores the
 * number it shows in Hawk, so the stored value follows the row bound last.
 */
package com.jalbebex.research.module_material.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.jalbebex.research.R;
import com.jalbebex.research.module_material.bean.MaterialListBean;

public class ReservedAdapter extends RecyclerView.Adapter<ReservedAdapter.ViewHolder> {
    /**
     * A single record rather than a list; the row count and every row's data come from its
     * material results.
     */
    private MaterialListBean.ListBean list;
    private Context context;
    public ReservedAdapter(Context context, MaterialListBean.ListBean datalist) {
       this.context =context;
       this.list =datalist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the explicit layout parameters below set the row's size.
        View view = LayoutInflater.from(context).inflate(R.layout.head_adapter, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Start page of each entry; when duplexPrint is non-zero an odd page count of the previous entry is padded by one page
        if (list.getDuplexPrint()==0){
            holder.head_adapter_name.setText(list.getMaterialResults().get(position).getResult().getName());
            holder.head_adapter_dash.setVisibility(View.VISIBLE);
            // The first entry starts on page 1 in either mode.
            if (position==0){
                holder.head_adapter_shu.setText("1");
                // The running start page is kept in Hawk under "size1s". Each row works out its
                // start page from the entries before it, so the numbers do not depend on the order
                // in which rows bind.
                Hawk.put("size1s",1);
            }else {
                // Example: if the previous entry starts on page 3 and has 4 pictures, this entry
                // starts on page 7.
                int previousPage= list.startPage(position-1);
                int size= list.getMaterialResults().get(position-1).getPictures().size();
                int pageNumber=previousPage+size;
                holder.head_adapter_shu.setText(pageNumber+"");
                Hawk.put("size1s",pageNumber);
            }

        }else {
            // Name and dash are set the same way as in the single-sided branch; only the page
            // number differs.
            holder.head_adapter_name.setText(list.getMaterialResults().get(position).getResult().getName());
            holder.head_adapter_dash.setVisibility(View.VISIBLE);
            if (position==0){
                holder.head_adapter_shu.setText("1");
                Hawk.put("size1s",1);
            }else {
                int previousPage= list.startPage(position-1);
                int size= list.getMaterialResults().get(position-1).getPictures().size();
                int pageNumber=previousPage+size;
                // With duplex on, a previous entry starting on page 3 with 5 pictures gives 8, and
                // the odd count shifts it to 9; with 4 pictures it stays at 7.
                if (size%2==0){
                    holder.head_adapter_shu.setText(pageNumber+"");
                    Hawk.put("size1s",pageNumber);
                }else {
                    holder.head_adapter_shu.setText(pageNumber+1+"");
                    Hawk.put("size1s",pageNumber+1);
                }

            }

        }



    }

    @Override
    public int getItemCount() {
        return list.getMaterialResults().size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
       private TextView head_adapter_name;
       private TextView head_adapter_dash;
       private TextView head_adapter_shu;
        public ViewHolder(View itemView) {
            super(itemView);
            head_adapter_dash=itemView.findViewById(R.id.head_adapter_dash);
            head_adapter_name=itemView.findViewById(R.id.head_adapter_name);
            head_adapter_shu=itemView.findViewById(R.id.head_adapter_shu);
        }
    }
}
