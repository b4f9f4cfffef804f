/*
 * Shared lifecycle for recognition tasks. init returns a task, so creation and setup can chain in
 * one expression.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

interface IRecognizeTask {
    fun init(): IRecognizeTask
    fun release()
    fun setNeedCallback(needCallback: Boolean)
}
