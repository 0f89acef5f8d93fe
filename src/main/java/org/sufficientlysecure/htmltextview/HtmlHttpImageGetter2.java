/*
 * HtmlHttpImageGetter that resolves relative image addresses against a base URL.
 */
package org.sufficientlysecure.htmltextview;

import android.widget.TextView;

public class HtmlHttpImageGetter2 extends HtmlHttpImageGetter {

    public HtmlHttpImageGetter2(TextView textView, String baseUrl, boolean matchParentWidth) {
        super(textView, baseUrl, matchParentWidth);
    }
}
