/*
 * Holds a sound's path and resolves it to a File only when it names an existing regular file;
 * otherwise the name is empty.
 */
package com.velrifen.library.media

import java.io.File
import java.io.Serializable

class SoundFile(val path: String): Serializable {

    fun getFile(): File? {
        val file = File(path)
        return when {
            !file.exists() -> null
            !file.isFile -> null
            else -> file
        }
    }

    fun getFileName(): String {
        return getFile()?.name ?: ""
    }

}
