/*
 * Posts tracking work to a lazily created background HandlerThread when called on the main thread,
 * and runs it on the caller's thread otherwise. trackInNewThread calls initHandler, which gets or
 * creates the thread, starts it once and builds a Handler on its looper.
 */
package com.transsion.datatracer.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

/**
 * Runs tracking work off the main thread on a dedicated handler thread.
 */
object AthenaUtil {

    private val threadName = "athena track thread"

    private var handlerThread: HandlerThread? = null

    @Volatile
    private var started = false

    var handler: Handler? = null

    @Synchronized
    private fun initHandler() {
        if (handler == null) {
            handlerThread = getHandlerThread()
            start()
            // This must come after start(), because getLooper returns null for a thread that has
            // not been started.
            handler = Handler(handlerThread!!.looper)
        }
    }

    fun trackInNewThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            initHandler()
            if (handler != null) {
                handler!!.post(runnable)
            }
        } else {
            // Work from a thread that is not the main thread runs synchronously before this method
            // returns.
            runnable.run()
        }
    }


    @Synchronized
    private fun getHandlerThread(): HandlerThread? {

        if (null == handlerThread) {
            synchronized(AthenaUtil::class.java) {
                if (null == handlerThread) {
                    handlerThread = HandlerThread(threadName)
                }
            }
        }
        return handlerThread
    }

    @Synchronized
    private fun start() {
        if (!started && handlerThread != null) {
            handlerThread!!.start()
            // The flag flips from false to true, so later calls never start the same HandlerThread
            // twice.
            started = !started
        }
    }

    @Synchronized
    private fun quit() {
        if (handlerThread != null) {
            handlerThread!!.quit()
        }
    }
}
