/*
 * Lists PostResultBean results as numbered rows showing title, sequence, update date, editors and
 * an attachment icon. onBindViewHolder picks one of two row modes from getIsDelete(). When it
 * equals QUERY_IS_NOT_DELETE, the row shows the title and editor layouts and the share/edit/delete
 * bar; otherwise it shows a category line and the reset/destroy bar. Tapping the title opens or
 * closes the bar for the row's mode and swaps its arrow icon through setDrawablePullDownOrUp. Each
 * action button passes its view and the bind-time position to the onClickLinstener set via
 * setOnClickLinstener; with no listener set, taps are ignored.
 */
package com.jalbebex.research.module_results.adapter1;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbebex.research.R;
import com.jalbebex.research.common.Contants;
import com.jalbebex.research.module_results.bean.InfoAuthorBean;
import com.jalbebex.research.module_results.bean.PostResultBean;
import com.jalbebex.research.module_results.bean.PostResultPictureBean;
import com.jalbebex.research.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ResultslistpageAdapter extends RecyclerView.Adapter<ResultslistpageAdapter.ViewHolder> {

    /**
     * Backing list, kept by reference; getItemCount and every bind read it directly, so it must
     * not be null.
     */
    private ArrayList<PostResultBean> list6;
    private Context context;

    public ResultslistpageAdapter(Context context, ArrayList<PostResultBean> datalist) {
        this.context = context;
        this.list6 = datalist;
    }

    /**
     * One callback per action button: share, edit and delete in the QUERY_IS_NOT_DELETE mode, and
     * reset and destroy in the other mode. Each receives the tapped view and the row's position in
     * list6.
     */
    public interface onClickLinstener {
        void setonFenxiang(View view, int position);
        void setonBianji(View view, int position);
        void setonShanchu(View view, int position);
        void setonhuifu(View view, int position);
        void setonchedishanchu(View view, int position);
    }

    onClickLinstener onClickLinstener;

    public void setOnClickLinstener(ResultslistpageAdapter.onClickLinstener onClickLinstener) {
        this.onClickLinstener = onClickLinstener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The row is inflated without a parent, so the root's XML layout params are lost; the
        // explicit params give full width and wrapped height.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_result_item_of_results_lay, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inflate.setLayoutParams(layoutParams);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // In the QUERY_IS_NOT_DELETE mode the first two layouts show and the category layout
        // hides; any other getIsDelete() value gives the reverse. In this mode the editors layout
        // is also hidden when there are no editors.
        if (list6.get(position).getIsDelete() == Contants.QUERY_IS_NOT_DELETE) {
            holder.item_linearlayout1.setVisibility(View.VISIBLE);
            holder.item_linearlayout2.setVisibility(View.VISIBLE);
            holder.item_linearlayout3.setVisibility(View.GONE);
            holder.item_linearlayout3_text.setVisibility(View.GONE);

            if(list6.get(position).getEditors() == null || list6.get(position).getEditors().size() == 0){
                holder.item_linearlayout2.setVisibility(View.GONE);
            }

        } else {
            holder.item_linearlayout1.setVisibility(View.GONE);
            holder.item_linearlayout2.setVisibility(View.GONE);
            holder.item_linearlayout3.setVisibility(View.VISIBLE);
            holder.item_linearlayout3_text.setVisibility(View.VISIBLE);
        }

        // Rows whose getIsDrafe() equals SAVE_AS_DREFT lose the share button; every other row
        // shows it.
        if (list6.get(position).getIsDrafe() == Contants.SAVE_AS_DREFT) {
            holder.item_of_result_share_iv.setVisibility(View.GONE);
        } else {
            holder.item_of_result_share_iv.setVisibility(View.VISIBLE);
        }

        // Shows a 1-based index, so position 0 reads "1". Appending "" makes a String, so setText
        // does not treat the int as a resource id.
        holder.item_of_result_iv.setText((position + 1) + "");//条目

        // A null or empty name leaves the title text as it was.
        if (list6.get(position).getName() != null && list6.get(position).getName().length() != 0) {
            holder.item_of_result_title_iv.setText(list6.get(position).getName());//标题
        }

        // A sequence of "0" is shown as " —", while "3" is shown as "3"; a null or empty sequence
        // leaves the text as it was.
        if (list6.get(position).getSequence() != null && list6.get(position).getSequence().length() != 0) {
            if (!list6.get(position).getSequence().equals("0")) {
                holder.item_of_result_sort_iv.setText(list6.get(position).getSequence());//顺序
            } else {
                holder.item_of_result_sort_iv.setText(" —");
            }
        }

        // Any exception from building the Date or from DateUtils formatting is caught, and the
        // date text keeps its previous value.
        try {
            holder.item_of_result_date_iv.setText(DateUtils.formatDate(new Date(list6.get(position).getUpdateAt()), "yyyy-MM-dd") + "");//时间
        } catch (Exception e) {

        }

        // Joins editor names with "、" and then deletes the last character to drop the trailing
        // separator: editors A and B build "A、B、" and end as "A、B". The non-empty check makes sure
        // there is a separator to remove.
        if (list6.get(position).getEditors() != null && list6.get(position).getEditors().size() != 0) {
            List<InfoAuthorBean> editors = list6.get(position).getEditors();
            StringBuilder stringBuilder = new StringBuilder();
            for (InfoAuthorBean item : editors) {
                stringBuilder.append(item.getEditor());
                stringBuilder.append("、");
            }
            String substring = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
            holder.item_of_result_authors_iv.setText(substring);//作者;
        }else {
            holder.item_linearlayout2.setVisibility(View.GONE);
        }

        // This text is set on every bind, though it is visible only in the mode other than
        // QUERY_IS_NOT_DELETE.
        holder.item_linearlayout3_text.setText(list6.get(position).getType().getName());//类别

        // The toggle reads isShown(), which is true only when the bar and all its ancestors are
        // visible; closing sets the down arrow and opening sets the up arrow. QUERY_IS_NOT_DELETE
        // rows toggle item_of_result_action_lay and other rows toggle item_of_result_action_lay1,
        // so a tap only opens the bar that matches the row's mode.
        holder.item_of_result_title_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (list6.get(position).getIsDelete() == Contants.QUERY_IS_NOT_DELETE) {
                    if (holder.item_of_result_action_lay.isShown()) {
                        setDrawablePullDownOrUp(context,holder.item_of_result_title_iv, R.mipmap.pull_down_img_grey);
                        holder.item_of_result_action_lay.setVisibility(View.GONE);
                    } else {
                        setDrawablePullDownOrUp(context,holder.item_of_result_title_iv, R.mipmap.pull_up_img_grey);
                        holder.item_of_result_action_lay.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (holder.item_of_result_action_lay1.isShown()) {
                        setDrawablePullDownOrUp(context,holder.item_of_result_title_iv, R.mipmap.pull_down_img_grey);
                        holder.item_of_result_action_lay1.setVisibility(View.GONE);
                    } else {
                        setDrawablePullDownOrUp(context,holder.item_of_result_title_iv, R.mipmap.pull_up_img_grey);
                        holder.item_of_result_action_lay1.setVisibility(View.VISIBLE);
                    }
                }


            }
        });

        List<PostResultPictureBean> pictures = list6.get(position).getPictures();
            // The attachment icon shows only for a result with pictures.
            if (pictures != null && !pictures.isEmpty()){
                holder.related_fujian.setVisibility(View.VISIBLE);
            }
            else{
                holder.related_fujian.setVisibility(View.GONE);
            }

        // Listeners are created anew on each bind, so each one captures that bind's position.
        // Share maps to setonFenxiang, edit to setonBianji, delete to setonShanchu, reset to
        // setonhuifu and destroy to setonchedishanchu.
        holder.item_of_result_share_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickLinstener != null) {
                    onClickLinstener.setonFenxiang(v, position);
                }
            }
        });
        holder.item_of_result_edit_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickLinstener != null) {
                    onClickLinstener.setonBianji(v, position);
                }
            }
        });
        holder.item_of_result_delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickLinstener != null) {
                    onClickLinstener.setonShanchu(v, position);
                }
            }
        });

        holder.item_of_result_reset_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickLinstener != null) {
                    onClickLinstener.setonhuifu(v, position);
                }
            }
        });

        holder.item_of_result_destroy_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickLinstener != null) {
                    onClickLinstener.setonchedishanchu(v, position);
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        // The row count equals the backing list's size, so an empty list shows no rows.
        return list6.size();
    }

    /**
     * Caches every view the bind step touches, looked up once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView item_of_result_iv;
        private ImageView related_fujian;
        private TextView item_of_result_title_iv;
        private TextView item_of_result_authors_iv;
        private TextView item_of_result_sort_iv;
        private TextView item_of_result_date_iv;
        private LinearLayout item_of_result_action_lay;
        private TextView item_of_result_share_iv;
        private TextView item_of_result_edit_iv;
        private TextView item_of_result_delete_iv;
        private LinearLayout item_of_result_action_lay1;
        private TextView item_of_result_reset_iv;
        private TextView item_of_result_destroy_iv;
        private LinearLayout item_linearlayout1;
        private LinearLayout item_linearlayout2;
        private LinearLayout item_linearlayout3;
        private TextView item_linearlayout3_text;

        public ViewHolder(View itemView) {
            super(itemView);
            item_of_result_iv = (TextView) itemView.findViewById(R.id.item_of_result_iv);
            related_fujian = (ImageView) itemView.findViewById(R.id.related_fujian);
            item_of_result_title_iv = (TextView) itemView.findViewById(R.id.item_of_result_title_iv);
            item_of_result_authors_iv = (TextView) itemView.findViewById(R.id.item_of_result_authors_iv);
            item_of_result_sort_iv = (TextView) itemView.findViewById(R.id.item_of_result_sort_iv);
            item_of_result_date_iv = (TextView) itemView.findViewById(R.id.item_of_result_date_iv);
            item_of_result_action_lay = (LinearLayout) itemView.findViewById(R.id.item_of_result_action_lay);
            item_of_result_share_iv = (TextView) itemView.findViewById(R.id.item_of_result_share_iv);
            item_of_result_edit_iv = (TextView) itemView.findViewById(R.id.item_of_result_edit_iv);
            item_of_result_delete_iv = (TextView) itemView.findViewById(R.id.item_of_result_delete_iv);
            item_of_result_action_lay1 = (LinearLayout) itemView.findViewById(R.id.item_of_result_action_lay1);
            item_of_result_reset_iv = (TextView) itemView.findViewById(R.id.item_of_result_reset_iv);
            item_of_result_destroy_iv = (TextView) itemView.findViewById(R.id.item_of_result_destroy_iv);
            item_linearlayout1 = (LinearLayout) itemView.findViewById(R.id.item_linearlayout1);
            item_linearlayout2 = (LinearLayout) itemView.findViewById(R.id.item_linearlayout2);
            item_linearlayout3 = (LinearLayout) itemView.findViewById(R.id.item_linearlayout3);
            item_linearlayout3_text = (TextView) itemView.findViewById(R.id.item_linearlayout3_text);
        }
    }

    /**
     * 设置右侧的下拉/收起图标
     *
     */
    private void setDrawablePullDownOrUp(Context context, TextView textView, int resId) {
        Drawable dwRight = ContextCompat.getDrawable(context, resId);
        // setCompoundDrawables draws a drawable only within bounds that are already set, so the
        // bounds are first sized to the drawable's minimum width and height.
        dwRight.setBounds(0, 0, dwRight.getMinimumWidth(), dwRight.getMinimumHeight());
        // Only the right slot gets the arrow; passing null for the other three clears any left,
        // top or bottom drawable the title had.
        textView.setCompoundDrawables(null, null, dwRight, null);
    }
}
