/*
 * Cluster time request whose value defaults to 60 when omitted.
 */
package com.velrifen.library.bean.vzenith.facerecognition

class SetClusterTimeReq(time: Int = 60) : FRRequest("set_cluster_time") {
    val body = ClusterTimeData(time)
}
