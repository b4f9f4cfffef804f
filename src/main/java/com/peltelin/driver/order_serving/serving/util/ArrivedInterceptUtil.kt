/*
 * Runs the arrived request while the driver is picking up. applyArrivedAppoint checks the cached
 * order, shows loading and sends the apply-arrived request. A successful response that carries an
 * intercept model goes to showPickupCommonDialog. That method checks the order again and passes an
 * InterceptParam to OnlineStateBusinessService. The intercept listener routes results to
 * onInterceptResult, which on error number 19 moves the model to its next step and runs the dialog
 * again. Each call reads the order fresh from the shared OrderCache singleton.
 */
package com.peltelin.driver.order_serving.serving.util

import com.didi.sdk.business.api.ActivityStackService
import com.didi.sdk.business.api.AppLifecycleService
import com.didi.sdk.business.api.ErrorToast
import com.didi.sdk.business.api.LoadingService
import com.didi.sdk.business.api.ServiceLocator
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz
import com.peltelin.driver.order_serving.serving.model.ApplyArrivedResponse
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

object ArrivedInterceptUtil {

    const val TAG = "ArrivedInterceptUtil -> "

    @JvmStatic
    fun showPickupCommonDialog(interceptModel: InterceptModel?): Boolean {
        // A null model returns false before the order cache is read.
        if (interceptModel == null) {
            return false
        }

        val orderInfo = OrderCache.getInstance().getOrderInfo()
        // Returns false, meaning no intercept was handled, when there is no cached order or it is
        // no longer picking up; the logged status is null when the order is missing.
        if (orderInfo == null || !orderInfo.isPickingUp()) {
            ServiceLocator.getLogger().info(TAG, "showPickupCommonDialog " +
                    "order status = ${orderInfo?.mStatus}")
            return false
        }

        // Prefer the top activity, fall back to the current one
        val currentActivity = ActivityStackService.getInstance().getTopActivity()
            ?: AppLifecycleService.getInstance().getCurrentActivity()
        // Binds LoadingService to the chosen activity before the intercept is handled.
        LoadingService.getInstance().attachActivity(currentActivity)

        val builder = InterceptParam.Builder()
        // The listener captures this same model, so later results can advance its steps.
        builder.setInterceptListener { action, errorNo, errorMsg ->
            onInterceptResult(interceptModel, action, errorNo, errorMsg)
        }
        val interceptParam = builder.build(interceptModel)

        // Whatever handleIntercept returns becomes this method's result.
        return OnlineStateBusinessService.getInstance().handleIntercept(interceptParam)
    }

    private fun onInterceptResult(interceptModel: InterceptModel,
                                  action: Int, errorNo: Int, errorMsg: String?) {
        // On error 19, update the model and show the dialog again
        if (errorNo == 19) {
            // The step moves forward before the recursive call. That call checks the order state
            // again, so the loop stops once the order leaves pickup.
            interceptModel.setCurrentStep(interceptModel.getNextStep())
            showPickupCommonDialog(interceptModel)
        }
    }

    @JvmStatic
    fun applyArrivedAppoint() {
        val orderInfo = OrderCache.getInstance().getOrderInfo()
        // Also covers a missing cached order, because the safe call yields null.
        if (TextUtil.isEmpty(orderInfo?.mOrderId)) {
            ServiceLocator.getLogger().info(TAG, "applyArrivedAppoint oid is null")
            return
        }

        if (!orderInfo.isPickingUp()) {
            ServiceLocator.getLogger().info(TAG, "applyArrivedAppoint " +
                    "order status = ${orderInfo.mStatus}")
            return
        }

        // Loading is shown here and dismissed in both callbacks, so it never stays up after a
        // reply or an error.
        LoadingService.getInstance().showLoading()
        RequestHttpBiz().applyArrived(orderInfo.mOrderId,
            object : NetRequestCallback<ApplyArrivedResponse>() {
                override fun onReceiveResponse(url: String?, response: ApplyArrivedResponse?) {
                    LoadingService.getInstance().dismissLoading()
                    // The dialog opens only when errno is 0 and a model is present. Anything else
                    // shows a toast with errmsg, which is null when the response itself is null.
                    if (response?.getInterceptModel() != null && response.errno == 0) {
                        showPickupCommonDialog(response.getInterceptModel())
                    } else {
                        ErrorToast.getInstance().show(response?.errmsg)
                    }
                }

                // A network error only dismisses loading and logs; no toast is shown.
                override fun onReceiveError(url: String?, response: BaseNetResponse?) {
                    LoadingService.getInstance().dismissLoading()
                    ServiceLocator.getLogger().info(TAG, "applyArrivedAppoint " +
                            "error = ${response?.errno}")
                }
            })
    }
}
