/*
 * Sets up the Athena analytics SDK with a fixed channel and TID, and submits event bundles.
 * initAthena passes the debug flag as both test and debug mode. trackGeneralData sends each bundle
 * as a general_data_collection event through AthenaUtil.
 */
package com.transsion.datatracer.utils

import android.content.Context
import android.os.Bundle
import com.transsion.athenacust.AthenaCust
import com.transsion.ga.AthenaAnalytics

const val TID = 1814
const val ATHENA_CHANNEL = "dataTracerSdk"
const val EVENT_GENERAL_DATA_COLLECTION = "general_data_collection"

object AthenaUtils {
    fun initAthena(context: Context?, isDebugMode: Boolean) {
        AthenaAnalytics.init(
            context, ATHENA_CHANNEL,
            TID, isDebugMode, false
        )
        AthenaAnalytics.setTest(isDebugMode)
        AthenaAnalytics.setDebug(isDebugMode)
    }

    fun trackGeneralData(bundle: Bundle) {
        AthenaUtil.trackInNewThread {
            AthenaCust(
                EVENT_GENERAL_DATA_COLLECTION,
                TID
            ).trackCommon(bundle, null).submit()
        }
    }

    /**
     * These codes are stored as strings under the bundle's event_type key.
     */
    interface EventType {
        companion object {
            /** 耗时时间 */
            const val TYPE_DURATION = "0"
            /** 成功率 */
            const val TYPE_SUCCESS_RATE = "1"
            /** 次数 */
            const val TYPE_COUNT = "2"
        }
    }
}
