/*
 * Runs one CountDownTimer at a time and writes the remaining time into the text each second.
 * Setting a new count, or detaching the view from the window, cancels the old timer.
 */
package com.bellanix.agentliveapp.view.countdown;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时文本，按秒显示"X天HH:mm:ss"，结束显示"已结束"
 */
public class CountdownTextView extends TextView {
    private CountDownTimer mTimer;

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(long millis) {
        // Cancelling first stops two timers from writing to the same text.
        cancel();
        mTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                // Seconds are floored, e.g. 90061500 ms gives 90061 s and shows "1天01:01:01".
                setText(String.format(Locale.CHINA, "%d天%02d:%02d:%02d", seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                setText("已结束");
            }
        }.start();
    }

    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancel();
    }
}
