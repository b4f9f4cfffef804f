/*
 * The picker displays getValue, which is the name; type is not shown.
 */
package com.didi.sdk.business.core.orderselector.model

import app.picker.PickerItem

/**
 * A rule the order list can be sorted by: its type and the name the picker shows.
 */
class OrderSelectorSortType(val type: Int, val name: String) : PickerItem {
    override fun getValue(): String = name
}
