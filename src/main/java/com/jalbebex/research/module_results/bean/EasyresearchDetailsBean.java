/*
 * Holds a nested record in a head-and-body shape. The outer bean owns one HeadBean, which has
 * charset and contenType strings, and one BodyBean, which has code, message and state strings plus
 * a list of DataBean rows. Each class is a plain mutable holder with a no-argument constructor,
 * getters and setters, and no validation. Every field therefore starts null until a setter runs,
 * and the order of setter calls does not change the result. The toString methods chain downward:
 * the outer one embeds head and body, BodyBean embeds its list, and the list prints each row
 * through DataBean's own toString.
 */
package com.jalbebex.research.module_results.bean;

import java.util.List;

public class EasyresearchDetailsBean {

    /**
     * Both references stay null until set, so calling getBody().getData() on a fresh instance
     * throws NullPointerException at the first dereference; callers reading nested values should
     * check each level.
     */
    private BodyBean body;
    private HeadBean head;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    /**
     * String concatenation calls body.toString() and head.toString() when they are non-null and
     * writes the literal null otherwise, so an unset part prints as body=null instead of failing.
     */
    @Override
    public String toString() {
        return "EasyresearchDetailsBean{" +
                "body=" + body +
                ", head=" + head +
                '}';
    }

    /**
     * Both values are kept as raw strings and nothing here checks or normalizes a charset name, so
     * a caller that hands charset to a decoder must handle a null or unknown name itself.
     */
    public static class HeadBean {

        private String charset;
        /**
         * The field, getter and setter all use the spelling contenType, so any code or mapping
         * that addresses this property by name has to use that same spelling.
         */
        private String contenType;

        public String getCharset() {
            return charset;
        }

        public void setCharset(String charset) {
            this.charset = charset;
        }

        public String getContenType() {
            return contenType;
        }

        public void setContenType(String contenType) {
            this.contenType = contenType;
        }

        /**
         * String fields are wrapped in single quotes, so an unset value prints as charset='null',
         * which looks the same as the four-letter string null.
         */
        @Override
        public String toString() {
            return "HeadBean{" +
                    "charset='" + charset + '\'' +
                    ", contenType='" + contenType + '\'' +
                    '}';
        }
    }

    /**
     * code, message and state are all strings, so any numeric or status comparison on them is a
     * string comparison made by the caller; nothing in this class interprets them.
     */
    public static class BodyBean {

        private String code;
        private String message;
        private String state;
        /**
         * The list is held by reference: setData stores the caller's list and getData returns that
         * same object, so adding or removing rows through either reference changes what this bean
         * holds. It may be null, which is distinct from an empty list.
         */
        private List<DataBean> data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * data is appended without quotes and goes through List.toString, giving
         * data=[DataBean{...}, DataBean{...}] for two rows, data=[] for an empty list and
         * data=null when unset.
         */
        @Override
        public String toString() {
            return "BodyBean{" +
                    "code='" + code + '\'' +
                    ", message='" + message + '\'' +
                    ", state='" + state + '\'' +
                    ", data=" + data +
                    '}';
        }

        /**
         * All twenty-two fields are Strings, including those named for dates, fees and
         * identifiers, so any parsing into numbers or date types happens outside this class and
         * must cope with null or malformed text.
         */
        public static class DataBean {

            /**
             * Several fields with a trailing underscore sit beside a field of similar name, such
             * as unitIdCode_ and unitId, or projectStatusIdCode_ and projectStatusId. Each pair
             * holds two separate values, and setting one never touches the other.
             */
            private String unitIdCode_;
            private String projectTypeName;
            private String projectStatusIdCode_;
            private String projectStatusId;
            private String authorizeDate;
            private String projectTier;
            private String projectClass;
            private String completeState;
            /**
             * This code belongs to the row and is independent of the code field of the same name
             * in BodyBean.
             */
            private String code;
            private String planEndDate;
            private String feeAuthorize;
            private String id;
            private String projectLevelId;
            private String allMember;
            private String chargerName;
            private String name;
            private String projectClassCode_;
            private String createDate;
            private String startEndDate;
            private String note;
            private String unitId;
            private String projectLevelIdCode_;

            public String getUnitIdCode_() {
                return unitIdCode_;
            }

            public void setUnitIdCode_(String unitIdCode_) {
                this.unitIdCode_ = unitIdCode_;
            }

