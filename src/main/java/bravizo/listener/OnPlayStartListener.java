/*
 * Callback for the start of playback; it carries no data.
 */
package bravizo.listener;

public interface OnPlayStartListener {
    void onStart();
}
