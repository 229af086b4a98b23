package com.jalbebex.research.module_home.bean;

import java.util.List;

/**
 * 省份、城市与科研单位: {"list":[{"name":"...","citys":[{"name":"...","schools":[{"id":1,"name":"...","accessIP":"..."}]}]}]}
 */
public class ProvincesAndCitesBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private List<CitysBean> citys;

        public String getName() {
            return name;
        }

        public List<CitysBean> getCitys() {
            return citys;
        }

        public static class CitysBean {
            private String name;
            private List<SchoolsBean> schools;

            public String getName() {
                return name;
            }

            public List<SchoolsBean> getSchools() {
                return schools;
            }
        }
    }
}
