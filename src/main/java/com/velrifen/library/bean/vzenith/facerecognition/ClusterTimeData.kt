package com.velrifen.library.bean.vzenith.facerecognition

import com.google.gson.annotations.SerializedName

/**
 * time defaults to 60 when the caller passes none. Requests send it as "time"; the device's
 * replies carry it as "work".
 */
class ClusterTimeData(@SerializedName(value = "time", alternate = ["work"]) val time: Int = 60)
