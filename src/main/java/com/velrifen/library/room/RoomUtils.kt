package com.velrifen.library.room

import android.os.Environment
import com.velrifen.library.file.FileUtils
import java.io.File

object RoomUtils {
    /**
     * Database files live in the public Documents folder, so they outlast a reinstall.
     */
    fun getDatabaseFile(name: String): File {
        return FileUtils.getFile(Environment.DIRECTORY_DOCUMENTS, "Database", name)
    }
}
