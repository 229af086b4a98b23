/*
 * Stand-in for com.microsoft.office.officelens.photoprocess.LiveEdgeQuad (no registry here serves
 * it): a page's quad in a preview frame and that frame's size. Plain fields, so fastjson and Gson
 * can write and read it.
 */
package com.microsoft.office.officelens.photoprocess;

public class LiveEdgeQuad {
    public CroppingQuad quad;
    public int width;
    public int height;

    public void setPreviewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
