/*
 * Declares the scene-card view: it takes a visibility value, SceneCardResponse data and a
 * presenter.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.view

import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter

interface ISceneCardView : IBaseView {
    fun setViewVisible(visibility: Int)
    /**
     * The data is nullable, so an implementation must handle a null Data.
     */
    fun setSceneCardInfo(info: SceneCardResponse.Data?)
    fun setPresenter(presenter: SceneCardPresenter?)
}
