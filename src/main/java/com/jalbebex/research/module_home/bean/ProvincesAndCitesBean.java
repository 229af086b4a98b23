/*
 * Models a three-level tree of provinces, cities and research units. The two upper levels also act
 * as row items for EmployerProvinceAdapter. Each level reports a different item type, so the
 * adapter can pick a row layout per level.
 */
package com.jalbebex.research.module_home.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalbebex.research.module_home.adapter.EmployerProvinceAdapter;

import java.util.List;

/**
 * 省份、城市与科研单位(省份可展开出城市, 见 EmployerProvinceAdapter): {"list":[{"name":"...","citys":[{"name":"...","schools":[{"id":1,"name":"...","accessIP":"..."}]}]}]}
 */
public class ProvincesAndCitesBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Extends AbstractExpandableItem with CitysBean as its sub-item type, so an expandable adapter
     * can open a province into city rows. The base class keeps its own sub-item list, separate
     * from citys, so cities appear as rows only once they are added as sub-items.
     */
    public static class ListBean extends AbstractExpandableItem<ListBean.CitysBean> implements MultiItemEntity {
        private String name;
        private List<CitysBean> citys;

        public String getName() {
            return name;
        }

        public List<CitysBean> getCitys() {
            return citys;
        }

        @Override
        public int getItemType() {
            return EmployerProvinceAdapter.TYPE_LEVEL_PROVINCE;
        }

        /**
         * City rows report the city level and are not expandable; their schools are a plain list
         * read through getSchools.
         */
        public static class CitysBean implements MultiItemEntity {
            private String name;
            private List<SchoolsBean> schools;

            public String getName() {
                return name;
            }

            public List<SchoolsBean> getSchools() {
                return schools;
            }

            @Override
            public int getItemType() {
                return EmployerProvinceAdapter.TYPE_LEVEL_CITY;
            }
        }
    }
}
