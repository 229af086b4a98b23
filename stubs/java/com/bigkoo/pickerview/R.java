/*
 * Stand-in for the Android-PickerView 4.x resource class: the one style the app names through it
 * (com.bigkoo.pickerview.R.style.picker_view_slide_anim), which is the app's own style of that name.
 */
package com.bigkoo.pickerview;

public final class R {
    public static final class style {
        public static final int picker_view_slide_anim = com.jalbebex.research.R.style.picker_view_slide_anim;
    }
}
