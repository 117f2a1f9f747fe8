/*
 * Bodyless request that names only the command "get_cluster_time"; its reply shape is
 * GetClusterTimeRes.
 */
package com.velrifen.library.bean.vzenith.facerecognition

class GetClusterTimeReq : FRRequest("get_cluster_time") {

}
