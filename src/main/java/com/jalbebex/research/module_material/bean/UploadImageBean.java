/*
 * Write-only body for building a material's PDF: the material's id and name plus its pictures,
 * each with an explicit sequence number.
 */
package com.jalbebex.research.module_material.bean;

import java.util.List;

/**
 * 生成 PDF(PUT api/material/topdf/{id})的请求体: {"id":1,"name":"...","pictures":[{"picUrl":"/resource/...","sequence":1}]}
 */
public class UploadImageBean {

    private int id;
    private String name;
    private List<PicturesBean> pictures;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPictures(List<PicturesBean> pictures) {
        this.pictures = pictures;
    }

    public static class PicturesBean {
        private String picUrl;
        /**
         * sequence is set per picture, so the page order is sent as data rather than depending
         * only on the list's order; the example above starts it at 1.
         */
        private int sequence;

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }
    }
}
