/*
 * Bodyless request for "ss_get_timing"; the reply is GetTimeRes.
 */
package com.velrifen.library.bean.vzenith.facerecognition

class GetTimeReq : FRRequest("ss_get_timing") {

}
