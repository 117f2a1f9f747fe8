package com.velrifen.library.bean.vzenith.facerecognition

class GetClusterTimeRes : FRResponse() {
    /**
     * Replies carry the value under "work", as in the sample below.
     */
    var body: ClusterTimeData = ClusterTimeData()
}

/*
{
"type" : "get_cluster_time",
"body" : {
"work" : 20
}
}
*/
