/*
 * Two-way model of result records. The server's result query is decoded through getList, and
 * setters fill records synced from the research system so they can be sent in one batch. Each
 * ListBean is one record. The nested dictionary types all extend PostResultTypeBean, so they share
 * its id and name shape, and editors holds single-field wrappers. Only id and yky_id can be read
 * back; every other field exists to be written and then serialized.
 */
package com.jalbebex.research.module_results.bean1;

import com.jalbebex.research.module_results.bean.PostResultTypeBean;

import java.util.List;

/**
 * 服务器上的成果(GET api/result), 以及从科研系统同步的成果(api/result/list 的请求体):
 * {"list":[{"id":"..","yky_id":"..","name":..,"type":{"id":2,"name":"论文"},"extraType":{..},"baseType":{..},
 *  "state":{..},"genre":{..},"editors":[{"editor":..}],"sequence":"1","startTime":ms,"endTime":ms,"code":..,
 *  "extraCode":..,"otherCode":..,"attachMsg":..,"organization":..,"periodPCT":..,"factor":..,"total":..,
 *  "remark":..,"isChoice":0}]}
 * yky_id 为成果在科研系统中的 id
 */
public class DetailsBean {

    /**
     * Null when the reply has no list key, so callers must check before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Server-side id; with yky_id it is one of the only two fields that have a getter.
         */
        private String id;
        private String yky_id;
        private String name;
        private TypeBean type;
        private ExtraTypeBean extraType;
        private BaseTypeBean baseType;
        private StateBean state;
        private GenreBean genre;
        private List<EditorsBean> editors;
        //作者排位, 与 PostResultBean 一样按文字保存
        private String sequence;
        /**
         * Epoch milliseconds held as Long, so an unset time stays null and Gson leaves it out of
         * the JSON instead of sending 0.
         */
        private Long startTime;
        private Long endTime;
        private String code;
        private String extraCode;
        private String otherCode;
        private String attachMsg;
        private String organization;
        private String periodPCT;
        private String factor;
        private String total;
        private String remark;
        /**
         * A primitive, so it is always serialized and is 0 unless setIsChoice was called.
         */
        private int isChoice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getYky_id() {
            return yky_id;
        }

        public void setYky_id(String yky_id) {
            this.yky_id = yky_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(TypeBean type) {
            this.type = type;
        }

        public void setExtraType(ExtraTypeBean extraType) {
            this.extraType = extraType;
        }

        public void setBaseType(BaseTypeBean baseType) {
            this.baseType = baseType;
        }

        public void setState(StateBean state) {
            this.state = state;
        }

        public void setGenre(GenreBean genre) {
            this.genre = genre;
        }

        public void setEditors(List<EditorsBean> editors) {
            this.editors = editors;
        }

        /**
         * Takes an int but stores its decimal text, e.g. setSequence(1) stores "1", so the JSON
         * carries "sequence":"1" as a string.
         */
        public void setSequence(int sequence) {
            this.sequence = String.valueOf(sequence);
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setExtraCode(String extraCode) {
            this.extraCode = extraCode;
        }

        public void setOtherCode(String otherCode) {
            this.otherCode = otherCode;
        }

        public void setAttachMsg(String attachMsg) {
            this.attachMsg = attachMsg;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setPeriodPCT(String periodPCT) {
            this.periodPCT = periodPCT;
        }

        public void setFactor(String factor) {
            this.factor = factor;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setIsChoice(int isChoice) {
            this.isChoice = isChoice;
        }

        //成果类型等字典项, 与 PostResultTypeBean 同为 {"id":..,"name":..}
        public static class TypeBean extends PostResultTypeBean {
        }

        /**
         * Same id/name shape as TypeBean; the separate empty subclasses only give each JSON key
         * its own type.
         */
        public static class ExtraTypeBean extends PostResultTypeBean {
        }

        public static class BaseTypeBean extends PostResultTypeBean {
        }

        public static class StateBean extends PostResultTypeBean {
        }

        public static class GenreBean extends PostResultTypeBean {
        }

        /**
         * Wraps one author name so the list serializes as objects with an editor key rather than
         * as plain strings.
         */
        public static class EditorsBean {
            private String editor;

            public void setEditor(String editor) {
                this.editor = editor;
            }
        }
    }
}
