/*
 * Callback given every image URL and the index of the clicked one.
 */
package org.sufficientlysecure.htmltextview;

import java.util.ArrayList;

public interface OnImgClickListener {
    void onClick(ArrayList<String> imgUrls,int position);
}
