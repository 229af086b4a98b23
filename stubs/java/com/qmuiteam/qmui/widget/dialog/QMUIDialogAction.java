/*
 * Stand-in for QMUI 1.x QMUIDialogAction: only its click listener type, which the app implements.
 */
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {

    public interface ActionListener {
        /** index: the action's place in the order of addAction() */
        void onClick(QMUIDialog dialog, int index);
    }
}
