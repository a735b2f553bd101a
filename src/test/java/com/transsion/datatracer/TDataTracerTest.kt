/*
 * Checks TDataTracer against the analytics stub, which writes every init call and submitted event
 * to ShadowLog under AthenaAnalytics.TAG. analyticsLog reads those lines back in order.
 * Submissions are posted to AthenaUtil's handler thread, so tests idle its looper before
 * asserting.
 */
package com.transsion.datatracer

import com.transsion.datatracer.com.transsion.datatracer.TDataTracer
import com.transsion.datatracer.utils.AthenaUtil
import com.transsion.ga.AthenaAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class TDataTracerTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun analyticsLog() = ShadowLog.getLogsForTag(AthenaAnalytics.TAG).map { it.msg }

    @Test
    fun initSetsUpAnalyticsWithTheDebugFlag() {
        // ShadowLog is cleared on each pass, so the second pass sees only its own lines. Each pass
        // expects init to be followed by setTest and setDebug with the same flag, in that order.
        for (debug in listOf(true, false)) {
            ShadowLog.clear()
            TDataTracer.get.setDebugMode(debug).init(app)
            assertEquals(
                listOf("init channel=dataTracerSdk tid=1814 debug=$debug option=false", "test=$debug", "debug=$debug"),
                analyticsLog()
            )
        }
    }

    @Test
    fun applicationNeedsInit() {
        // A fresh TDataTracer() rather than get has never been initialized, so reading application
        // is expected to throw with the message asking for init first.
        val error = assertThrows(ExceptionInInitializerError::class.java) { TDataTracer().application }
        assertEquals("请先在全局Application中调用 TDataTracer.get().init() 初始化！", error.message)
        // After init, both the instance's application and the companion's context must be the very
        // app object.
        TDataTracer.get.init(app)
        assertSame(app, TDataTracer.get.application)
        assertSame(app, TDataTracer.context)
    }

    @Test
    fun eachTraceSubmitsOneEvent() {
        TDataTracer.get.init(app)
        // Cleared after init so that only the submit lines are compared.
        ShadowLog.clear()
        TDataTracer.get.traceDurationTime("k0", "v0", "x0")
        TDataTracer.get.traceIsSuccess("k1", eventCode = "500", eventMessage = "m")
        TDataTracer.get.traceCountType("k2")
        // The asserts rely on this idle to run the posted submissions.
        shadowOf(AthenaUtil.handler!!.looper).idle()
        // Every trace is submitted as general_data_collection with tid 1814. Fields print in key
        // order because the stub copies the Bundle into a TreeMap. The success event still carries
        // empty event_extra, event_stack and event_value.
        val event = "submit general_data_collection tid=1814 "
        assertEquals(
            listOf(
                event + "{event_extra=x0, event_key=k0, event_type=0, event_value=v0}",
                event + "{event_code=500, event_extra=, event_key=k1, event_message=m, event_stack=, event_type=1, event_value=}",
                event + "{event_extra=, event_key=k2, event_type=2}"
            ),
            analyticsLog()
        )
    }

    @Test
    fun trackInNewThreadMovesOnlyMainThreadWork() {
        var ranOn: String? = null
        // Called from the test's main thread, so the block is posted to the "athena track thread"
        // handler and runs only when its looper is idled.
        AthenaUtil.trackInNewThread { ranOn = Thread.currentThread().name }
        shadowOf(AthenaUtil.handler!!.looper).idle()
        assertEquals("athena track thread", ranOn)

        var ranOnBeforeReturn: String? = null
        // From any other thread the block runs at once on the caller. ranOn therefore already
        // reads "caller" right after the call. join makes sure the variable is set before the
        // assert reads it.
        thread(name = "caller") {
            AthenaUtil.trackInNewThread { ranOn = Thread.currentThread().name }
            ranOnBeforeReturn = ranOn
        }.join()
        assertEquals("caller", ranOnBeforeReturn)
    }
}
