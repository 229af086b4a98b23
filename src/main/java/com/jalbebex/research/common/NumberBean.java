/*
 * Area-code dictionary reply. ChangePhoneNumberActivity puts "+" in front of each name to fill its
 * spinner.
 */
package com.jalbebex.research.common;

import java.util.List;

/**
 * 地区码字典(category=30): {"list":[{"id":1,"name":"86"}]}
 */
public class NumberBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        //区号数字, 如 "86"
        private String name;

        public String getName() {
            return name;
        }
    }
}
