/*
 * Sends a broadcast whose intent carries a single integer extra.
 */
package com.velrifen.library.utils

import android.content.Context
import android.content.Intent

object ContextUtils {

    /**
     * The intent is built and sent inside apply, so nothing is returned to the caller.
     */
    fun sendBroadcast(context: Context, action: String,key:String, value: Int) {
        Intent(action).apply {
            putExtra(key, value)
            context.sendBroadcast(this)
        }
    }

}
