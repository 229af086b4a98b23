/*
 * Adapter for the research article list. Each row shows a title, subtitle, creation date, visitor
 * count and picture. A title is drawn grey when the article's id matches a data_id in the list
 * stored in Hawk under "home_entry". The stored list is reread on every bind.
 */
package com.jalbebex.research.module_home.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import code.shiming.com.imageloader471.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.hawk.Hawk;
import com.jalbebex.research.R;
import com.jalbebex.research.module_home.bean.EntryBean;
import com.jalbebex.research.module_home.bean.NewsBean;
import com.jalbebex.research.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ResearchInfoAdapter extends BaseQuickAdapter<NewsBean.ListBean,BaseViewHolder> {

        private List<EntryBean> entryBeans = new ArrayList<>();
        private List<EntryBean> entryBeansss = new ArrayList<>();

    public ResearchInfoAdapter(int layoutResId, @Nullable List<NewsBean.ListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, NewsBean.ListBean item) {
        // A missing or empty stored list leaves entryBeans holding the contents of an earlier
        // bind.
        entryBeansss  = Hawk.get("home_entry");
        if (entryBeansss != null && !entryBeansss.isEmpty()) {
            entryBeans.clear();
            entryBeans.addAll(entryBeansss);
        }
        // The dark color is reset first so a recycled row does not stay grey after it showed a
        // read article.
        helper.setTextColor(R.id.item_title_tv, helper.itemView.getContext().getResources().getColor(R.color.text_0b0b0b));
        // grey out the titles of articles that were already opened
        if (entryBeans != null && !entryBeans.isEmpty()) {
            for (int j = 0; j < entryBeans.size(); j++) {
                int id = item.getId();
                int data_id = entryBeans.get(j).getData_id();
                if (id == data_id) {
                    helper.setTextColor(R.id.item_title_tv, Color.parseColor("#888888"));
                }
            }
        }
         String  date=  DateUtils.formatDate(new Date(item.getCreateAt()), "yyyy-MM-dd ");
         helper.setText(R.id.item_title_tv,item.getTitle());
         helper.setText(R.id.item_sub_title_tv,item.getSubtitle());
         helper.setText(R.id.item_info_date_tv,date);
         // Concatenating with "" turns the visitor count into text; for example, 42 becomes "42".
         helper.setText(R.id.item_info_count_tv,item.getVisitors()+"");
         ImageView imageView =  helper.getView(R.id.item_info_iv);
        // Every "/resource/" in the relative picture path is replaced with the absolute host
        // prefix. For example, "/resource/a.jpg" becomes that prefix followed by a.jpg.
        String url = item.getPicUrl().replace("/resource/","https://research.example/resource/");
         ImageLoader.getInstance().displayImage(helper.itemView.getContext(), url,imageView);

    }
}
