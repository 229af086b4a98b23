/*
 * Holds a code string and the three int values isChoice, isDelete and isDrafe, with getters,
 * setters and a toString that prints them.
 */
package com.jalbebex.research.module_results.bean;

import java.io.Serializable;

public class ResponseResult implements Serializable {

    private String code;
    private int isChoice;
    private int isDelete;
    private int isDrafe;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getIsChoice() {
        return isChoice;
    }

    public void setIsChoice(int isChoice) {
        this.isChoice = isChoice;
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

    /**
     * code is quoted and the ints are not, so a fresh instance prints ResponseResult{code='null',
     * isChoice=0, isDelete=0, isDrafe=0}.
     */
    @Override
    public String toString() {
        return "ResponseResult{" +
                "code='" + code + '\'' +
                ", isChoice=" + isChoice +
                ", isDelete=" + isDelete +
                ", isDrafe=" + isDrafe +
                '}';
    }
}
