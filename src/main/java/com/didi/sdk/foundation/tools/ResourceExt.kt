/*
 * Shortcuts that resolve dimensions, strings and layouts against the application context rather
 * than an activity's.
 */
package com.didi.sdk.foundation.tools

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core2.AppContextHolder

/** Resource lookups through the application context. */
fun dimenToPx(dimenId: Int): Int = AppContextHolder.getAppContext().resources.getDimensionPixelSize(dimenId)

/**
 * Same as dimenToPx, written as an extension on the resource id.
 */
fun Int.dimenPx(): Int = dimenToPx(this)

fun getDimenPixelSize(dimenId: Int): Int = dimenToPx(dimenId)

fun getString(stringId: Int): String = AppContextHolder.getAppContext().getString(stringId)

/**
 * With the defaults the view is inflated detached and without layout params from a parent.
 */
fun Int.inflate(parent: ViewGroup? = null, attachToParent: Boolean = false): View =
    LayoutInflater.from(AppContextHolder.getAppContext()).inflate(this, parent, attachToParent)
