/*
 * An attached picture of a result, with a server-relative URL and its display order.
 */
package com.jalbebex.research.module_results.bean;

import java.io.Serializable;

/**
 * 成果图片: {"picUrl":"/resource/group1/...","sequence":1}
 */
public class PostResultPictureBean implements Serializable {

    private String picUrl;
    /**
     * Zero when absent from the JSON.
     */
    private int sequence;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
