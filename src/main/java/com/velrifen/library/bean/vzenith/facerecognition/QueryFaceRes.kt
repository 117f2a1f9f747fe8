/*
 * A subclass of FRResponse that adds no members of its own.
 */
package com.velrifen.library.bean.vzenith.facerecognition

class QueryFaceRes : FRResponse()
