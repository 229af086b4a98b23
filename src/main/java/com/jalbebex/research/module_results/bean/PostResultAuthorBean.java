/*
 * Holds the same sequence, orgName, isMaster, isSecondary and editor values as InfoAuthorBean,
 * without its id or degree; nothing shown converts between the two, so copying fields across is up
 * to the caller.
 */
package com.jalbebex.research.module_results.bean;

import java.io.Serializable;

public class PostResultAuthorBean implements Serializable {

    private String sequence;
    private String orgName;
    /**
     * Both int values default to 0 when never set, so an unset value cannot be told apart from an
     * explicit 0.
     */
    private int isMaster;
    private int isSecondary;
    private String editor;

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

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }
}
