// Stand-in for the CC live SDK: the engine singleton that init creates; nothing needs setting up here.
package com.bokecc.sdk.mobile.live;

import android.content.Context;

public class DWLiveEngine {
    private static DWLiveEngine instance;

    public static DWLiveEngine getInstance() {
        return instance;
    }

    public static void init(Context context, boolean isHttps) {
        instance = new DWLiveEngine();
    }
}
