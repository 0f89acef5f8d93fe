/*
 * Callback for the player's back action; it takes no arguments.
 */
package bravizo.listener;

public interface OnPlayerBackListener {
    void onPlayerBack();
}
