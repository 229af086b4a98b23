/*
 * Wraps a list of PostResultPictureBean in one object; the constructor and setPicture keep the
 * given list reference without copying, so later changes to it show through getPicture.
 */
package com.jalbebex.research.module_results.event;

import com.jalbebex.research.module_results.bean.PostResultPictureBean;

import java.util.List;

public class EditPicturesEvent {
    private List<PostResultPictureBean> picture;

    public EditPicturesEvent(List<PostResultPictureBean> picture) {
        this.picture = picture;
    }

    public List<PostResultPictureBean> getPicture() {
        return picture;
    }

    public void setPicture(List<PostResultPictureBean> picture) {
        this.picture = picture;
    }
}
