/*
 * Plain view with no drawing or behavior beyond the platform View, usable from layouts or code.
 */
package com.bellanix.agentliveapp.utils.statusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusbarView extends View{
    public StatusbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusbarView(Context context) {
        super(context);
    }
}
