/*
 * Mutable data holder grouping scalar counters and timing strings, a list of record entries and
 * four lists of per-key totals, each list typed by its own nested static class. Every value enters
 * and leaves only through paired setters and getters, with no validation or derived state, so
 * whatever code fills an instance decides what each field holds. Numeric-looking values are mostly
 * kept as String, so callers parse them themselves.
 */
package com.jalbebex.research.module_results.bean1;

import java.util.List;

public class ReptileBean {

    /**
     * Kept as a String, unlike pagenum, so comparing it with pagenum or doing arithmetic needs an
     * explicit parse such as Integer.parseInt, which throws on null or non-numeric text.
     */
    private String totalnum;
    /**
     * The only int among the top-level fields; an unset instance reports 0 here while every other
     * field reports null.
     */
    private int pagenum;
    private String pagenow;
    private String state;
    private String search_sql;
    private String totalfound;
    private String total_time;
    private String get_time;
    private String search_time;
    private String searchTag;
    /**
     * Null until setContents is called, so iterating getContents on a fresh instance throws
     * NullPointerException.
     */
    private List<ContentsBean> contents;
    /**
     * These four lists share one shape: entries pairing a key string with a total kept as a
     * String; JlQkBean alone carries two key strings.
     */
    private List<JlWzlxBean> jl_wzlx;
    private List<JlNanBean> jl_nan;
    private List<JlXkBean> jl_xk;
    private List<JlQkBean> jl_qk;

    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }

    public int getPagenum() {
        return pagenum;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public String getPagenow() {
        return pagenow;
    }

    public void setPagenow(String pagenow) {
        this.pagenow = pagenow;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSearch_sql() {
        return search_sql;
    }

    public void setSearch_sql(String search_sql) {
        this.search_sql = search_sql;
    }

    public String getTotalfound() {
        return totalfound;
    }

    public void setTotalfound(String totalfound) {
        this.totalfound = totalfound;
    }

    public String getTotal_time() {
        return total_time;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    public String getGet_time() {
        return get_time;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    public String getSearch_time() {
        return search_time;
    }

    public void setSearch_time(String search_time) {
        this.search_time = search_time;
    }

    public String getSearchTag() {
        return searchTag;
    }

    public void setSearchTag(String searchTag) {
        this.searchTag = searchTag;
    }

    public List<ContentsBean> getContents() {
        return contents;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes made through either
     * the caller's reference or getContents are seen by both; the other list setters behave the
     * same way.
     */
    public void setContents(List<ContentsBean> contents) {
        this.contents = contents;
    }

    public List<JlWzlxBean> getJl_wzlx() {
        return jl_wzlx;
    }

    public void setJl_wzlx(List<JlWzlxBean> jl_wzlx) {
        this.jl_wzlx = jl_wzlx;
    }

    public List<JlNanBean> getJl_nan() {
        return jl_nan;
    }

    public void setJl_nan(List<JlNanBean> jl_nan) {
        this.jl_nan = jl_nan;
    }

    public List<JlXkBean> getJl_xk() {
        return jl_xk;
    }

    public void setJl_xk(List<JlXkBean> jl_xk) {
        this.jl_xk = jl_xk;
    }

    public List<JlQkBean> getJl_qk() {
        return jl_qk;
    }

    public void setJl_qk(List<JlQkBean> jl_qk) {
        this.jl_qk = jl_qk;
    }

    @Override
    public String toString() {
        // Concatenation turns null fields into the text null. The lists print through
        // List.toString, and since none of the nested classes overrides toString, each element
        // shows only its class name and hash code, not its field values.
        return "ReptileBean{" +
                "totalnum='" + totalnum + '\'' +
                ", pagenum=" + pagenum +
                ", pagenow='" + pagenow + '\'' +
                ", state='" + state + '\'' +
                ", search_sql='" + search_sql + '\'' +
                ", totalfound='" + totalfound + '\'' +
                ", total_time='" + total_time + '\'' +
                ", get_time='" + get_time + '\'' +
                ", search_time='" + search_time + '\'' +
                ", searchTag='" + searchTag + '\'' +
                ", contents=" + contents +
                ", jl_wzlx=" + jl_wzlx +
                ", jl_nan=" + jl_nan +
                ", jl_xk=" + jl_xk +
                ", jl_qk=" + jl_qk +
                '}';
    }

    /**
     * One record entry: twelve String fields and the int shu, each exposed by a plain getter and
     * setter with no checks.
     */
    public static class ContentsBean {

        /**
         * Defaults to 0 when never set, so a 0 here cannot be told apart from an unset value.
         */
        private int shu;
        private String id;
        private String sno;
        private String lypm;
        private String blpm;
        private String authors;
        private String wzlx_z;
        private String byc;
        private String nian;
        private String juan;
        private String qi;
        private String qkmc;
        private String ym;

        public int getShu() {
            return shu;
        }

        public void setShu(int shu) {
            this.shu = shu;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSno() {
            return sno;
        }

        public void setSno(String sno) {
            this.sno = sno;
        }

        public String getLypm() {
            return lypm;
        }

        public void setLypm(String lypm) {
            this.lypm = lypm;
        }

        public String getBlpm() {
            return blpm;
        }

        public void setBlpm(String blpm) {
            this.blpm = blpm;
        }

        public String getAuthors() {
            return authors;
        }

        public void setAuthors(String authors) {
            this.authors = authors;
        }

        public String getWzlx_z() {
            return wzlx_z;
        }

        public void setWzlx_z(String wzlx_z) {
            this.wzlx_z = wzlx_z;
        }

        public String getByc() {
            return byc;
        }

        public void setByc(String byc) {
            this.byc = byc;
        }

        public String getNian() {
            return nian;
        }

        public void setNian(String nian) {
            this.nian = nian;
        }

        public String getJuan() {
            return juan;
        }

        public void setJuan(String juan) {
            this.juan = juan;
        }

        public String getQi() {
            return qi;
        }

        public void setQi(String qi) {
            this.qi = qi;
        }

        public String getQkmc() {
            return qkmc;
        }

        public void setQkmc(String qkmc) {
            this.qkmc = qkmc;
        }

        public String getYm() {
            return ym;
        }

        public void setYm(String ym) {
            this.ym = ym;
        }
    }

    /**
     * Key-plus-total pair; total is a String like the top-level counters, so summing totals across
     * entries requires parsing each one first.
     */
    public static class JlWzlxBean {

        private String wzlx;
        private String total;

        public String getWzlx() {
            return wzlx;
        }

        public void setWzlx(String wzlx) {
            this.wzlx = wzlx;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * Same key-plus-total shape as JlWzlxBean, keyed by nian instead of wzlx.
     */
    public static class JlNanBean {

        private String nian;
        private String total;

        public String getNian() {
            return nian;
        }

        public void setNian(String nian) {
            this.nian = nian;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * Same key-plus-total shape, keyed by xkfl1.
     */
    public static class JlXkBean {

        private String xkfl1;
        private String total;

        public String getXkfl1() {
            return xkfl1;
        }

        public void setXkfl1(String xkfl1) {
            this.xkfl1 = xkfl1;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * Carries two key strings, qkname and qkdm, alongside its total; the three are set
     * independently, so nothing keeps the two keys consistent with each other.
     */
    public static class JlQkBean {

        private String qkname;
        private String qkdm;
        private String total;

        public String getQkname() {
            return qkname;
        }

        public void setQkname(String qkname) {
            this.qkname = qkname;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getQkdm() {
            return qkdm;
        }

        public void setQkdm(String qkdm) {
            this.qkdm = qkdm;
        }
    }
}
