/*
 * delete_face request for the one person given by per_id, type 0.
 */
package com.velrifen.library.bean.vzenith.facerecognition

class DeleteFaceReq(val per_id: String) : FRRequest("delete_face") {
    val type: Int = 0
}
