/*
 * Handles pay pushes. A push is forwarded to PayPushDispatcher only when its oid is non-empty and
 * differs from the last remembered oid. After that, every listener in
 * PayServiceProviderImpl.listeners gets a successful result with the has_paied text.
 */
package com.didi.sdk.foundation.pay

import android.text.TextUtils
import com.didi.sdk.business.api.PayPushDispatcher
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.push.didi.listener.PayDiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.tools.getString
import com.squareup.wire.Wire
import session.DriverSession
import spi.ServiceProvider

@ServiceProvider(DiPushListener::class)
class BusinessPayPushReceiver : PayDiPushListener() {
    override fun onReceive(wire: Wire, msg: DriverMsgPayReq) {
        // A null oid becomes "", which isNewOid rejects.
        val oid: String? = Wire.get(msg.oid, "")
        if (isNewOid(oid)) {
            rememberOid(oid!!)
            PayPushDispatcher.getInstance().onReceive(msg)
            notifyPaySuccess(oid)
        }
    }

    companion object {
        // Oid of the last pay push that matched a known order, used to skip repeated pushes.
        private var sLastPushPayMsgOid: String = ""
        /**
         * Only one oid is remembered, so pushes with oids A, B, A all pass.
         */
        private fun isNewOid(oid: String?) = !TextUtils.isEmpty(oid) && !TextUtils.equals(oid, sLastPushPayMsgOid)
        private fun rememberOid(oid: String) {
            // Oids of orders missing from the order cache are never stored, so repeats of those
            // pushes are dispatched again.
            if (DriverSession.getInstance().getOrderCache().getOrder(oid) != null) {
                sLastPushPayMsgOid = oid
            }
        }

        private fun notifyPaySuccess(oid: String) {
            val desc = R.string.has_paied.getString()
            PayServiceProviderImpl.listeners.forEach {
                it.onPayResult(oid, true, desc)
            }
        }
    }
}
