package com.velrifen.library.bean.vzenith.facerecognition

/**
 * time defaults to 60 when the caller passes none.
 */
class ClusterTimeData(val time: Int = 60)
