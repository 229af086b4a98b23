/*
 * Holds one author entry, made up of an int id, editor, sequence and organization name strings, a
 * degree object and two int values isMaster and isSecondary, with getters and setters that store
 * and return values unchanged.
 */
package com.jalbebex.research.module_results.bean;

import java.io.Serializable;

/**
 * It implements Serializable without a serialVersionUID, so Java serialization derives one from
 * the class shape. Adding, removing or retyping a field makes previously serialized instances fail
 * to deserialize.
 */
public class InfoAuthorBean implements Serializable {

    private int id;
    private String editor;
    private String sequence;
    private String orgName;
    private AuthorDictionary degree;
    private int isMaster;
    private int isSecondary;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public AuthorDictionary getDegree() {
        return degree;
    }

    public void setDegree(AuthorDictionary degree) {
        this.degree = degree;
    }

    public int getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(int isMaster) {
        this.isMaster = isMaster;
    }

    public int getIsSecondary() {
        return isSecondary;
    }

    public void setIsSecondary(int isSecondary) {
        this.isSecondary = isSecondary;
    }
}
