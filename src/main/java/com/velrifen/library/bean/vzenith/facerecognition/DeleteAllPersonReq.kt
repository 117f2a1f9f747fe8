/*
 * Same delete_face command as DeleteFaceReq, but type 4, no per_id.
 */
package com.velrifen.library.bean.vzenith.facerecognition

class DeleteAllPersonReq : FRRequest("delete_face") {
    val type: Int = 4
}
