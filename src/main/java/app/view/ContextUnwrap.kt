package app.view

import android.app.Activity
import android.content.Context

/**
 * Unwraps one theme wrapper level to its base context; activities are returned as they are.
 */
fun Context.unwrapBaseContext() =
  if (this !is Activity) {
    // Only one wrapper level is removed. The appcompat wrapper does not extend the platform one,
    // so both are checked.
    when (this) {
      is androidx.appcompat.view.ContextThemeWrapper  -> baseContext
      is android.view.ContextThemeWrapper             -> baseContext
      else                                            -> this
    }
  } else {
    this
  }
