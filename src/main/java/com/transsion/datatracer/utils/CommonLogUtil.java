/*
 * Wraps an ObjectLogUtils logger in one lazily created shared instance that writes under the
 * global tag "datatracer". Every level method funnels into logWithThrowable. That method drops
 * priorities below the minimum level, prefixes non-empty tags and dispatches on priority to the
 * matching logger call, attaching the throwable when one is given. Exceptions raised while logging
 * are caught and reported instead of reaching the caller.
 */
package com.transsion.datatracer.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.core.CoreUtil;
import com.transsion.core.log.ObjectLogUtils;

public class CommonLogUtil {
    private static final String globalTag = "datatracer";
    public static final String TAG = globalTag;


    /**
     * Built once per instance in the constructor, with logging switched on and borders off.
     */
    private final ObjectLogUtils logUtils;
    public String getGlobalTag() {
        return globalTag;
    }

    /**
     * Minimum priority for output; Log.VERBOSE is 2, so every Android level from VERBOSE up, plus
     * JSON (9), passes shouldLog.
     */
    private final int mLoggingLevel = Log.VERBOSE;

    private static CommonLogUtil instance = null;

    public static final int VERBOSE = Log.VERBOSE;
    public static final int DEBUG = Log.DEBUG;
    public static final int INFO = Log.INFO;
    public static final int WARN = Log.WARN;
    public static final int ERROR = Log.ERROR;
    public static final int WTF = 8;
    public static final int JSON = 9;

    public  CommonLogUtil(){
        logUtils = new ObjectLogUtils.Builder()
                .setGlobalTag(globalTag)//log日志全局Tag
                .setLogSwitch(true)//log日志开关
                .setBorderSwitch(false)//log打印边框样式开关
                .create();
        logUtils.setInvokeLayer(3);
    }

    /**
     * Changes the switch on the existing logger's builder, so calling it on Log() affects every
     * caller that shares the instance.
     */
    public void setLogSwitch(boolean isDebug) {
        logUtils.getBuilder().setLogSwitch(isDebug);
    }

    /**
     * The first call creates the instance and every later call returns that same object.
     */
    public static synchronized CommonLogUtil Log() {
        if (instance == null) {
            synchronized (CommonLogUtil.class) {
                if (instance == null) {
                    instance = new CommonLogUtil();
                }
            }
        }
        return instance;
    }

    private boolean shouldLog(int level) {
        return level >= mLoggingLevel;
    }

    public void log(int priority, String tag, String msg) {
        logWithThrowable(priority, tag, msg, null);
    }

    public void logWithThrowable(int priority, String tag, String msg, Throwable tr) {
        try {
            if (shouldLog(priority)) {
                // A non-empty tag such as "net" becomes "datatracer_net"; a null or empty tag is
                // passed through unchanged.
                if (!TextUtils.isEmpty(tag)) {
                    tag = getGlobalTag() + "_" + tag;
                }
                // Priorities that pass the filter but have no case here, such as 7 or WTF (8),
                // reach default and print nothing.
                switch (priority){
                    case VERBOSE:
                        if (tr != null) {
                            logUtils.v(tag, msg, tr);
                        } else {
                            logUtils.v(tag, msg);
                        }
                        break;
                    case DEBUG:
                        if (tr != null) {
                            logUtils.d(tag, msg, tr);
                        } else {
                            logUtils.d(tag, msg);
                        }
                        break;
                    case INFO:
                        if (tr != null) {
                            logUtils.i(tag, msg, tr);
                        } else {
                            logUtils.i(tag, msg);
                        }
                        break;
                    case WARN:
                        if (tr != null) {
                            logUtils.w(tag, msg, tr);
                        } else {
                            logUtils.w(tag, msg);
                        }
                        break;
                    case ERROR:
                        if (tr != null) {
                            logUtils.e(tag, msg, tr);
                        } else {
                            logUtils.e(tag, msg);
                        }
                        break;
                    // JSON output takes only tag and message, so any throwable passed with this
                    // priority is not logged.
                    case JSON:
                        logUtils.json(tag, msg);
                        break;
                    default:
                        break;
                }
            }

        } catch (Exception e) {
            // Any exception thrown while printing is swallowed here, and only its message is
            // logged through the one-argument error call.
            logUtils.e(e.getMessage());
        }
    }

    public void v(String tag, String msg) {
        log(VERBOSE, tag, msg);
    }

    public void v(String tag, String msg, Throwable tr) {
        logWithThrowable(VERBOSE, tag, msg, tr);
    }

    public void d(String tag, String msg) {
        log(DEBUG, tag, msg);
    }

    public void d(String tag, int resId) {
        // The string lookup runs before log(), outside the try in logWithThrowable, so a failed
        // lookup for resId reaches the caller.
        Context context = CoreUtil.getContext();
        String msg = context.getString(resId);
        log(DEBUG, tag, msg);
    }

    public void d(String tag, String msg, Throwable tr) {
        logWithThrowable(DEBUG, tag, msg, tr);
    }

    public void i(String tag, String msg) {
        log(INFO, tag, msg);
    }

    public void i(String tag, String msg, Throwable tr) {
        logWithThrowable(INFO, tag, msg, tr);
    }

    public void w(String tag, String msg) {
        log(WARN, tag, msg);
    }

    public void w(String tag, String msg, Throwable tr) {
        logWithThrowable(WARN, tag, msg, tr);
    }

    public void e(String msg) {
        // Wraps the message in six asterisks on each side, so "fail" becomes "******fail******"
        // and a null message becomes "******null******". The empty tag then gets no prefix.
        msg = "******" + msg + "******";
        log(ERROR, "", msg);
    }

    public void e(String tag, String msg) {
        msg = "******" + msg + "******";
        log(ERROR, tag, msg);
    }

    public void e(String tag, String msg, Throwable tr) {
        msg = "******" + msg + "******";
        logWithThrowable(ERROR, tag, msg, tr);
    }


}
