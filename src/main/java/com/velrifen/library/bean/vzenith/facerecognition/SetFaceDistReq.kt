/*
 * Face distance request whose body is a fresh FaceDistData that callers edit.
 */
package com.velrifen.library.bean.vzenith.facerecognition

class SetFaceDistReq : FRRequest("set_face_dist") {
    val body: FaceDistData = FaceDistData()
}
