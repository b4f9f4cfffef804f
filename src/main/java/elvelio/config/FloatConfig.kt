/*
 * Collects optional callbacks for a floating view's lifecycle and gestures through a Kotlin DSL.
 * configure builds a fresh FloatConfigBuilder, runs the caller's block on it so its on* calls
 * store lambdas, and only then assigns it to builder. Reading builder before any configure call
 * throws UninitializedPropertyAccessException because it is lateinit. Each slot holds at most one
 * lambda, so a later on* or set* call replaces the earlier one, and unset slots stay null.
 */
package elvelio.config

import com.didi.onefloat.FloatView

class FloatConfig() {

    lateinit var builder: FloatConfigBuilder

    fun configure(block: FloatConfigBuilder.() -> Unit) {
        // A new builder per call means callbacks from an earlier configure call are not carried
        // over.
        val floatConfigBuilder = FloatConfigBuilder()
        block.invoke(floatConfigBuilder)
        // Assigned after the block runs, so if the block throws, builder keeps its previous value
        // or stays uninitialized.
        builder = floatConfigBuilder
    }

    /**
     * Being inner, each builder holds a reference to its FloatConfig and can only be created
     * through an instance.
     */
    inner class FloatConfigBuilder {
        private var show: ((FloatView?) -> Unit)? = null
        private var hide: ((FloatView?) -> Unit)? = null
        private var drag: ((FloatView?) -> Unit)? = null
        private var beforeDismiss: ((FloatView?) -> Unit)? = null
        /**
         * Unlike the other slots, this callback receives no FloatView.
         */
        private var dismiss: (() -> Unit)? = null
        private var touchDown: ((FloatView?) -> Unit)? = null
        private var createdResult: ((isSuccessful: Boolean, errMsg: String) -> Unit)? = null
        private var dragEnd: ((FloatView?) -> Unit)? = null

        // DSL entry points used inside the configure block
        fun onCreatedResult(action: (isSuccessful: Boolean, errMsg: String) -> Unit) {
            this.createdResult = action
        }

        fun onShow(action: (FloatView?) -> Unit) {
            this.show = action
        }

        fun onHide(action: (FloatView?) -> Unit) {
            this.hide = action
        }

        fun onDismiss(action: () -> Unit) {
            this.dismiss = action
        }

        fun onBeforeDismiss(action: (FloatView?) -> Unit) {
            this.beforeDismiss = action
        }

        fun onTouchDown(action: (FloatView?) -> Unit) {
            this.touchDown = action
        }

        fun onDrag(action: (FloatView?) -> Unit) {
            this.drag = action
        }

        fun onDragEnd(action: (FloatView?) -> Unit) {
            this.dragEnd = action
        }

        /**
         * These getter and setter pairs reach the same slots as the on* methods; passing null here
         * clears a callback, which the on* methods cannot do because their parameters are
         * non-null.
         */
        fun getShow(): ((FloatView?) -> Unit)? {
            return show
        }

        fun setShow(show: ((FloatView?) -> Unit)?) {
            this.show = show
        }

        fun getHide(): ((FloatView?) -> Unit)? {
            return hide
        }

        fun setHide(hide: ((FloatView?) -> Unit)?) {
            this.hide = hide
        }

        fun getDrag(): ((FloatView?) -> Unit)? {
            return drag
        }

        fun setDrag(drag: ((FloatView?) -> Unit)?) {
            this.drag = drag
        }

        fun getBeforeDismiss(): ((FloatView?) -> Unit)? {
            return beforeDismiss
        }

        fun setBeforeDismiss(beforeDismiss: ((FloatView?) -> Unit)?) {
            this.beforeDismiss = beforeDismiss
        }

        fun getDismiss(): (() -> Unit)? {
            return dismiss
        }

        fun setDismiss(dismiss: (() -> Unit)?) {
            this.dismiss = dismiss
        }

        fun getTouchDown(): ((FloatView?) -> Unit)? {
            return touchDown
        }

        fun setTouchDown(touchDown: ((FloatView?) -> Unit)?) {
            this.touchDown = touchDown
        }

        /**
         * The parameter names differ from onCreatedResult's, but names in a Kotlin function type
         * do not change the type, so both refer to the same slot.
         */
        fun getCreatedResult(): ((isSuccess: Boolean, msg: String) -> Unit)? {
            return createdResult
        }

        fun setCreatedResult(createdResult: ((isSuccess: Boolean, msg: String) -> Unit)?) {
            this.createdResult = createdResult
        }

        fun getDragEnd(): ((FloatView?) -> Unit)? {
            return dragEnd
        }

        fun setDragEnd(dragEnd: ((FloatView?) -> Unit)?) {
            this.dragEnd = dragEnd
        }
    }
}
