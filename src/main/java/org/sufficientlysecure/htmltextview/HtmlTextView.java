/*
 * TextView that shows HTML. Images come from the given ImageGetter; tapping an image calls the
 * OnImgClickListener with every image URL of the text and the index of the tapped one. Taps
 * elsewhere are left to the parent, so a row holding this view stays clickable.
 */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

public class HtmlTextView extends TextView {
    private OnImgClickListener onImgClickListener;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHtml(String html, Html.ImageGetter imageGetter) {
        setText(Html.fromHtml(html, imageGetter, new ImgTagHandler(getContext())));
    }

    public void setOnImgClickListener(OnImgClickListener onImgClickListener) {
        this.onImgClickListener = onImgClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Layout layout = getLayout();
        // Without a listener, a layout or spanned text there is no image to hit, so the default
        // touch handling runs.
        if (onImgClickListener == null || layout == null || !(getText() instanceof Spanned)) {
            return super.onTouchEvent(event);
        }
        Spanned text = (Spanned) getText();
        // Converts the touch to layout coordinates by removing the total padding and adding the
        // scroll.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ImageSpan[] hit = text.getSpans(offset, offset, ImageSpan.class);
        // The line and offset lookups clamp to the nearest line and character, so touches below
        // the last line or beyond a line's ends are rejected here and left to the default
        // handling.
        if (hit.length == 0 || y > layout.getLineBottom(line)
                || x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return super.onTouchEvent(event);
        }
        // Only the release reports a click, but the whole gesture over an image is consumed so the
        // release still arrives.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
            ArrayList<String> urls = new ArrayList<>();
            for (ImageSpan image : images) {
                urls.add(image.getSource());
            }
            // The index is the tapped span's position among all image spans, found by reference,
            // matching the URL list built above.
            onImgClickListener.onClick(urls, Arrays.asList(images).indexOf(hit[0]));
        }
        return true;
    }
}
