/*
 * Bodyless request for "get_tempera_cfg"; the reply body is TemperaCfg.
 */
package com.velrifen.library.bean.vzenith.facerecognition

class GetTemperaCfgReq : FRRequest("get_tempera_cfg") {

}
