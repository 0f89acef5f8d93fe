/*
 * Makes the activity's requested orientation follow how the phone is physically held. One shared
 * instance, built on the application context, owns an OrientationEventListener; start() attaches
 * an activity and enables sensing, stop() disables it and detaches the activity. Only readings
 * near 0, 90 and 270 degrees change anything, so a phone held at an angle keeps its current
 * orientation.
 */
package bravizo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * 跟随手机的转动切换横竖屏
 */
public class ScreenRotateUtil {
    private static ScreenRotateUtil instance;
    private final OrientationEventListener orientationListener;
    private Activity activity;

    private ScreenRotateUtil(Context context) {
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (activity == null || orientation == ORIENTATION_UNKNOWN) return;
                int requested;
                // Example: 355 or 5 gives portrait, 90 reverse landscape, 270 landscape; 45 or 185
                // returns with no change.
                if (orientation > 350 || orientation < 10) {
                    requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else if (orientation > 80 && orientation < 100) {
                    requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else if (orientation > 260 && orientation < 280) {
                    requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else {
                    return;
                }
                // Requesting only on a difference avoids re-setting the same orientation for every
                // sensor reading inside a window.
                if (activity.getRequestedOrientation() != requested) {
                    activity.setRequestedOrientation(requested);
                }
            }
        };
    }

    public static ScreenRotateUtil getInstance(Activity activity) {
        if (instance == null) {
            // The application context keeps the singleton from holding the first caller's
            // activity; later calls do not use their argument.
            instance = new ScreenRotateUtil(activity.getApplicationContext());
        }
        return instance;
    }

    public void start(Activity activity) {
        this.activity = activity;
        orientationListener.enable();
    }

    public void stop() {
        orientationListener.disable();
        activity = null;
    }
}
