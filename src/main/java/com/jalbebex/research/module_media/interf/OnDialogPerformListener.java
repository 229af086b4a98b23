/*
 * Generic callback that receives an int code together with a typed payload.
 */
package com.jalbebex.research.module_media.interf;

@Deprecated
public interface OnDialogPerformListener <T>{
    void onDialogPerformListener(int what, T obj);
}
