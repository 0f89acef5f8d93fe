/*
 * Walks the app from its launcher activity through every activity each screen starts, in one test.
 * Each loop round settles the main looper, takes the next started intent from the current
 * activity, builds that activity and prints its texts, then saves a PNG of its window. On the
 * course type screen it waits for the list to fill and clicks a course type. The walk ends when a
 * screen starts no activity with a component.
 */
package com.bellanix.agentliveapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.bellanix.agentliveapp.project.common.activity.SelectCourseTypeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): launches the launcher activity as a phone's launcher would, against the
 * replacement server, answers the permission request, lets the timers run, takes the first course type as a
 * user would, and prints each screen it reaches with a screenshot under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    /**
     * Counts screens shown, numbering both the printed headings and the screenshot files.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        show(activity);
        activity.onRequestPermissionsResult(1024, new String[0], new int[0]);
        while (true) {
            settle();
            // An intent without a component also ends the walk.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null || intent.getComponent() == null) {
                break;
            }
            // The class is loaded by name from the intent, and setup() runs the activity through
            // create, start and resume.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            settle();
            show(activity);
            if (activity instanceof SelectCourseTypeActivity) {
                View child = activity.findViewById(R.id.rv_child);
                waitFor(() -> texts(StartPathTest.laidOut(child)).length() > 0);
                // Takes the second visible text under the list, so the list must show at least two
                // texts.
                clickText(child, texts(child).split("\n")[1]);
            }
        }
    }

    private static void settle() {
        // Thirty rounds move the looper clock 3 seconds in 100 ms steps, and the 30 ms real sleeps
        // give network threads about 0.9 s to answer.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private void show(Activity activity) throws Exception {
        View root = StartPathTest.laidOut(activity.getWindow().getDecorView());
        System.out.println("== screen " + (++screens) + ": " + activity.getClass().getSimpleName());
        System.out.println(texts(root));
        // A fixed 1080×1920 bitmap receives the drawn window.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named by screen number and class, e.g. 1-SplashActivity.png.
        File file = new File(dir, screens + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }
}
