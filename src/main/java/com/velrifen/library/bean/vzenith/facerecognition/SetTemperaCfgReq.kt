/*
 * Temperature request that keeps the caller's TemperaCfg object itself as its body.
 */
package com.velrifen.library.bean.vzenith.facerecognition

class SetTemperaCfgReq(val body: TemperaCfg) : FRRequest("set_tempera_cfg") {

}
