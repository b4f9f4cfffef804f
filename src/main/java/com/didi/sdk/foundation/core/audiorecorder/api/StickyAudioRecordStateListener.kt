package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * @desc 录音模块录音状态改变粘性监听器接口类
 */
interface StickyAudioRecordStateListener : AudioRecordStateListener
