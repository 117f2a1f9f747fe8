package com.velrifen.library.file

import android.os.Environment
import java.io.File
import java.io.FileWriter

object FileUtils {
    /**
     * folderName inside the public external folder of the given type, created when missing.
     */
    fun getFolder(type: String, folderName: String): File {
        val folder = File(Environment.getExternalStoragePublicDirectory(type), folderName)
        folder.mkdirs()
        return folder
    }

    fun getFile(type: String, folderName: String, fileName: String): File {
        return File(getFolder(type, folderName), fileName)
    }

    /**
     * Like getFile, but the file exists afterwards.
     */
    fun getSaveFile(type: String, folderName: String, fileName: String): File {
        val file = getFile(type, folderName, fileName)
        file.createNewFile()
        return file
    }

    /**
     * Appends content as one line.
     */
    fun addLog(file: File, content: String) {
        FileWriter(file, true).use { it.write(content + "\n") }
    }
}
