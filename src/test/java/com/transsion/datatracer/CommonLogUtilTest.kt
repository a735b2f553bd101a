/*
 * Tests the logging wrapper under Robolectric by reading back what ShadowLog captured. Tagged
 * calls land under "datatracer_" plus the tag, and untagged calls land under plain "datatracer".
 * Each test sets debug mode through TDataTracer.get before logging, because the asserts expect
 * output only while debug mode is on or the "DATATRACER" tag is loggable.
 */
package com.transsion.datatracer

import android.util.Log
import com.transsion.datatracer.com.transsion.datatracer.TDataTracer
import com.transsion.datatracer.utils.CommonLogUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CommonLogUtilTest {
    private val log = CommonLogUtil.Log()

    /** Messages under [tag], without the caller's file and line that start each one. */
    private fun messages(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg.substringAfter(") ") }

    @Test
    fun debugModeSwitchesLogging() {
        TDataTracer.get.setDebugMode(true)
        log.d("t", "on")
        TDataTracer.get.setDebugMode(false)
        log.d("t", "off")
        // The second setDebugMode(false) comes after this line so the mode is set again while the
        // tag is loggable. The assert then expects "loggable" to be written even though debug mode
        // is off.
        ShadowLog.setLoggable("DATATRACER", Log.DEBUG)
        TDataTracer.get.setDebugMode(false)
        log.d("t", "loggable")
        // "off" is absent because it was logged while debug mode was off and the tag was not yet
        // loggable.
        assertEquals(listOf("on", "loggable"), messages("datatracer_t"))
    }

    @Test
    fun logsEachLevelUnderThePrefixedTag() {
        TDataTracer.get.setDebugMode(true)
        val error = IllegalStateException("boom")
        log.v("t", "v")
        log.d("t", "d")
        log.i("t", "i", error)
        log.w("t", "w")
        log.e("t", "e")
        // The JSON level is expected to be written at DEBUG as JSON indented by two spaces.
        log.log(CommonLogUtil.JSON, "t", "{\"a\":[1,2]}")
        // The one-argument e has no tag, so it goes under bare "datatracer" and is left out of the
        // six entries below. Errors are expected wrapped in six asterisks on each side.
        log.e("untagged")
        val items = ShadowLog.getLogsForTag("datatracer_t")
        assertEquals(listOf(Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.DEBUG), items.map { it.type })
        assertEquals(
            listOf("v", "d", "i", "w", "******e******", "{\n  \"a\": [\n    1,\n    2\n  ]\n}"),
            messages("datatracer_t")
        )
        // items[2] is the i call, and its throwable must come through as the very same object.
        assertSame(error, items[2].throwable)
        assertEquals(listOf("******untagged******"), messages("datatracer"))
    }

    @Test
    fun aFailureWhileLoggingIsLoggedNotThrown() {
        TDataTracer.get.setDebugMode(true)
        // The text starts with "{" but cannot be parsed. The test expects the failure to be caught
        // and written as exactly one ERROR entry, and single() fails on zero or several entries.
        log.log(CommonLogUtil.JSON, "t", "{not json")
        assertEquals(listOf<String>(), messages("datatracer_t"))
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("datatracer").single().type)
    }

    @Test
    fun logsTheAppsStringForAnId() {
        val app = RuntimeEnvironment.getApplication()
        // init must come before the id overload, since the id is resolved to text through the
        // application given here.
        TDataTracer.get.setDebugMode(true).init(app)
        log.d("t", android.R.string.ok)
        assertEquals(listOf(app.getString(android.R.string.ok)), messages("datatracer_t"))
    }
}
