/*
 * Fetches the carpool route plan for one travel id, shows a loading indicator while waiting, and
 * on a valid reply stores the list in a class-wide field before handing it to the caller's
 * listener. requestRoutePlan saves the id and listener on the instance, then fetchRouteList sends
 * the request with a TimeOutUtil guarding the callback. A reply that fails validation, or an error
 * reply, opens a non-cancelable retry dialog whose button runs fetchRouteList again with the saved
 * id. The stored list lives in the companion object, so every instance reads and writes the same
 * value.
 */
package com.peltelin.driver.order_serving.carpool.util

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceLocator
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.ServiceLocator
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.carpool.model.NRoutePlanData
import com.peltelin.driver.order_serving.carpool.model.QueryRoutePlanningResponse
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

/**
 * 拼车规划路线请求逻辑代码封装
 */
class RoutePlanUtil {

    //拼车单id
    private var travelId: String? = null

    //监听拼车返回的规划路线
    private var routePlanListener: RoutePlanListener? = null

    interface RoutePlanListener {
        fun onRoutePlanReceived(routePlanDatas: List<NRoutePlanData>?)
    }

    /**
     * 判断requestResponse是否合法
     */
    private fun validateResponse(requestResponse: QueryRoutePlanningResponse?): Boolean {
        // Checks run in order: a missing or empty list fails first, then a nonzero errno, then an
        // order lookup.
        val routePlanDatas = requestResponse?.data?.routePlanDatas
        if (routePlanDatas.isNullOrEmpty()) {
            ServiceLocator.l().log(TAG, "onReceiveResponse：routeList is null")
            return false
        }
        // 列表非空时 requestResponse 必定非空
        if (requestResponse!!.errno != 0) {
            ServiceLocator.l().log(TAG, "onReceiveResponse：errno = " + requestResponse.errno +
                    "， errmsg = " + requestResponse.errmsg)
            return false
        }
        // Only the first entry's oid is looked up in OrderCache; the other entries are not
        // checked.
        if (OrderCache.getInstance().getOrder(routePlanDatas.first().oid) == null) {
            ServiceLocator.l().log(TAG, "onReceiveResponse：routeList not same oid")
            return false
        }
        return true
    }

    /**
     * 展示重试dialog
     */
    private fun showRetryDialog(context: Activity) {
        // The dialog cannot be cancelled and has a single highlighted button with id 1, which is
        // the value the callback compares optionId against.
        DialogServiceLocator.get().showDialog(context, DialogServiceProvider.DialogInfo.Builder()
            .setTitle(context.getString(R.string.hh_travel_route_plan_fail_dialog_title))
            .setContent(context.getString(R.string.hh_travel_route_plan_fail_dialog_content))
            .setCancelable(false)
            .addButton(DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                .setText(context.getString(R.string.retry))
                .setHighlight(true).setId(1).build()).build()
        ) { dialogId: Int, optionId: Int, extra: String? ->
            if (optionId == 1) {
                // 点击重试
                fetchRouteList(context)
            }
        }
    }


    /**
     * 请求规划路线的方法
     * @param travelId 拼车单id
     * @param listener 返回规划路线的回调监听
     */
    fun requestRoutePlan(context: Activity, travelId: String?, listener: RoutePlanListener?) {
        // Overwrites any earlier id and listener, so a retry from an older dialog uses the newest
        // values.
        this.travelId = travelId
        routePlanListener = listener
        fetchRouteList(context)
    }

    /**
     * 请求拼车规划路线接口，回调中会更新路线列表，失败或不合法时弹出重试dialog
     */
    private fun fetchRouteList(context: Activity) {
        // Each attempt gets its own TimeOutUtil, captured by the callback below, so timeout state
        // is never shared between retries.
        val timeOutUtil = TimeOutUtil()
        // A null or empty id returns before showLoading, so no loading has to be hidden and the
        // listener is not called.
        if (TextUtil.isEmpty(travelId)) {
            ServiceLocator.l().log(TAG, "travelId == null")
            return
        }
        // 展示loading
        DialogServiceLocator.get().showLoading()
        // 拼车规划路线的对象
        val responseCallback: NetRequestCallback<QueryRoutePlanningResponse?> =
            object : NetRequestCallback<QueryRoutePlanningResponse?> {
                override fun onReceiveResponse(id: String?, requestResponse: QueryRoutePlanningResponse?) {
                    // 请求到结果后，隐藏loading
                    DialogServiceLocator.get().hideLoading()
                    // Loading is hidden first, so a reply that arrives after the timeout still
                    // clears the indicator but is otherwise ignored.
                    if (timeOutUtil.isTimeOut()) {
                        return
                    }
                    // Stops the timer once a reply is handled, so the timeout cannot act on this
                    // request afterwards.
                    timeOutUtil.cancel()

                    if (!validateResponse(requestResponse)) {
                        showRetryDialog(context)
                        return
                    }
                    // validateResponse has already passed here, so this list is non-null and
                    // non-empty.
                    val routePlanDatas = requestResponse?.data?.routePlanDatas
                    // The list is stored before the listener runs, so a listener calling
                    // getRouteList sees the same list.
                    setRouteList(routePlanDatas)
                    routePlanListener?.onRoutePlanReceived(routePlanDatas)
                    ServiceLocator.l().log(TAG, "routePlan size = " + routePlanDatas?.size)
                }

                override fun onReceiveError(id: String?, requestResponse: BaseNetResponse?) {
                    // 请求失败后，隐藏loading
                    DialogServiceLocator.get().hideLoading()
                    ServiceLocator.l().log(TAG, "RoutePlanUtil onReceiveError：" +
                            " errno = " + requestResponse?.errno + "， errmsg = " + requestResponse?.errmsg)
                    if (timeOutUtil.isTimeOut()) {
                        return
                    }
                    timeOutUtil.cancel()

                    showRetryDialog(context)
                }
            }
        // The timer starts before the request is sent.
        timeOutUtil.start(responseCallback)
        // 请求规划路线
        // The `!!` holds because an empty travelId returned above.
        RequestHttpBiz().queryRoutePlanning(travelId!!, responseCallback)
    }

    companion object {
        const val TAG: String = "RoutePlanUtil =>"

        // 拼车路线列表
        private var routeList: List<NRoutePlanData>? = ArrayList()

        /**
         * 获取routeList方法
         */
        @JvmStatic
        @Synchronized
        fun getRouteList(): List<NRoutePlanData>? {
            return routeList
        }

        /**
         * 更新routeList方法
         */
        @JvmStatic
        fun setRouteList(routeList: List<NRoutePlanData>?) {
            RoutePlanUtil.routeList = routeList
        }
    }
}
