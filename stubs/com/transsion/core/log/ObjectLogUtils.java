// Stand-in for an outside logging library that can't be had here: a small logger over
// android.util.Log that writes nothing while its builder's switch is off.
package com.transsion.core.log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObjectLogUtils {
    private static final String BORDER = "────────────────────────────────────────";

    private final Builder builder;
    private int invokeLayer;

    private ObjectLogUtils(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private String globalTag;
        private boolean logSwitch;
        private boolean borderSwitch;

        public Builder setGlobalTag(String globalTag) {
            this.globalTag = globalTag;
            return this;
        }

        public Builder setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Builder setBorderSwitch(boolean borderSwitch) {
            this.borderSwitch = borderSwitch;
            return this;
        }

        public ObjectLogUtils create() {
            return new ObjectLogUtils(this);
        }
    }

    public Builder getBuilder() {
        return builder;
    }

    /** Picks the stack frame, this many calls above the logging method, that starts each message. */
    public void setInvokeLayer(int invokeLayer) {
        this.invokeLayer = invokeLayer;
    }

    public void v(String tag, String msg) {
        print(Log.VERBOSE, tag, msg, null);
    }

    public void v(String tag, String msg, Throwable tr) {
        print(Log.VERBOSE, tag, msg, tr);
    }

    public void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public void d(String tag, String msg, Throwable tr) {
        print(Log.DEBUG, tag, msg, tr);
    }

    public void i(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public void i(String tag, String msg, Throwable tr) {
        print(Log.INFO, tag, msg, tr);
    }

    public void w(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    public void w(String tag, String msg, Throwable tr) {
        print(Log.WARN, tag, msg, tr);
    }

    public void e(String msg) {
        print(Log.ERROR, null, msg, null);
    }

    public void e(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public void e(String tag, String msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }

    /** Pretty-prints a JSON object or array; other text is written as given. */
    public void json(String tag, String msg) throws JSONException {
        String text = msg.trim();
        if (text.startsWith("{")) {
            msg = new JSONObject(text).toString(2);
        } else if (text.startsWith("[")) {
            msg = new JSONArray(text).toString(2);
        }
        print(Log.DEBUG, tag, msg, null);
    }

    private void print(int priority, String tag, String msg, Throwable tr) {
        if (!builder.logSwitch) {
            return;
        }
        if (tag == null || tag.isEmpty()) {
            tag = builder.globalTag;
        }
        // [0] is this method, [1] the logging method that called it.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        StackTraceElement caller = stack[Math.min(invokeLayer + 1, stack.length - 1)];
        msg = "(" + caller.getFileName() + ":" + caller.getLineNumber() + ") " + msg;
        if (builder.borderSwitch) {
            msg = BORDER + "\n" + msg + "\n" + BORDER;
        }
        switch (priority) {
            case Log.VERBOSE:
                Log.v(tag, msg, tr);
                break;
            case Log.DEBUG:
                Log.d(tag, msg, tr);
                break;
            case Log.INFO:
                Log.i(tag, msg, tr);
                break;
            case Log.WARN:
                Log.w(tag, msg, tr);
                break;
            default:
                Log.e(tag, msg, tr);
                break;
        }
    }
}
