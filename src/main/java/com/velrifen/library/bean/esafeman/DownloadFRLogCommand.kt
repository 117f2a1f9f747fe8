/*
 * Face recognition log command; logs is a fixed list that can only change in place.
 */
package com.velrifen.library.bean.esafeman

import com.velrifen.library.bean.vzenith.facerecognition.FaceRecognitionLog

class DownloadFRLogCommand : Command(CMD_DOWNLOAD_FR_LOG) {
    var limitDay: Int = 0
    val logs = arrayListOf<FaceRecognitionLog>()
}
