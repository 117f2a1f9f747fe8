/*
 * Bodyless request for "ss_get_rj45_net"; the reply body is NetworkData.
 */
package com.velrifen.library.bean.vzenith.facerecognition

class GetNetworkReq : FRRequest("ss_get_rj45_net") {

}
