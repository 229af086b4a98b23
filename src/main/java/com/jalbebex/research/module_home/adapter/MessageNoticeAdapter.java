/*
 * Adapter for the notice list. Each row shows a notice's title, content, date and an icon chosen
 * by category. A title is drawn grey when the notice's id matches a data_id in the list stored in
 * Hawk under "home_entrys". The stored list is reread on every bind, so a change made elsewhere
 * shows once a row is bound again.
 */
package com.jalbebex.research.module_home.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import code.shiming.com.imageloader471.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.hawk.Hawk;
import com.jalbebex.research.R;
import com.jalbebex.research.module_home.bean.EntryBean;
import com.jalbebex.research.module_home.bean.InformBean;
import com.jalbebex.research.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageNoticeAdapter extends BaseQuickAdapter<InformBean.ListBean,BaseViewHolder> {

    private List<EntryBean> entryBeans = new ArrayList<>();
    private List<EntryBean> entryBeansss = new ArrayList<>();
    public MessageNoticeAdapter(int layoutResId, @Nullable List<InformBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformBean.ListBean item) {
             entryBeansss  = Hawk.get("home_entrys");

        // When nothing is stored or the stored list is empty, entryBeans keeps whatever an earlier
        // bind copied in.
        if (entryBeansss != null && !entryBeansss.isEmpty()) {
            entryBeans.clear();
            entryBeans.addAll(entryBeansss);
        }
        // The dark color is set first because a recycled row may still be grey from a previous
        // item.
        helper.setTextColor(R.id.item_msg_title_tv, helper.itemView.getContext().getResources().getColor(R.color.text_0b0b0b));
        // grey out the titles of notices that were already opened
        if (entryBeans != null && !entryBeans.isEmpty()) {
            for (int j = 0; j < entryBeans.size(); j++) {
                int id = item.getId();
                int data_id = entryBeans.get(j).getData_id();
                if (id == data_id) {
                    helper.setTextColor(R.id.item_msg_title_tv, Color.parseColor("#888888"));
                }
            }
        }

        // updateAt is passed to new Date as epoch milliseconds. Only the day part is shown,
        // followed by a trailing space.
        String  date=  DateUtils.formatDate(new Date(item.getUpdateAt()), "yyyy-MM-dd ");
         helper.setText(R.id.item_msg_title_tv,item.getTitle());
         helper.setText(R.id.item_msg_sub_title_tv,item.getContent());
         helper.setText(R.id.item_msg_date_tv,date);
            ImageView iv = helper.getView(R.id.item_msg_iv);
              // Category 0 gets the system icon; every other value gets the results icon.
              switch (item.getCategory()){
            case 0:
                ImageLoader.getInstance().displayImage(helper.itemView.getContext(), R.mipmap.notice_from_system,iv);
                break;
        default:
            ImageLoader.getInstance().displayImage(helper.itemView.getContext(), R.mipmap.notice_from_results1,iv);
                break;
          }
     }
}
