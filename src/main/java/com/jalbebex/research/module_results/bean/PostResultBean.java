/*
 * Holds one result record: identifying strings, five PostResultTypeBean references, page and
 * periodical details as strings, lists of author, picture, retrieval and topic entries, and status
 * values. Each member is a plain field whose getter and setter store and return the value
 * unchanged, so the object enforces no relationship between fields, such as start before end.
 * Reference fields start null and int fields start at 0.
 */
package com.jalbebex.research.module_results.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also walks the lists and type beans it references, so each of those
 * classes must itself be serializable for writeObject to succeed.
 */
public class PostResultBean implements Serializable {


    private String id;
    private String name;
    /**
     * type, baseType, extraType, state and genre share the PostResultTypeBean class but are
     * independent references: setting one leaves the others unchanged, and the same instance may
     * be stored in more than one of them.
     */
    private PostResultTypeBean type;
    private String remark;                      //收录类型备注
    private String code;
    /**
     * startTime and endTime are boxed Long values and can be null. Unboxing one into a long, as in
     * long s = bean.getStartTime(), throws NullPointerException when it is unset, so check for
     * null first.
     */
    private Long startTime;
    private Long endTime;
    private String organization;
    private String extraCode;
    private String otherCode;                  //会议论文-会议编号
    private PostResultTypeBean baseType;        //重要会议论文集出处
    private PostResultTypeBean extraType;
    private PostResultTypeBean state;           //是否成果奖
    private PostResultTypeBean genre;
    /**
     * isChoice, isDelete and isDrafe are ints that default to 0, so a bean never given a value
     * reads the same as one set to 0; ResponseResult carries fields with the same three names.
     */
    private int isChoice;

    private String attachMsg;                   //备注
    /**
     * total, sequence, periodPCT, factor and pageFromTo are strings, so numeric checks or sorting
     * need parsing by the caller. String order differs from numeric order, for example "10" sorts
     * before "9".
     */
    private String total;                       //论文页码总数：
    private String sequence;                    //作者排位：
    private String periodPCT;                   //华文期刊分区：
    private String factor;                      //华文期刊影响因子：
    private String pageFromTo;                   //论文页码方位：

    /**
     * The list setters keep the caller's list object and the getters return that same object, so
     * changes made through any reference show up here; each list may be null, which differs from
     * empty.
     */
    private List<InfoAuthorBean> editors;

    private List<PostResultPictureBean> pictures;
    private List<PostResultRetrievalsBean> retrievals;
    private List<AssociationBean> topics;

    private int isDelete;
    private int isDrafe;
    /**
     * The accessors isSubjectSelected() and setSubjectSelected() follow the JavaBeans boolean
     * pattern, so introspection sees a property named subjectSelected while the field is named
     * isSubjectSelected. Mapping by fields and mapping by accessors therefore use different names.
     */
    private boolean isSubjectSelected;

    /**
     * updateAt is a nullable Long like startTime and endTime and needs the same null check before
     * unboxing.
     */
    private Long updateAt;

    private int shu;

    public int getShu() {
        return shu;
    }

    public void setShu(int shu) {
        this.shu = shu;
    }

    public Long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(Long updateAt) {
        this.updateAt = updateAt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PostResultTypeBean getType() {
        return type;
    }

    public void setType(PostResultTypeBean type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getExtraCode() {
        return extraCode;
    }

    public void setExtraCode(String extraCode) {
        this.extraCode = extraCode;
    }

    public String getOtherCode() {
        return otherCode;
    }

    public void setOtherCode(String otherCode) {
        this.otherCode = otherCode;
    }

    public PostResultTypeBean getBaseType() {
        return baseType;
    }

    public void setBaseType(PostResultTypeBean baseType) {
        this.baseType = baseType;
    }

    public PostResultTypeBean getExtraType() {
        return extraType;
    }

    public void setExtraType(PostResultTypeBean extraType) {
        this.extraType = extraType;
    }

    public PostResultTypeBean getState() {
        return state;
    }

    public void setState(PostResultTypeBean state) {
        this.state = state;
    }

    public PostResultTypeBean getGenre() {
        return genre;
    }

    public void setGenre(PostResultTypeBean genre) {
        this.genre = genre;
    }

    public int getIsChoice() {
        return isChoice;
    }

    public void setIsChoice(int isChoice) {
        this.isChoice = isChoice;
    }

    public String getAttachMsg() {
        return attachMsg;
    }

    public void setAttachMsg(String attachMsg) {
        this.attachMsg = attachMsg;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getPeriodPCT() {
        return periodPCT;
    }

    public void setPeriodPCT(String periodPCT) {
        this.periodPCT = periodPCT;
    }

    public String getFactor() {
        return factor;
    }

    public void setFactor(String factor) {
        this.factor = factor;
    }

    public String getPageFromTo() {
        return pageFromTo;
    }

    public void setPageFromTo(String pageFromTo) {
        this.pageFromTo = pageFromTo;
    }

    public List<InfoAuthorBean> getEditors() {
        return editors;
    }

    public void setEditors(List<InfoAuthorBean> editors) {
        this.editors = editors;
    }

    public List<PostResultPictureBean> getPictures() {
        return pictures;
    }

    public void setPictures(List<PostResultPictureBean> pictures) {
        this.pictures = pictures;
    }

    public List<PostResultRetrievalsBean> getRetrievals() {
        return retrievals;
    }

    public void setRetrievals(List<PostResultRetrievalsBean> retrievals) {
        this.retrievals = retrievals;
    }

    public List<AssociationBean> getTopics() {
        return topics;
    }

    public void setTopics(List<AssociationBean> topics) {
        this.topics = topics;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsDrafe() {
        return isDrafe;
    }

    public void setIsDrafe(int isDrafe) {
        this.isDrafe = isDrafe;
    }

    public boolean isSubjectSelected() {
        return isSubjectSelected;
    }

    public void setSubjectSelected(boolean subjectSelected) {
        isSubjectSelected = subjectSelected;
    }
}
