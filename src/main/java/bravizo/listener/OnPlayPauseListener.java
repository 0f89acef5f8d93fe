/*
 * Callback for pause changes, passing whether playback is now paused.
 */
package bravizo.listener;

public interface OnPlayPauseListener {
    void onPause(boolean isPause);
}