            public String getProjectTypeName() {
                return projectTypeName;
            }

            public void setProjectTypeName(String projectTypeName) {
                this.projectTypeName = projectTypeName;
            }

            public String getProjectStatusIdCode_() {
                return projectStatusIdCode_;
            }

            public void setProjectStatusIdCode_(String projectStatusIdCode_) {
                this.projectStatusIdCode_ = projectStatusIdCode_;
            }

            public String getProjectStatusId() {
                return projectStatusId;
            }

            public void setProjectStatusId(String projectStatusId) {
                this.projectStatusId = projectStatusId;
            }

            public String getAuthorizeDate() {
                return authorizeDate;
            }

            public void setAuthorizeDate(String authorizeDate) {
                this.authorizeDate = authorizeDate;
            }

            public String getProjectTier() {
                return projectTier;
            }

            public void setProjectTier(String projectTier) {
                this.projectTier = projectTier;
            }

            public String getProjectClass() {
                return projectClass;
            }

            public void setProjectClass(String projectClass) {
                this.projectClass = projectClass;
            }

            public String getCompleteState() {
                return completeState;
            }

            public void setCompleteState(String completeState) {
                this.completeState = completeState;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getPlanEndDate() {
                return planEndDate;
            }

            public void setPlanEndDate(String planEndDate) {
                this.planEndDate = planEndDate;
            }

            public String getFeeAuthorize() {
                return feeAuthorize;
            }

            public void setFeeAuthorize(String feeAuthorize) {
                this.feeAuthorize = feeAuthorize;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getProjectLevelId() {
                return projectLevelId;
            }

            public void setProjectLevelId(String projectLevelId) {
                this.projectLevelId = projectLevelId;
            }

            public String getAllMember() {
                return allMember;
            }

            public void setAllMember(String allMember) {
                this.allMember = allMember;
            }

            public String getChargerName() {
                return chargerName;
            }

            public void setChargerName(String chargerName) {
                this.chargerName = chargerName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getProjectClassCode_() {
                return projectClassCode_;
            }

            public void setProjectClassCode_(String projectClassCode_) {
                this.projectClassCode_ = projectClassCode_;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getStartEndDate() {
                return startEndDate;
            }

            public void setStartEndDate(String startEndDate) {
                this.startEndDate = startEndDate;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getUnitId() {
                return unitId;
            }

            public void setUnitId(String unitId) {
                this.unitId = unitId;
            }

            public String getProjectLevelIdCode_() {
                return projectLevelIdCode_;
            }

            public void setProjectLevelIdCode_(String projectLevelIdCode_) {
                this.projectLevelIdCode_ = projectLevelIdCode_;
            }

            /**
             * Fields print in declaration order, each single-quoted, so one row's output is long.
             * BodyBean.toString expands every row of data this way, and its output grows linearly
             * with the list size.
             */
            @Override
            public String toString() {
                return "DataBean{" +
                        "unitIdCode_='" + unitIdCode_ + '\'' +
                        ", projectTypeName='" + projectTypeName + '\'' +
                        ", projectStatusIdCode_='" + projectStatusIdCode_ + '\'' +
                        ", projectStatusId='" + projectStatusId + '\'' +
                        ", authorizeDate='" + authorizeDate + '\'' +
                        ", projectTier='" + projectTier + '\'' +
                        ", projectClass='" + projectClass + '\'' +
                        ", completeState='" + completeState + '\'' +
                        ", code='" + code + '\'' +
                        ", planEndDate='" + planEndDate + '\'' +
                        ", feeAuthorize='" + feeAuthorize + '\'' +
                        ", id='" + id + '\'' +
                        ", projectLevelId='" + projectLevelId + '\'' +
                        ", allMember='" + allMember + '\'' +
                        ", chargerName='" + chargerName + '\'' +
                        ", name='" + name + '\'' +
                        ", projectClassCode_='" + projectClassCode_ + '\'' +
                        ", createDate='" + createDate + '\'' +
                        ", startEndDate='" + startEndDate + '\'' +
                        ", note='" + note + '\'' +
                        ", unitId='" + unitId + '\'' +
                        ", projectLevelIdCode_='" + projectLevelIdCode_ + '\'' +
                        '}';
            }
        }
    }
}
