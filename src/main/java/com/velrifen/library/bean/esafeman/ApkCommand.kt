/*
 * Command carrying an apk filename, with a result flag that starts false.
 */
package com.velrifen.library.bean.esafeman

class ApkCommand(var filename: String) : Command(CMD_APK) {
    var result: Boolean = false
}
