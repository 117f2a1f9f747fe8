/*
 * Bodyless request for "get_reco_mode"; the reply body is RecoMode.
 */
package com.velrifen.library.bean.vzenith.facerecognition

class GetRecoModeReq : FRRequest("get_reco_mode") {

}
