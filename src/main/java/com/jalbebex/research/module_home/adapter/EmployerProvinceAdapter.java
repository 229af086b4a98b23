/*
 * Two-level expandable list of provinces and their cities. A province row (type 0) shows a name
 * and an arrow, and tapping it opens or closes its children. A city row (type 2) hands that city's
 * schools to the registered SchoolsCallback when tapped. convert casts each item by view type, so
 * province items must be ListBean and city items must be CitysBean, each reporting the matching
 * type.
 */
package com.jalbebex.research.module_home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalbebex.research.R;
import com.jalbebex.research.module_home.bean.ProvincesAndCitesBean;
import com.jalbebex.research.module_home.bean.SchoolsBean;

import java.util.List;

public class EmployerProvinceAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {
    public static final int TYPE_LEVEL_PROVINCE = 0;
    public static final int TYPE_LEVEL_CITY = 2;

    /**
     * Set through setOnSchoolsCallback; while it is null, city taps do nothing.
     */
    SchoolsCallback callback;

    public EmployerProvinceAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_PROVINCE, R.layout.item_research_employer_province_layout);
        addItemType(TYPE_LEVEL_CITY, R.layout.item_research_employer_city_layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // A view type other than the two registered ones falls through the switch and leaves the
        // row unbound.
        switch (helper.getItemViewType()){
            case TYPE_LEVEL_PROVINCE:
                dealProvinceItem(helper,item);
                break;
            case TYPE_LEVEL_CITY:
                dealCityItem(helper,item);
                break;
        }
    }

    private void dealCityItem(BaseViewHolder helper, final MultiItemEntity item) {
        final ProvincesAndCitesBean.ListBean.CitysBean city = (ProvincesAndCitesBean.ListBean.CitysBean)item;
        // A null item shows an empty name.
        helper.setText(R.id.item_employer_city_name_tv,item==null?"":city.getName());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callback!=null){
                        callback.onItemClickBackSchools(city.getSchools());
                    }
                }
            });
    }

    private void dealProvinceItem(final BaseViewHolder helper,final MultiItemEntity item) {
        final ProvincesAndCitesBean.ListBean provinces = (ProvincesAndCitesBean.ListBean) item;

        helper.setText(R.id.item_employer_province_name_tv,provinces.getName())
                .setImageResource(R.id.item_employer_iv,provinces.isExpanded()?R.mipmap.pull_down_img:R.mipmap.pull_up_img);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time. It therefore
                // stays correct after rows above have been expanded or collapsed.
                int pos = helper.getAdapterPosition();
                if (provinces.isExpanded()) {
                    collapse(pos,false);
                } else {
                    expand(pos,false);
                }
            }
        });
    }

    public interface SchoolsCallback{
        void onItemClickBackSchools(List<SchoolsBean> data);
    }

    public void setOnSchoolsCallback(SchoolsCallback callback){
        this.callback = callback;
    }
}
