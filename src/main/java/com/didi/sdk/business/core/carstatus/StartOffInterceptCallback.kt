/*
 * Dialog callback for the start-of-shift intercept. Only a successful dialog result asks the
 * online-state service to start. Failure keeps whatever SimpleCallback inherits.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService

/**
 * 上班拦截回调
 */
internal class StartOffInterceptCallback : DialogServiceProvider.SimpleCallback<Any>() {
    override fun onSuccess(dialogOrderId: String?, response: Any?, key: String?) {
        OnlineStateBusinessService.getInstance().startOff()
    }
}
