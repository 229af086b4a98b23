/*
 * Declares one callback, onItemMove, which takes a source and a target position.
 */
package com.jalbebex.research.module_material.callback;

public interface OnItemDragListener {
    void onItemMove(int from, int to);
}
