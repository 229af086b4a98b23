/*
 * Models a nested data structure that can be serialized: an outer holder pairs a HeadBean, which
 * carries charset and contenType strings, with a BodyBean, which carries code, message and state
 * strings plus a list of DataBean records. Data enters only through setters and leaves only
 * through getters. No method here validates, parses, converts or copies anything, so every value
 * read back is the exact reference or primitive last stored. DataBean is a wide, flat record of
 * text fields plus a few int and boolean fields, and its toString renders every text field for
 * inspection. All four classes implement Serializable, so the whole graph can be written with
 * standard Java serialization, provided the list given to setData is itself serializable.
 */
package com.jalbebex.research.module_results.bean1;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder. Both parts stay null until their setters run, so code that reads
 * getBody().getData() must check each step for null. No serialVersionUID is declared, so Java
 * derives one from the class shape. Adding, removing or retyping a field in any of these classes
 * changes that value and stops bytes written under the earlier shape from deserializing.
 */
public class SynchronizeBean implements Serializable {

    /**
     * Body part. The setter stores the reference without a copy, so one BodyBean can be shared by
     * several holders, and a change made through one of them is seen by all.
     */
    private BodyBean body;
    /**
     * Head part. It is independent of body, so a holder may carry a head with no body or the
     * reverse, and nothing here checks that both are present.
     */
    private HeadBean head;

    /**
     * Returns the stored reference itself, so calling setters on the result changes this holder's
     * content. Returns null until setBody has run.
     */
    public BodyBean getBody() {
        return body;
    }

    /**
     * Replaces the whole body in one step, with no merging into the previous one. Passing null is
     * accepted and clears it.
     */
    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Returns null until setHead has run. Like getBody, it hands back the live object rather than
     * a copy.
     */
    public HeadBean getHead() {
        return head;
    }

    /**
     * Accepts null, which clears the head. No check ties the head's values to anything in the
     * body.
     */
    public void setHead(HeadBean head) {
        this.head = head;
    }

    /**
     * Holds two free-text header strings. Because the class is static nested, it can be created on
     * its own with new SynchronizeBean.HeadBean() and no outer instance. It is serialized along
     * with the holder because it is Serializable too.
     */
    public static class HeadBean implements Serializable{

        /**
         * Kept as a plain string with no lookup against the platform's known charsets, so an
         * unknown name is stored and returned unchanged.
         */
        private String charset;
        /**
         * The field, getter and setter all use the spelling contenType. Any mapping by name, such
         * as a reflective binder working from field or property names, must use that exact key, or
         * the value stays null.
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

        /**
         * Stores the string as given, including null or empty. Nothing trims spaces or normalizes
         * case.
         */
        public void setContenType(String contenType) {
            this.contenType = contenType;
        }
    }

    /**
     * Holds the status strings plus the record list. Code, message and state are independent
     * texts, and nothing checks that they agree with each other or with whether data is empty.
     */
    public static class BodyBean implements Serializable{

