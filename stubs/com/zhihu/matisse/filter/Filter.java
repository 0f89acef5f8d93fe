// Stand-in for Matisse's Filter: a rule each picked file must pass; Matisse.obtainPathResult drops refused files.
package com.zhihu.matisse.filter;

import android.content.Context;

public abstract class Filter {

    public static final int K = 1024;

    /** Returns why the file at path is refused (shown to the user), or null when it passes. */
    public abstract String filter(Context context, String path);
}
