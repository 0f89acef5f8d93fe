/*
 * A transparent view that animates the praises added to it while started, redrawing every frame until
 * all of them have finished. Praises added while stopped are dropped, and stop clears the running ones.
 */
package org.galnevio.hipraiseanimationlib;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.galnevio.hipraiseanimationlib.base.IDrawable;
import org.galnevio.hipraiseanimationlib.base.IPraise;
import org.galnevio.hipraiseanimationlib.base.IPraiseView;

/**
 * Each praise added becomes one drawable in the list, and every frame draws all of them from one
 * clock reading.
 */
public class HiPraiseAnimationView extends View implements IPraiseView {
    private final List<IDrawable> drawables = new ArrayList<>();
    private boolean running;

    public HiPraiseAnimationView(Context context) {
        super(context);
    }

    public HiPraiseAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HiPraiseAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addPraise(IPraise praise) {
        if (!running) return;
        drawables.add(praise.toDrawable());
        // Starts the frame loop, since onDraw only schedules another frame while drawables remain.
        invalidate();
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
        drawables.clear();
        // Redraws once so the cleared praises disappear from the screen.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The same reading goes to every drawable; a praise drawable takes the first value it sees
        // as its start time.
        long now = SystemClock.uptimeMillis();
        for (Iterator<IDrawable> it = drawables.iterator(); it.hasNext(); ) {
            IDrawable drawable = it.next();
            drawable.draw(canvas, now);
            // Removing through the iterator drops finished praises during the loop without a
            // concurrent modification error.
            if (drawable.isFinished()) it.remove();
        }
        // Asks for the next frame only while praises remain, so an idle view draws nothing
        // further.
        if (!drawables.isEmpty()) postInvalidateOnAnimation();
    }
}
