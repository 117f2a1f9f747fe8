/*
 * Hides the title bar and makes an activity's window full screen.
 */
package com.velrifen.library.ui

import android.app.Activity
import android.view.Window
import android.view.WindowManager

object UIUtils {
    fun hideTitleBar(activity: Activity) {
        // Android accepts requestWindowFeature only before the content view is set, so call this
        // before setContentView.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE)
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }
}
