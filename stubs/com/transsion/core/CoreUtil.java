// Stand-in for an outside core library that can't be had here: it holds the context that
// AthenaAnalytics.init hands on.
package com.transsion.core;

import android.content.Context;

public final class CoreUtil {
    private static Context context;

    private CoreUtil() {
    }

    public static void init(Context context) {
        CoreUtil.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
