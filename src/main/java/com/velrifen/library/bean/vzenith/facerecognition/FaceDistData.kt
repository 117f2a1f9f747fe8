package com.velrifen.library.bean.vzenith.facerecognition

/**
 * Starts at min_dist 0.3 and max_dist 1.5 until set.
 */
class FaceDistData {
    var min_dist = 0.3
    var max_dist = 1.5
}