        /**
         * Text, not a number, so "200" and "0200" are different values and any numeric test needs
         * parsing by the reader. It is unrelated to DataBean's own code field.
         */
        private String code;
        private String message;
        /**
         * Text like code. Nothing here restricts it to a fixed set of values.
         */
        private String state;
        /**
         * The body's records, in list order as set. It is null until setData runs, which differs
         * from an empty list set on purpose.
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

        /**
         * Any text, including null, is accepted, and nothing limits its length.
         */
        public void setMessage(String message) {
            this.message = message;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Returns the stored list itself, so adding or removing elements through it changes this
         * body. It may be null, so loops must check first.
         */
        public List<DataBean> getData() {
            return data;
        }

        /**
         * Stores the caller's list without copying, so later changes the caller makes to that list
         * show up here. For the holder to serialize, the list object passed in must itself be
         * serializable, as ArrayList is.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * A flat record with many unrelated fields. Nothing links them, so a record may have any
         * subset set. Unset text fields read as null, the int fields read 0 and the boolean reads
         * false. The class declares no equals or hashCode, so comparison falls back to Object
         * identity: two records with equal fields are still distinct in a Set or in List.contains.
         */
        public static class DataBean implements Serializable{

            /**
             * The underscore-style accessor name follows the field name as it stands. It returns 0
             * when never set, the same as an explicit 0, so 0 cannot mark absence.
             */
            public int getOriginal_id() {
                return original_id;
            }

            /**
             * Takes a primitive int, so null cannot be passed, and there is no way to clear the
             * value back to an unset state.
             */
            public void setOriginal_id(int original_id) {
                this.original_id = original_id;
            }

            /**
             * Returns 0 until set. The int has no range check here, so any value, including a
             * negative one, is kept.
             */
            public int getText_colour() {
                return text_colour;
            }

            /**
             * Stores the number unchanged. No conversion of it happens in this class.
             */
            public void setText_colour(int text_colour) {
                this.text_colour = text_colour;
            }

            /**
             * original_id : 原id
             * judgment 是不是需要判断
             */
            private int original_id;

            /**
             * Named isaBoolean because the field is aBoolean: the is prefix is joined to the
             * unchanged field name, so name-based bean lookups see the property as aBoolean.
             * Returns false until set.
             */
            public boolean isaBoolean() {
                return aBoolean;
            }

            /**
             * Pairs with isaBoolean. No other field is updated when this flag changes.
             */
            public void setaBoolean(boolean aBoolean) {
                this.aBoolean = aBoolean;
            }

            /**
             * A primitive boolean, so a record whose setter was never called reads false rather
             * than unknown.
             */
            private boolean aBoolean;

            /**
             * Returns 0 until set. It is an int rather than a boolean, so callers decide which
             * values count as true.
             */
            public int getJudgment() {
                return judgment;
            }

            /**
             * Keeps any int as given. No check limits it to a set of values.
             */
            public void setJudgment(int judgment) {
                this.judgment = judgment;
            }

            private int judgment;
            /**
             * Declared here, but read and written by getText_colour and setText_colour near the
             * top of the class. Field position has no effect on which accessor reaches it.
             */
            private int text_colour;

            /**
             * One string for the full author list. This class never splits it or checks it against
             * firstAuthorName.
             */
            private String allAuthor;

            public String getAllAuthor() {
                return allAuthor;
            }

            public void setAllAuthor(String allAuthor) {
                this.allAuthor = allAuthor;
            }

            /**
             * Every field from here on is a String that starts null. Those whose names suggest
             * counts, dates or flags are still stored as raw text with no parsing, so "3" and
             * "3.0" stay different. Any arithmetic, comparison or date handling must parse the
             * text first.
             */
            private String quoteNum;
            private String issn;
            /**
             * Every field ending in Code_ in this block has a partner with the same stem, here
             * modeId. The two are stored separately and setting one never changes the other, so
             * keeping them consistent is up to whoever fills the record.
             */
            private String modeIdCode_;
            private String magazineName;
            private String publishLevelId;
            private String embodyTypeId;
            /**
             * Held as text, so a value such as "1.25" comes back exactly as stored, with no
             * rounding or numeric normalization.
             */
            private String factor;
            private String juanQiYe;
            private String schoolSign;
            private String cn;
            private String allProductNames;
            private String schoolSignCode_;
            private String subjectId;
            private String keyWords;
            private String modeId;
            private String subjectIdCode_;
            /**
             * Date-named fields in this record, such as this one, applyDate and honorDate, are
             * plain strings with no format enforced. Sorting them as strings only gives a correct
             * order if every value uses the same zero-padded layout.
             */
            private String publishDate;
            private String doi;
            private String note;
            /**
             * A String, not a boolean, so any text is kept as given. Its getter is
             * getIsTranslated, which name-based tools expose as a String property named
             * isTranslated.
             */
            private String isTranslated;
            private String firstAuthorName;
            /**
             * Text like quoteNum, so no numeric range or sign check applies, and a non-numeric
             * value is stored just as readily.
             */
            private String wordNumber;
            private String publishUnit;
            private String typeIdCode_;
            private String isTranslatedCode_;
            private String pctCode;
            private String cooperationType;
            private String applyDate;
            private String cooperationTypeCode_;
            private String cip;
            private String typeId;
            private String isbn;
            private String isPct;
            private String isPctCode_;
            private String authorizeCode;
            private String stateIdCode_;
            private String honorTypeId;
            private String patentIPC;
            private String pctName;
            private String applyCode;
            private String patentee;
            private String stateId;
            /**
             * Spelled honer, and distinct from honorTypeId and its Code_ partner. The class keeps
             * both pairs and never copies between them.
             */
            private String honerType;
            private String honerTypeCode_;
            private String honorGradeIdCode_;
            private String honorDate;
            private String honorLevelIdCode_;
            private String honorTypeIdCode_;
            private String honorUnit;
            private String honorLevelId;
            private String honorGradeId;
            private String productName;
            private String isAcceptCode_;
            private String submitDate;
            private String acceptObjectCode_;
            private String submitUnit;
            private String acceptObject;
            private String isAccept;
            private String completeTypeId;
            private String appraisalResultId;
            private String appraisalUnit;
            private String completeTypeIdCode_;
            private String appraisalCode;
            private String subjectClassId;
            private String appraisalResultIdCode_;
            private String appraisalDate;
            private String publicationDate;
            private String ascriptionPerson;
            private String registerCode;
            private String propertyIdCode_;
            private String publicUnit;
            private String isPublic;
            private String publicDate;
            private String isPublicCode_;
            private String propertyId;
            private String industryId;
            private String authorizeUnit;
            /**
             * Separate from subjectId and subjectClassId. No accessor relates the three.
             */
            private String subject2Id;
            private String authorizeLevelIdCode_;
            private String authorizeLevelId;
            private String unitIdCode_;
            private String projectTypeName;
            private String projectStatusIdCode_;
            private String projectStatusId;
            private String authorizeDate;
            private String projectTier;
            private String projectClass;
            private String completeState;
            /**
             * Belongs to the record and is unrelated to BodyBean.code, even though both classes
             * have an accessor named getCode.
             */
            private String code;
            private String planEndDate;
            private String feeAuthorize;
            /**
             * A String, while original_id is an int. The two are kept separately, and nothing here
             * copies, parses or compares one against the other.
             */
            private String id;
            private String projectLevelId;
            private String allMember;
            private String chargerName;
            /**
             * Independent of productName and allProductNames. Setting one leaves the others as
             * they were.
             */
            private String name;
            private String projectClassCode_;
            private String createDate;
            /**
             * A single string for both ends. This class never splits it into parts.
             */
            private String startEndDate;
            /**
             * Partner of unitIdCode_, which is declared earlier in this block.
             */
            private String unitId;


            /**
             * Every accessor from here down is a direct read or write of one field with no side
             * effect. Call order among them does not matter, and a getter called before its setter
             * returns null.
             */
            public String getQuoteNum() {
                return quoteNum;
            }

            public void setQuoteNum(String quoteNum) {
                this.quoteNum = quoteNum;
            }

            public String getIssn() {
                return issn;
            }

            public void setIssn(String issn) {
                this.issn = issn;
            }

            /**
             * Reads only modeIdCode_. A caller that needs both halves of the pair must also call
             * getModeId, and the two may disagree since each has its own setter.
             */
            public String getModeIdCode_() {
                return modeIdCode_;
            }

            public void setModeIdCode_(String modeIdCode_) {
                this.modeIdCode_ = modeIdCode_;
            }

            public String getMagazineName() {
                return magazineName;
            }

            public void setMagazineName(String magazineName) {
                this.magazineName = magazineName;
            }

            public String getPublishLevelId() {
                return publishLevelId;
            }

            public void setPublishLevelId(String publishLevelId) {
                this.publishLevelId = publishLevelId;
            }

            public String getEmbodyTypeId() {
                return embodyTypeId;
            }

            public void setEmbodyTypeId(String embodyTypeId) {
                this.embodyTypeId = embodyTypeId;
            }

            public String getFactor() {
                return factor;
            }

            public void setFactor(String factor) {
                this.factor = factor;
            }

            public String getJuanQiYe() {
                return juanQiYe;
            }

            public void setJuanQiYe(String juanQiYe) {
                this.juanQiYe = juanQiYe;
            }

            public String getSchoolSign() {
                return schoolSign;
            }

            public void setSchoolSign(String schoolSign) {
                this.schoolSign = schoolSign;
            }

            public String getCn() {
                return cn;
            }

            public void setCn(String cn) {
                this.cn = cn;
            }

            public String getAllProductNames() {
                return allProductNames;
            }

            public void setAllProductNames(String allProductNames) {
                this.allProductNames = allProductNames;
            }

            public String getSchoolSignCode_() {
                return schoolSignCode_;
            }

            public void setSchoolSignCode_(String schoolSignCode_) {
                this.schoolSignCode_ = schoolSignCode_;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public String getKeyWords() {
                return keyWords;
            }

            public void setKeyWords(String keyWords) {
                this.keyWords = keyWords;
            }

            public String getModeId() {
                return modeId;
            }

            public void setModeId(String modeId) {
                this.modeId = modeId;
            }

            public String getSubjectIdCode_() {
                return subjectIdCode_;
            }

            public void setSubjectIdCode_(String subjectIdCode_) {
                this.subjectIdCode_ = subjectIdCode_;
            }

            public String getPublishDate() {
                return publishDate;
            }

            public void setPublishDate(String publishDate) {
                this.publishDate = publishDate;
            }

            public String getDoi() {
                return doi;
            }

            public void setDoi(String doi) {
                this.doi = doi;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getIsTranslated() {
                return isTranslated;
            }

            public void setIsTranslated(String isTranslated) {
                this.isTranslated = isTranslated;
            }

            public String getFirstAuthorName() {
                return firstAuthorName;
            }

            public void setFirstAuthorName(String firstAuthorName) {
                this.firstAuthorName = firstAuthorName;
            }

            public String getWordNumber() {
                return wordNumber;
            }

            public void setWordNumber(String wordNumber) {
                this.wordNumber = wordNumber;
            }

            public String getPublishUnit() {
                return publishUnit;
            }

            public void setPublishUnit(String publishUnit) {
                this.publishUnit = publishUnit;
            }

            public String getTypeIdCode_() {
                return typeIdCode_;
            }

            public void setTypeIdCode_(String typeIdCode_) {
                this.typeIdCode_ = typeIdCode_;
            }

            public String getIsTranslatedCode_() {
                return isTranslatedCode_;
            }

            public void setIsTranslatedCode_(String isTranslatedCode_) {
                this.isTranslatedCode_ = isTranslatedCode_;
            }

            /**
             * Reads pctCode, which is separate from isPctCode_ despite the similar name. Both can
             * hold values at once.
             */
            public String getPctCode() {
                return pctCode;
            }

            public void setPctCode(String pctCode) {
                this.pctCode = pctCode;
            }

            public String getCooperationType() {
                return cooperationType;
            }

            public void setCooperationType(String cooperationType) {
                this.cooperationType = cooperationType;
            }

            public String getApplyDate() {
                return applyDate;
            }

            public void setApplyDate(String applyDate) {
                this.applyDate = applyDate;
            }

            public String getCooperationTypeCode_() {
                return cooperationTypeCode_;
            }

            public void setCooperationTypeCode_(String cooperationTypeCode_) {
                this.cooperationTypeCode_ = cooperationTypeCode_;
            }

            public String getCip() {
                return cip;
            }

            public void setCip(String cip) {
                this.cip = cip;
            }

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public String getIsbn() {
                return isbn;
            }

            public void setIsbn(String isbn) {
                this.isbn = isbn;
            }

            /**
             * Returns the String field isPct, not a boolean. A condition must compare the text,
             * for example with equals, rather than use the result directly.
             */
            public String getIsPct() {
                return isPct;
            }

            public void setIsPct(String isPct) {
                this.isPct = isPct;
            }

            public String getIsPctCode_() {
                return isPctCode_;
            }

            public void setIsPctCode_(String isPctCode_) {
                this.isPctCode_ = isPctCode_;
            }

            public String getAuthorizeCode() {
                return authorizeCode;
            }

            public void setAuthorizeCode(String authorizeCode) {
                this.authorizeCode = authorizeCode;
            }

            public String getStateIdCode_() {
                return stateIdCode_;
            }

            public void setStateIdCode_(String stateIdCode_) {
                this.stateIdCode_ = stateIdCode_;
            }

            public String getHonorTypeId() {
                return honorTypeId;
            }

            public void setHonorTypeId(String honorTypeId) {
                this.honorTypeId = honorTypeId;
            }

            public String getPatentIPC() {
                return patentIPC;
            }

            public void setPatentIPC(String patentIPC) {
                this.patentIPC = patentIPC;
            }

            public String getPctName() {
                return pctName;
            }

            public void setPctName(String pctName) {
                this.pctName = pctName;
            }

            public String getApplyCode() {
                return applyCode;
            }

            public void setApplyCode(String applyCode) {
                this.applyCode = applyCode;
            }

            public String getPatentee() {
                return patentee;
            }

            public void setPatentee(String patentee) {
                this.patentee = patentee;
            }

            public String getStateId() {
                return stateId;
            }

            public void setStateId(String stateId) {
                this.stateId = stateId;
            }

            /**
             * Reads honerType, not honorTypeId. Mixing up the honer and honor spellings returns a
             * different field.
             */
            public String getHonerType() {
                return honerType;
            }

            public void setHonerType(String honerType) {
                this.honerType = honerType;
            }

            public String getHonerTypeCode_() {
                return honerTypeCode_;
            }

            public void setHonerTypeCode_(String honerTypeCode_) {
                this.honerTypeCode_ = honerTypeCode_;
            }

            public String getHonorGradeIdCode_() {
                return honorGradeIdCode_;
            }

            public void setHonorGradeIdCode_(String honorGradeIdCode_) {
                this.honorGradeIdCode_ = honorGradeIdCode_;
            }

            public String getHonorDate() {
                return honorDate;
            }

            public void setHonorDate(String honorDate) {
                this.honorDate = honorDate;
            }

            public String getHonorLevelIdCode_() {
                return honorLevelIdCode_;
            }

            public void setHonorLevelIdCode_(String honorLevelIdCode_) {
                this.honorLevelIdCode_ = honorLevelIdCode_;
            }

            public String getHonorTypeIdCode_() {
                return honorTypeIdCode_;
            }

            public void setHonorTypeIdCode_(String honorTypeIdCode_) {
                this.honorTypeIdCode_ = honorTypeIdCode_;
            }

            public String getHonorUnit() {
                return honorUnit;
            }

            public void setHonorUnit(String honorUnit) {
                this.honorUnit = honorUnit;
            }

            public String getHonorLevelId() {
                return honorLevelId;
            }

            public void setHonorLevelId(String honorLevelId) {
                this.honorLevelId = honorLevelId;
            }

            public String getHonorGradeId() {
                return honorGradeId;
            }

            public void setHonorGradeId(String honorGradeId) {
                this.honorGradeId = honorGradeId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getIsAcceptCode_() {
                return isAcceptCode_;
            }

            public void setIsAcceptCode_(String isAcceptCode_) {
                this.isAcceptCode_ = isAcceptCode_;
            }

            public String getSubmitDate() {
                return submitDate;
            }

            public void setSubmitDate(String submitDate) {
                this.submitDate = submitDate;
            }

            public String getAcceptObjectCode_() {
                return acceptObjectCode_;
            }

            public void setAcceptObjectCode_(String acceptObjectCode_) {
                this.acceptObjectCode_ = acceptObjectCode_;
            }

            public String getSubmitUnit() {
                return submitUnit;
            }

            public void setSubmitUnit(String submitUnit) {
                this.submitUnit = submitUnit;
            }

            public String getAcceptObject() {
                return acceptObject;
            }

            public void setAcceptObject(String acceptObject) {
                this.acceptObject = acceptObject;
            }

            public String getIsAccept() {
                return isAccept;
            }

            public void setIsAccept(String isAccept) {
                this.isAccept = isAccept;
            }

            public String getCompleteTypeId() {
                return completeTypeId;
            }

            public void setCompleteTypeId(String completeTypeId) {
                this.completeTypeId = completeTypeId;
            }

            public String getAppraisalResultId() {
                return appraisalResultId;
            }

            public void setAppraisalResultId(String appraisalResultId) {
                this.appraisalResultId = appraisalResultId;
            }

            public String getAppraisalUnit() {
                return appraisalUnit;
            }

            public void setAppraisalUnit(String appraisalUnit) {
                this.appraisalUnit = appraisalUnit;
            }

            public String getCompleteTypeIdCode_() {
                return completeTypeIdCode_;
            }

            public void setCompleteTypeIdCode_(String completeTypeIdCode_) {
                this.completeTypeIdCode_ = completeTypeIdCode_;
            }

            public String getAppraisalCode() {
                return appraisalCode;
            }

            public void setAppraisalCode(String appraisalCode) {
                this.appraisalCode = appraisalCode;
            }

            public String getSubjectClassId() {
                return subjectClassId;
            }

            public void setSubjectClassId(String subjectClassId) {
                this.subjectClassId = subjectClassId;
            }

            public String getAppraisalResultIdCode_() {
                return appraisalResultIdCode_;
            }

            public void setAppraisalResultIdCode_(String appraisalResultIdCode_) {
                this.appraisalResultIdCode_ = appraisalResultIdCode_;
            }

            public String getAppraisalDate() {
                return appraisalDate;
            }

            public void setAppraisalDate(String appraisalDate) {
                this.appraisalDate = appraisalDate;
            }

            public String getPublicationDate() {
                return publicationDate;
            }

            public void setPublicationDate(String publicationDate) {
                this.publicationDate = publicationDate;
            }

            public String getAscriptionPerson() {
                return ascriptionPerson;
            }

            public void setAscriptionPerson(String ascriptionPerson) {
                this.ascriptionPerson = ascriptionPerson;
            }

            public String getRegisterCode() {
                return registerCode;
            }

            public void setRegisterCode(String registerCode) {
                this.registerCode = registerCode;
            }

            public String getPropertyIdCode_() {
                return propertyIdCode_;
            }

            public void setPropertyIdCode_(String propertyIdCode_) {
                this.propertyIdCode_ = propertyIdCode_;
            }

            public String getPublicUnit() {
                return publicUnit;
            }

            public void setPublicUnit(String publicUnit) {
                this.publicUnit = publicUnit;
            }

            public String getIsPublic() {
                return isPublic;
            }

            public void setIsPublic(String isPublic) {
                this.isPublic = isPublic;
            }

            public String getPublicDate() {
                return publicDate;
            }

            public void setPublicDate(String publicDate) {
                this.publicDate = publicDate;
            }

            public String getIsPublicCode_() {
                return isPublicCode_;
            }

            public void setIsPublicCode_(String isPublicCode_) {
                this.isPublicCode_ = isPublicCode_;
            }

            public String getPropertyId() {
                return propertyId;
            }

            public void setPropertyId(String propertyId) {
                this.propertyId = propertyId;
            }

            public String getIndustryId() {
                return industryId;
            }

            public void setIndustryId(String industryId) {
                this.industryId = industryId;
            }

            public String getAuthorizeUnit() {
                return authorizeUnit;
            }

            public void setAuthorizeUnit(String authorizeUnit) {
                this.authorizeUnit = authorizeUnit;
            }

            public String getSubject2Id() {
                return subject2Id;
            }

            public void setSubject2Id(String subject2Id) {
                this.subject2Id = subject2Id;
            }

            public String getAuthorizeLevelIdCode_() {
                return authorizeLevelIdCode_;
            }

            public void setAuthorizeLevelIdCode_(String authorizeLevelIdCode_) {
                this.authorizeLevelIdCode_ = authorizeLevelIdCode_;
            }

            public String getAuthorizeLevelId() {
                return authorizeLevelId;
            }

            public void setAuthorizeLevelId(String authorizeLevelId) {
                this.authorizeLevelId = authorizeLevelId;
            }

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

            /**
             * DataBean's own getCode. BodyBean.getCode reads a different field on a different
             * object.
             */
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

            /**
             * Returns text rather than a number, so no decimal handling happens on read.
             */
            public String getFeeAuthorize() {
                return feeAuthorize;
            }

            public void setFeeAuthorize(String feeAuthorize) {
                this.feeAuthorize = feeAuthorize;
            }

            /**
             * Returns the text id. For the int original_id, use getOriginal_id.
             */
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

            /**
             * One string for all members, as given. No list is built from it here.
             */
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

            /**
             * Stores the combined text as is. Whatever separator the caller used is kept, since
             * this class never splits or joins the value.
             */
            public void setStartEndDate(String startEndDate) {
                this.startEndDate = startEndDate;
            }

            public String getUnitId() {
                return unitId;
            }

            public void setUnitId(String unitId) {
                this.unitId = unitId;
            }

            /**
             * Prints every String field as name='value', starting with unitIdCode_ and ending with
             * authorizeLevelId. The int fields original_id, text_colour and judgment and the
             * boolean aBoolean are not printed. A newly added field appears in the output only if
             * it is added to this chain by hand.
             */
            @Override
            public String toString() {
                // A null field is concatenated as the text null inside the quotes, so an unset
                // field and one holding the text "null" print alike. For a record with only id set
                // to "7", the result begins DataBean{unitIdCode_='null' and contains , id='7'.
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
                        ", unitId='" + unitId + '\'' +
                        ", allAuthor='" + allAuthor + '\'' +
                        ", quoteNum='" + quoteNum + '\'' +
                        ", issn='" + issn + '\'' +
                        ", modeIdCode_='" + modeIdCode_ + '\'' +
                        ", magazineName='" + magazineName + '\'' +
                        ", publishLevelId='" + publishLevelId + '\'' +
                        ", embodyTypeId='" + embodyTypeId + '\'' +
                        ", factor='" + factor + '\'' +
                        ", juanQiYe='" + juanQiYe + '\'' +
                        ", schoolSign='" + schoolSign + '\'' +
                        ", cn='" + cn + '\'' +
                        ", allProductNames='" + allProductNames + '\'' +
                        ", schoolSignCode_='" + schoolSignCode_ + '\'' +
                        ", subjectId='" + subjectId + '\'' +
                        ", keyWords='" + keyWords + '\'' +
                        ", modeId='" + modeId + '\'' +
                        ", subjectIdCode_='" + subjectIdCode_ + '\'' +
                        ", publishDate='" + publishDate + '\'' +
                        ", doi='" + doi + '\'' +
                        ", note='" + note + '\'' +
                        ", isTranslated='" + isTranslated + '\'' +
                        ", firstAuthorName='" + firstAuthorName + '\'' +
                        ", wordNumber='" + wordNumber + '\'' +
                        ", publishUnit='" + publishUnit + '\'' +
                        ", typeIdCode_='" + typeIdCode_ + '\'' +
                        ", isTranslatedCode_='" + isTranslatedCode_ + '\'' +
                        ", pctCode='" + pctCode + '\'' +
                        ", cooperationType='" + cooperationType + '\'' +
                        ", applyDate='" + applyDate + '\'' +
                        ", cooperationTypeCode_='" + cooperationTypeCode_ + '\'' +
                        ", cip='" + cip + '\'' +
                        ", typeId='" + typeId + '\'' +
                        ", isbn='" + isbn + '\'' +
                        ", isPct='" + isPct + '\'' +
                        ", isPctCode_='" + isPctCode_ + '\'' +
                        ", authorizeCode='" + authorizeCode + '\'' +
                        ", stateIdCode_='" + stateIdCode_ + '\'' +
                        ", honorTypeId='" + honorTypeId + '\'' +
                        ", patentIPC='" + patentIPC + '\'' +
                        ", pctName='" + pctName + '\'' +
                        ", applyCode='" + applyCode + '\'' +
                        ", patentee='" + patentee + '\'' +
                        ", stateId='" + stateId + '\'' +
                        ", honerType='" + honerType + '\'' +
                        ", honerTypeCode_='" + honerTypeCode_ + '\'' +
                        ", honorGradeIdCode_='" + honorGradeIdCode_ + '\'' +
                        ", honorDate='" + honorDate + '\'' +
                        ", honorLevelIdCode_='" + honorLevelIdCode_ + '\'' +
                        ", honorTypeIdCode_='" + honorTypeIdCode_ + '\'' +
                        ", honorUnit='" + honorUnit + '\'' +
                        ", honorLevelId='" + honorLevelId + '\'' +
                        ", honorGradeId='" + honorGradeId + '\'' +
                        ", productName='" + productName + '\'' +
                        ", isAcceptCode_='" + isAcceptCode_ + '\'' +
                        ", submitDate='" + submitDate + '\'' +
                        ", acceptObjectCode_='" + acceptObjectCode_ + '\'' +
                        ", submitUnit='" + submitUnit + '\'' +
                        ", acceptObject='" + acceptObject + '\'' +
                        ", isAccept='" + isAccept + '\'' +
                        ", completeTypeId='" + completeTypeId + '\'' +
                        ", appraisalResultId='" + appraisalResultId + '\'' +
                        ", appraisalUnit='" + appraisalUnit + '\'' +
                        ", completeTypeIdCode_='" + completeTypeIdCode_ + '\'' +
                        ", appraisalCode='" + appraisalCode + '\'' +
                        ", subjectClassId='" + subjectClassId + '\'' +
                        ", appraisalResultIdCode_='" + appraisalResultIdCode_ + '\'' +
                        ", appraisalDate='" + appraisalDate + '\'' +
                        ", publicationDate='" + publicationDate + '\'' +
                        ", ascriptionPerson='" + ascriptionPerson + '\'' +
                        ", registerCode='" + registerCode + '\'' +
                        ", propertyIdCode_='" + propertyIdCode_ + '\'' +
                        ", publicUnit='" + publicUnit + '\'' +
                        ", isPublic='" + isPublic + '\'' +
                        ", publicDate='" + publicDate + '\'' +
                        ", isPublicCode_='" + isPublicCode_ + '\'' +
                        ", propertyId='" + propertyId + '\'' +
                        ", industryId='" + industryId + '\'' +
                        ", authorizeUnit='" + authorizeUnit + '\'' +
                        ", subject2Id='" + subject2Id + '\'' +
                        ", authorizeLevelIdCode_='" + authorizeLevelIdCode_ + '\'' +
                        ", authorizeLevelId='" + authorizeLevelId + '\'' +
                        '}';
            }
        }
    }
}
