package com.velrifen.library.bean.vzenith.facerecognition

/**
 * Starts at min_dist 0.3 and max_dist 1.5 until set.
 */
class FaceDistData {
    var min_dist = 0.3
    var max_dist = 1.5
    /**
     * The distance that get_face_dist replies carry, 21 to 255; null until read, so that requests
     * leave it out.
     */
    var near_far: Int? = null
}
