package tortatra

import ch.DmcMessage
import com.didi.sdk.business.api.ServiceLocator
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager
import com.peltelin.driver.app.third.audiorecorder.push.model.ExtendRecordDmcMsg
import com.peltelin.driver.util.TimeUtil
import push.api.TargetedReceiver
import spi.ServiceProvider

/**
 * 识别到风险订单的延长录音DMC
 */
@ServiceProvider(TargetedReceiver::class)
class OrderServingExtendRecordDmcMsgReceiver : TargetedReceiver<ExtendRecordDmcMsg> {

    companion object {
        private const val TAG = "OrderServingExtendRecordDmcMsgReceiver -> "
    }

    override fun getTargetMsgTypes(): IntArray {
        // Only message type 991011 is delivered to this receiver.
        return intArrayOf(991011)
    }

    override fun onReceived(dmcMsg: DmcMessage<ExtendRecordDmcMsg>) {

        val msgBody = dmcMsg.msgBody

        ServiceLocator.logger().info(TAG, "收到延长录音DMC，msgId = ${dmcMsg.msgId}, msgBody = $msgBody")

        if (msgBody == null) {
            ServiceLocator.logger().info(TAG, "忽略延长录音DMC，原因：msgBody为空")
            return
        }

        val sceneType = msgBody.sceneType()

        if (sceneType == null) {
            ServiceLocator.logger().info(TAG, "忽略延长录音DMC，原因：sceneType为空，msgBody = $msgBody")
            return
        }

        // Only sceneType 1 (risk order) extends recording; any other value is logged and dropped.
        when (sceneType) {
            1 -> processExtendRecord(msgBody)
            else -> ServiceLocator.logger().info(TAG, "忽略延长录音DMC，原因：暂不支持的sceneType，sceneType = $sceneType")
        }
    }

    private fun processExtendRecord(msgBody: ExtendRecordDmcMsg) {

        // An empty oid is treated the same as a missing one, and the message is ignored.
        val oid = msgBody.oid()?.takeUnless { TextUtil.isEmpty(it) }

        if (oid == null) {
            ServiceLocator.logger().info(TAG, "忽略风险订单延长录音DMC，原因：oid为空，msgBody = $msgBody")
            return
        }

        // Seconds, to match endTimestampSeconds. For example, an end of 1060 with a current time
        // of 1000 gives an extension of 60 seconds.
        val currentTimestampSeconds = TimeUtil.currentTimestampSeconds()

        // 延长时长
        val extendDurationInSeconds = msgBody.endTimestampSeconds() - currentTimestampSeconds

        ServiceLocator.logger().info(TAG, "处理风险订单延长录音DMC，oid = $oid" +
                ", baseProductId = ${msgBody.baseProductId()}" +
                ", endTimestampSeconds = ${msgBody.endTimestampSeconds()}" +
                ", currentTimestampSeconds = $currentTimestampSeconds" +
                ", extendDurationInSeconds = $extendDurationInSeconds")

        // Zero or negative means the end time has already passed, so nothing is extended.
        if (extendDurationInSeconds <= 0) {
            ServiceLocator.logger().info(TAG, "忽略风险订单延长录音DMC，原因：endTimestamp已过期，oid = $oid" +
                    ", extendDurationInSeconds = $extendDurationInSeconds")
            return
        }

        // 通知延长录音缓存
        AudioRecordServingCacheManager.extendRecord(
            oid,
            msgBody.baseProductId(),
            extendDurationInSeconds
        )
    }

}
