/*
 * Package-private gesture callbacks: a drag offset, a fling start point and velocity, and a scale
 * factor about a focus point.
 */
package com.jalbebex.research.module_media_revert.widget.photoview;

interface OnPhotoGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
