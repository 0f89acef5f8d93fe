/*
 * Ties one playback speed value to the label and flag views that show it in a speed panel; only
 * the two views are exposed through getters.
 */
package bravizo.bean;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 倍速面板中的一项
 */
public class SpeedBean {
    private float speed;
    private TextView tvSpeed;
    private ImageView ivflag;

    public SpeedBean(float speed, TextView tvSpeed, ImageView ivflag) {
        this.speed = speed;
        this.tvSpeed = tvSpeed;
        this.ivflag = ivflag;
    }

    public TextView getTvSpeed() {
        return tvSpeed;
    }

    public ImageView getIvflag() {
        return ivflag;
    }
}
