/*
 * Holds the background colour and the enter and exit animations a caller passes when it opens the
 * address pages. Each value stays 0 until it is set, and the commute presenter sets all three.
 */
package com.sdk.address.address

import androidx.annotation.AnimRes
import androidx.annotation.ColorInt

/**
 * How an address page looks: its background and the animations it enters and leaves with.
 */
class DidiAddressTheme {
    @ColorInt
    var defaultBackgroundColor: Int = 0

    @AnimRes
    var enterPageAnim: Int = 0

    @AnimRes
    var exitPageAnim: Int = 0
}
