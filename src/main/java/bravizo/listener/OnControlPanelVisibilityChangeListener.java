/*
 * Callback told whether the control panel is now shown or hidden.
 */
package bravizo.listener;

public interface OnControlPanelVisibilityChangeListener {
    void change(boolean isShowing);
}
