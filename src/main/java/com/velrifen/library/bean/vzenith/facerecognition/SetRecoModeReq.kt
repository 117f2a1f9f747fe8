package com.velrifen.library.bean.vzenith.facerecognition

/**
 * Wraps the given mode in a RecoMode body, defaulting to MODE_FACE.
 */
class SetRecoModeReq(mode: Int = RecoMode.MODE_FACE) : FRRequest("set_reco_mode") {
    val body = RecoMode(mode)
}
