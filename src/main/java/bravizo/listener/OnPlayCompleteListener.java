/*
 * Callback for the end of playback; it carries no arguments.
 */
package bravizo.listener;

public interface OnPlayCompleteListener {
    void onComplete();
}
