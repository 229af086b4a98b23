/*
 * Write-only request body built through setters; each PicturesBean pairs a picture path with an
 * essence flag, and the list goes out in its own order as a JSON array.
 */
package com.jalbebex.research.module_material.bean;

import java.util.List;

/**
 * 修改材料中一个成果的页面(PUT api/material/result/{materialId}):
 * {"id":5,"pictures":[{"picUrl":"/resource/...","isEssence":1}]}, id 为材料成果的 id
 */
public class InsertBean {

    private int id;
    private List<PicturesBean> pictures;

    public void setId(int id) {
        this.id = id;
    }

    public void setPictures(List<PicturesBean> pictures) {
        this.pictures = pictures;
    }

    public static class PicturesBean {
        private String picUrl;
        /**
         * An int flag rather than a boolean, so it is sent as the 0/1 number the request expects.
         */
        private int isEssence;

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setIsEssence(int isEssence) {
            this.isEssence = isEssence;
        }
    }
}
