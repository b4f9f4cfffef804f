package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * @desc 录音模块录音时长改变监听器接口类
 */
interface AudioRecordDurationListener {

    /**
     * @desc 录音时长改变
     * [duration]：录音时长
     */
    fun onDuration(duration: Int)

}
