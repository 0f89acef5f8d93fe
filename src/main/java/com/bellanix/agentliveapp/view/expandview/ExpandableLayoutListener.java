/*
 * Callbacks that ExpandableLinearLayout fires around a toggle: pre-open or pre-close, animation
 * start and end, then opened or closed.
 */
package com.bellanix.agentliveapp.view.expandview;

public interface ExpandableLayoutListener {

    void onAnimationStart();

    void onAnimationEnd();

    void onPreOpen();

    void onPreClose();

    void onOpened();

    void onClosed();
}
