/*
 * Html tag handler that, for each img tag, records the source of the image span ending the output
 * so far. It then lays a clickable span over that same last character, carrying the index of the
 * recorded source. Clicking only logs that index and the shared list.
 */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

import org.xml.sax.XMLReader;

public class ImgTagHandler implements Html.TagHandler {
    private Context context;
    /**
     * Image sources in the order their tags were handled; a span's index points into this list.
     */
    private ArrayList<String> strings;

    public ImgTagHandler(Context context) {
        this.context = context;
        strings = new ArrayList<>();
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if("img".equals(tag.toLowerCase(Locale.getDefault()))){
            int len = output.length();
            // The image span on the final character is the image just emitted for this tag.
            ImageSpan[] images = output.getSpans(len-1,len,ImageSpan.class);
            String spanUrl=images[0].getSource();
            strings.add(spanUrl);
            // Index of the source just added, so the third img handled gets 2.
            int position= strings.size()-1;
            output.setSpan(new ClickableImage(context,position),len-1,len,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private class ClickableImage extends ClickableSpan {
        private Context context;
        private int position;
        public ClickableImage(Context context,int position) {
            this.context=context;
            this.position=position;
        }

        @Override
        public void onClick(View view) {
            Log.i("mwm", "onClick: ===="+position+"======"+strings);
        }
    }
}
