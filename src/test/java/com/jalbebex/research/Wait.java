package com.jalbebex.research;

import android.os.Looper;
import android.view.View;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper while the app's background requests to the stand-in finish. */
public final class Wait {

    private Wait() {
    }

    /** taps the view and idles the main looper (ButterKnife's click debounce lets the next tap through) */
    public static void click(View view) {
        assertTrue("tap refused", view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** idles the main looper until the condition holds (at most 10 s) */
    public static void until(String what, Callable<Boolean> condition) {
        until(what, 10, condition);
    }

    /** idles the main looper until the condition holds: at most the given seconds of 10 ms pauses */
    public static void until(String what, int seconds, Callable<Boolean> condition) {
        try {
            for (int i = 0; i < seconds * 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        assertTrue("waited in vain: " + what, false);
    }
}
