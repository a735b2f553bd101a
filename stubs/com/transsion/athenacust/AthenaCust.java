// Stand-in for the analytics service's event builder, an outside library that can't be had here.
// submit() sends nothing over a network: it writes the event as one line to android.util.Log.
package com.transsion.athenacust;

import android.os.Bundle;
import android.util.Log;

import com.transsion.ga.AthenaAnalytics;

import java.util.TreeMap;

public class AthenaCust {
    private final String event;
    private final int tid;
    private Bundle data;

    public AthenaCust(String event, int tid) {
        this.event = event;
        this.tid = tid;
    }

    /** The second bundle is not read: the project always passes null. */
    public AthenaCust trackCommon(Bundle data, Bundle extra) {
        this.data = data;
        return this;
    }

    public void submit() {
        TreeMap<String, Object> fields = new TreeMap<>();
        for (String key : data.keySet()) {
            fields.put(key, data.get(key));
        }
        Log.i(AthenaAnalytics.TAG, "submit " + event + " tid=" + tid + " " + fields);
    }
}
