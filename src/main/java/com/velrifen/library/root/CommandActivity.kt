/*
 * Open activity base that, when isMobile is false, registers itself on every resume as the host
 * CommandUtils uses for reboot.
 */
package com.velrifen.library.root

import androidx.appcompat.app.AppCompatActivity

open class CommandActivity : AppCompatActivity() {

    protected var isMobile = true

    override fun onResume() {
        super.onResume()
        if (isMobile)
            return
        CommandUtils.activity = this
    }
}
