/*
 * Bodyless request for "get_led_cfg"; the reply is parsed as GetLedRes.
 */
package com.velrifen.library.bean.vzenith.facerecognition

class GetLedReq : FRRequest("get_led_cfg") {

}
