/*
 * Extends Android's MediaPlayerControl contract with adjustable playback speed.
 */
package bravizo.widget;

import android.widget.MediaController;

public interface ZRMediaPlayerControl extends MediaController.MediaPlayerControl {

    public void setSpeed(float speed);
}
