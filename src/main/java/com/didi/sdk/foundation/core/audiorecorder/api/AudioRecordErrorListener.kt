package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * @desc 录音模块错误监听器接口类
 */
interface AudioRecordErrorListener {

	/**
	 * 发生错误时回调
	 * [errCode]：错误码
	 */
	fun onError(errCode: Int)

}
