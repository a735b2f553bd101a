// Stand-in for the analytics service's client, an outside library that can't be had here.
// It sends nothing over a network: it writes what it is given to android.util.Log under TAG.
package com.transsion.ga;

import android.content.Context;
import android.util.Log;

import com.transsion.core.CoreUtil;

public final class AthenaAnalytics {
    public static final String TAG = "Athena";

    private AthenaAnalytics() {
    }

    public static void init(Context context, String channel, int tid, boolean debug, boolean option) {
        CoreUtil.init(context);
        Log.i(TAG, "init channel=" + channel + " tid=" + tid + " debug=" + debug + " option=" + option);
    }

    public static void setTest(boolean test) {
        Log.i(TAG, "test=" + test);
    }

    public static void setDebug(boolean debug) {
        Log.i(TAG, "debug=" + debug);
    }
}
