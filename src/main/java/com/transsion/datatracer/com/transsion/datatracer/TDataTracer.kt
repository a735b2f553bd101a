package com.transsion.datatracer.com.transsion.datatracer

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.transsion.datatracer.utils.AthenaUtils
import com.transsion.datatracer.utils.CommonLogUtil

/**
 * 平台化数据上报
 */
class TDataTracer {
    /**
     * globe application
     */
    private var mApplication: Application? = null
    /**
     * debug switch
     */
    private var isDebugMode = false

    /**
     * initial params for [TDataTracer]
     *
     * @param application
     */
    fun init(application: Application) {
        mApplication = application
        // The debug flag is read here only once, so setDebugMode must be called before init to
        // affect Athena. Calling it afterwards changes local logging only.
        AthenaUtils.initAthena(application, isDebugMode)
    }

    /**
     * set debug mode; when off, logging follows the DATATRACER log level
     *
     * @param isDebugMode
     */
    fun setDebugMode(isDebugMode: Boolean): TDataTracer {
        this.isDebugMode = isDebugMode
        if (!isDebugMode) {
            // With debug off, logging turns on only if the DATATRACER tag is loggable at DEBUG
            // level, which can be set from system log properties.
            CommonLogUtil.Log().setLogSwitch(Log.isLoggable("DATATRACER", Log.DEBUG))
        } else {
            CommonLogUtil.Log().setLogSwitch(isDebugMode)
        }
        // Returns this so calls can be chained, e.g. TDataTracer.get.setDebugMode(true).init(app).
        return this
    }

    /**
     * TDataTracer instance
     */
    companion object {
        /**
         * One shared instance is created on first access, and creation is locked across threads.
         */
        val get: TDataTracer by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            TDataTracer()
        }

        /**
         * globe application
         */
        val context: Context
            get() = get.application
    }

    /**
     * test initialize
     */
    private fun testInitialize() {
        if (mApplication == null) {
            // Any access to application or context before init throws here.
            throw ExceptionInInitializerError("请先在全局Application中调用 TDataTracer.get().init() 初始化！")
        }
    }

    val application: Application
        get() {
            testInitialize()
            // Never null here, because testInitialize threw otherwise.
            return mApplication!!
        }


    /**
     * 耗时时间
     * @param eventKey 事件key,必填字段，上报事件的key值,定义:场景前缀_业务名_,例:(launcher_open_、 gms_permission_ 、hot_search_)。运用搭配英文下划线+后缀或英文下划线（注：a-**_b-**_c-** 、 a-**_b-** 必须使用两个Event_Key）
     * @param eventValue 事件value 事件的value 值，定义，条数，开关，档位，次数，耗时时间等，例：hot_search_num
     * @param extraValue 额外字段，允许为空，通常作为业务描述字段来进行使用
     */
    @JvmOverloads
    fun traceDurationTime(eventKey: String, eventValue: String = "", extraValue: String = "") {
        // Build a new Bundle for every call. It may be read later on the tracking thread, so it
        // must not be reused or changed after being passed on.
        val bundle = Bundle()
        bundle.putString("event_type", AthenaUtils.EventType.TYPE_DURATION)
        bundle.putString("event_key", eventKey)
        // Omitted arguments are sent as empty strings, not left out of the bundle.
        bundle.putString("event_value", eventValue)
        bundle.putString("event_extra", extraValue)
        AthenaUtils.trackGeneralData(bundle)
    }

    /**
     * 是否成功事件
     * @param eventKey 事件key,必填字段，上报事件的key值,定义:场景前缀_业务名_,例:(launcher_open_、 gms_permission_ 、hot_search_)。运用搭配英文下划线+后缀或英文下划线（注：a-**_b-**_c-** 、 a-**_b-** 必须使用两个Event_Key）
     * @param eventValue 事件value 事件的value 值，定义，条数，开关，档位，次数，耗时时间等，例：hot_search_num
     * @param eventCode 状态码：针对该事件给出相应的状态码
     * @param eventMessage 事件失败原因
     * @param eventStack 堆栈信息
     * @param extraValue 额外字段 允许为空，通常作为业务描述字段来进行使用
     */
    @JvmOverloads
    fun traceIsSuccess(eventKey: String, eventValue: String = "", eventCode: String = "", eventMessage: String = "", eventStack: String = "",  extraValue: String = "") {
        val bundle = Bundle()
        bundle.putString("event_type", AthenaUtils.EventType.TYPE_SUCCESS_RATE)
        bundle.putString("event_key", eventKey)
        bundle.putString("event_value", eventValue)
        bundle.putString("event_code", eventCode)
        bundle.putString("event_message", eventMessage)
        bundle.putString("event_stack", eventStack)
        bundle.putString("event_extra", extraValue)
        AthenaUtils.trackGeneralData(bundle)
    }

    /**
     * 次数
     * @param eventKey 事件key,必填字段，上报事件的key值,定义:场景前缀_业务名_,例:(launcher_open_、 gms_permission_ 、hot_search_)。运用搭配英文下划线+后缀或英文下划线（注：a-**_b-**_c-** 、 a-**_b-** 必须使用两个Event_Key）
     * @param extraValue 额外字段 允许为空，通常作为业务描述字段来进行使用
     */
    fun traceCountType(eventKey: String, extraValue: String = "") {
        // There is no @JvmOverloads here, so Java callers must pass extraValue explicitly.
        val bundle = Bundle()
        bundle.putString("event_type", AthenaUtils.EventType.TYPE_COUNT)
        bundle.putString("event_key", eventKey)
        bundle.putString("event_extra", extraValue)
        AthenaUtils.trackGeneralData(bundle)
    }
}
