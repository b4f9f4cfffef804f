/*
 * Generic receiver that is given DmcMessage packets typed by T and declares its message types as
 * ints.
 */
package push.api

import ch.DmcMessage

interface TargetedReceiver<T> {
    // 收到指定协议的数据包
    fun onReceived(dmcMsg: DmcMessage<T>)

    // 获取协议类型
    fun getTargetMsgTypes(): IntArray
}
