/*
 * Runs the library the way a host app would. It turns on debug mode, inits with the application,
 * reports one event of each trace kind and logs a line.
 */
package com.transsion.datatracer

import com.transsion.datatracer.com.transsion.datatracer.TDataTracer
import com.transsion.datatracer.utils.AthenaUtil
import com.transsion.datatracer.utils.CommonLogUtil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The host app's part: run with `mvn -q test -Dtest=Example`. */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        // Set before init so that init's own log lines are printed to standard output as well.
        ShadowLog.stream = System.out
        TDataTracer.get.setDebugMode(true).init(RuntimeEnvironment.getApplication())

        TDataTracer.get.traceDurationTime("launcher_open_time", "350", "cold start")
        TDataTracer.get.traceIsSuccess("gms_permission_grant", "1", "0", "", "", "first run")
        // Going by TDataTracerTest, a count event carries only its key, type 2 and an empty extra.
        TDataTracer.get.traceCountType("hot_search_num")
        CommonLogUtil.Log().i("example", "three events reported")

        // Events are submitted on the tracking thread: wait until it has run them.
        shadowOf(AthenaUtil.handler!!.looper).idle()
    }
}
