/*
 * Computes anchors that place a popup above, below, right of or left of a main element. Each
 * function takes the main element's anchor as fractions of its width and height, plus both
 * elements' pixel sizes. It returns the popup's anchor as fractions of the popup's own size, with
 * padding added in pixels.
 */
package app.popup

class PopupLayout {

    companion object PopupPositioner{

        /**
         * Pixel gap read only by alignBottom; the other three paddings are zero.
         */
        private const val TOP_PADDING = 4f
        private const val BOTTOM_PADDING = 0f
        private const val RIGHT_PADDING = 0f
        private const val LEFT_PADDING = 0f

        // Each alignment expects an anchor inside the unit square and falls back to the origin otherwise.
        // alignRight and alignLeft divide by the anchor's y, so they also fall back for y = 0.
        fun alignTop(mainAnchor: Anchor, mainWidth: Int, mainHeight: Int, curWidth: Int, curHeight: Int): Anchor {
            if (mainAnchor.x > 1 ||
                mainAnchor.x < 0||
                mainAnchor.y > 1||
                mainAnchor.y < 0){
                return Anchor(0f,0f)
            }

            val newX = mainAnchor.x
            // Example: anchor y 0.5, mainHeight 100 and curHeight 50 give 1 + 50/50 = 2.0.
            val newY = 1 + (mainAnchor.y*mainHeight + BOTTOM_PADDING)/curHeight.toFloat()

            return Anchor(newX,newY)
        }

        fun alignBottom(mainAnchor: Anchor, mainWidth: Int, mainHeight: Int, curWidth: Int, curHeight: Int): Anchor {
            if (mainAnchor.x > 1 ||
                mainAnchor.x < 0||
                mainAnchor.y > 1||
                mainAnchor.y < 0){
                return Anchor(0f,0f)
            }


            val newX = mainAnchor.x
            // Takes the distance from the anchor to the main element's far edge, adds the padding
            // and negates it; y 0.5, mainHeight 100 and curHeight 50 give -(50 + 4)/50 = -1.08.
            val newY = -((mainHeight - mainAnchor.y*mainHeight + TOP_PADDING)/curHeight.toFloat())

            return Anchor(newX,newY)
        }

        fun alignRight(mainAnchor: Anchor, mainWidth: Int, mainHeight: Int, curWidth: Int, curHeight: Int): Anchor {
            if (mainAnchor.x > 1 ||
                mainAnchor.x < 0||
                mainAnchor.y > 1||
                mainAnchor.y <= 0){
                return Anchor(0f,0f)
            }

            // The Float product makes this a float division; x 1, mainWidth 80 and curWidth 40
            // give 3.0.
            val newX = 1 + (mainAnchor.x*mainWidth + LEFT_PADDING)/curWidth
            // Example: y 0.5, mainHeight 100 and curHeight 50 give 0.5 + 0/50 = 0.5.
            val newY = mainAnchor.y + (mainAnchor.y*mainHeight - curHeight)/(mainAnchor.y*mainHeight)

            return Anchor(newX,newY)
        }

        fun alignLeft(mainAnchor: Anchor, mainWidth: Int, mainHeight: Int, curWidth: Int, curHeight: Int): Anchor {
            if (mainAnchor.x > 1 ||
                mainAnchor.x < 0||
                mainAnchor.y > 1||
                mainAnchor.y <= 0){
                return Anchor(0f,0f)
            }

            // Mirrors alignRight by negating the distance from the anchor to the main element's
            // right edge.
            val newX = -((mainWidth - mainAnchor.x*mainWidth + RIGHT_PADDING)/curWidth)
            val newY = mainAnchor.y + (mainAnchor.y*mainHeight - curHeight)/(mainAnchor.y*mainHeight)

            return Anchor(newX,newY)
        }
    }

}
