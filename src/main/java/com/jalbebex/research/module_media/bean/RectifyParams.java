/*
 * Bundles a path, mode, scale and LiveEdgeQuad as public mutable fields; the constructor starts
 * mode at 1 and scale at 1.0.
 */
package com.jalbebex.research.module_media.bean;

import com.microsoft.office.officelens.photoprocess.LiveEdgeQuad;

@Deprecated
public class RectifyParams {
    public String mPath;
    public  int mMode ;
    public   float mScale ;
    public LiveEdgeQuad mQuad ;
    public RectifyParams(){
        mMode = 1;
        mScale = 1.0f;
    }
}
