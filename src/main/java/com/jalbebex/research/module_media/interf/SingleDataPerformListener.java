/*
 * Stores one value from setData and passes it, with an int code, to onPerform on each
 * dispatchPerform.
 */
package com.jalbebex.research.module_media.interf;

@Deprecated
public abstract class SingleDataPerformListener<T> implements SinglePerformListener {

    private T data;

    public void setData(T data) {
        this.data = data;
    }

    public void dispatchPerform(int what) {
        onPerform(what, data);
    }

    public abstract void onPerform(int what, T obj);
}
