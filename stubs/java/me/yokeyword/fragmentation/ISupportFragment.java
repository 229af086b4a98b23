/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry here serves.
 * Only the members the app calls.
 */
package me.yokeyword.fragmentation;

public interface ISupportFragment {

    /** Returns true when the fragment handled the back press itself. */
    boolean onBackPressedSupport();
}
