/*
 * ImageGetter that loads each image over HTTP in the background and then refreshes the TextView.
 * Images are scaled by the screen density; one wider than the text area, or every one when
 * matchParentWidth is set, is scaled to the width of the text area.
 */
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    /**
     * One pool of three threads shared by every instance, so at most three images download at a
     * time.
     */
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);
    private final TextView container;
    private final String baseUrl;
    private final boolean matchParentWidth;

    public HtmlHttpImageGetter(TextView textView, boolean matchParentWidth) {
        this(textView, null, matchParentWidth);
    }

    /**
     * @param baseUrl 相对地址的图片以它为基准，为空时不处理
     */
    protected HtmlHttpImageGetter(TextView textView, String baseUrl, boolean matchParentWidth) {
        this.container = textView;
        this.baseUrl = baseUrl;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned at once as a placeholder with empty bounds; it draws nothing until show() gives
        // it a bitmap.
        final UrlDrawable urlDrawable = new UrlDrawable();
        final String url = TextUtils.isEmpty(baseUrl) ? source : URI.create(baseUrl).resolve(source).toString();
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // A stream that does not decode leaves the placeholder empty.
                    if (bitmap == null) return;
                    // The view is touched only on its UI thread, so the result is posted there.
                    container.post(new Runnable() {
                        @Override
                        public void run() {
                            show(urlDrawable, bitmap);
                        }
                    });
                } catch (IOException e) {
                    // 图片加载失败时不显示
                }
            }
        });
        return urlDrawable;
    }

    private void show(UrlDrawable urlDrawable, Bitmap bitmap) {
        float density = container.getResources().getDisplayMetrics().density;
        int width = (int) (bitmap.getWidth() * density);
        int height = (int) (bitmap.getHeight() * density);
        // Zero or less before layout, in which case the image keeps its density-scaled size.
        int available = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
        if (available > 0 && (matchParentWidth || width > available)) {
            // Example: a 400×300 bitmap at density 2 is 800×600; with 600 px available the height
            // becomes 600*600/800 = 450 and the width 600. Multiplying before dividing keeps
            // integer precision.
            height = height * available / width;
            width = available;
        }
        urlDrawable.drawable = new BitmapDrawable(container.getResources(), bitmap);
        urlDrawable.drawable.setBounds(0, 0, width, height);
        // The outer bounds size the span in the text layout, and the inner bounds set where the
        // bitmap is drawn.
        urlDrawable.setBounds(0, 0, width, height);
        // Setting the same text again makes the TextView lay out again with the new image size.
        container.setText(container.getText());
    }

    private static class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            // Draws nothing while the image is still loading or has failed.
            if (drawable != null) drawable.draw(canvas);
        }
    }
}
