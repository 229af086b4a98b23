/*
 * Callback that receives only an int code.
 */
package com.jalbebex.research.module_media.interf;

@Deprecated
public interface SinglePerformListener {

    void singlePerform(int what);

}
