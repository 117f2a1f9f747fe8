/*
 * Reads device details: a hex device identifier from the platform DRM API, and free external
 * storage in megabytes.
 */
package com.velrifen.library.utils

import android.media.MediaDrm
import android.os.Environment
import android.os.StatFs

import java.util.UUID

object DeviceUtils {
    fun getUUID(): String {
        var result = ""

        try {
            val wvdWidevineUUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
            // Any exception from the DRM calls is swallowed, so the initial result is returned
            // instead.
            val mediaDrm = MediaDrm(wvdWidevineUUID)
            val widevineId = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            mediaDrm.release()
            result = StringUtils.bytesToHexString(widevineId)
        } catch (e: Exception) {
        }

        return result
    }

    // Free external storage in MB, or -1 if it is not mounted
    fun getAvailableSize(): Long {
        val state = Environment.getExternalStorageState()
        val path = Environment.getExternalStorageDirectory()
        val stat = StatFs(path.path)
        val MB_BYTE = 1024
        // Example: 4096-byte blocks times 262144 available blocks is 1073741824 bytes, and
        // dividing twice by 1024 gives 1024 MB.
        return if (Environment.MEDIA_MOUNTED == state) {
            (stat.blockSizeLong * stat.availableBlocksLong) / MB_BYTE / MB_BYTE
        } else
            -1
    }
}
