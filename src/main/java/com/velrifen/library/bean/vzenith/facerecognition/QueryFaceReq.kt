/*
 * Face query request with an optional name, which is null by default.
 */
package com.velrifen.library.bean.vzenith.facerecognition

class QueryFaceReq(val name: String? = null) : FRRequest("query_face") {

}
