package com.velrifen.library.bean.vzenith.facerecognition

/**
 * Open so other log types can extend it; a new instance has no name, id or photo, and a
 * temperature of 0.0.
 */
open class FaceRecognitionLog {
    // 不检测
    companion object {
        const val MASK_NO_CHECK = -1
        const val MASK_YES = 1
        /**
         * A mask reading of 0 means no mask, so an unchecked log uses -1 to stay distinct from it.
         */
        const val MASK_NO = 0
    }

    // 体温
    var temperature: Double = 0.0;
    // 时间
    var time: Long = 0;
    // 名字
    var name: String = "";
    // 戴口罩 -1不检测 1是 0 否
    var mask: Int = MASK_NO_CHECK
    // 编号
    var id: String = ""
    // 照片
    var photo: String = ""
}
