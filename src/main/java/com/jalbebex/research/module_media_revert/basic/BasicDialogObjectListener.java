/*
 * Adapts the position-only dialog callback to one that also receives a stored value; setValue must
 * be called before the click, otherwise onDialogObjectClick gets null.
 */
package com.jalbebex.research.module_media_revert.basic;

/**
 * Dialog回调操作
 */
public abstract class BasicDialogObjectListener<T> implements BasicDialogListener {
    private T value;

    @Override
    public void onDialogClick(int position) {
        onDialogObjectClick(position, value);
    }

    public abstract void onDialogObjectClick(int position, T value);

    public void setValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
