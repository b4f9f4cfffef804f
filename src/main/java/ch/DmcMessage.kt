/*
 * Builds a typed message from a UnifyReq for a given receiver. msgId is the request id, or 0 when
 * it is absent. msgBody is the data string decoded by Gson into the type the receiver declares for
 * TargetedReceiver.
 */
package ch

import com.didi.sdk.foundation.protobuf.UnifyReq
import com.google.gson.Gson
import com.squareup.wire.Wire
import push.api.TargetedReceiver
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A unified push for one [TargetedReceiver]: its message type id and its JSON body read as the
 * receiver's type argument (null when the body is empty). A malformed body throws.
 */
class DmcMessage<T>(req: UnifyReq, receiver: TargetedReceiver<T>) {
    val msgId: Int = Wire.get(req.id, 0)

    val msgBody: T? = req.data?.takeIf { it.isNotEmpty() }?.let { Gson().fromJson<T>(it, bodyType(receiver.javaClass)) }

    private companion object {
        /**
         * Walks up from the receiver's class through its superclasses and checks only the
         * interfaces each class declares directly. For class R : TargetedReceiver<Order>, it
         * returns Order. With no match, it returns Any, so Gson decodes the body into plain maps
         * and lists.
         */
        fun bodyType(cls: Class<*>): Type {
            var c: Class<*>? = cls
            while (c != null) {
                for (type in c.genericInterfaces) {
                    if (type is ParameterizedType && type.rawType == TargetedReceiver::class.java) {
                        return type.actualTypeArguments[0]
                    }
                }
                c = c.superclass
            }
            return Any::class.java
        }
    }
}
