/*
 * Contract for a component that is set up with the Application instance.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Application

interface GrayStyleInit {

    fun init(app: Application)
}
