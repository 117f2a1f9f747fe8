package com.velrifen.library.bean.vzenith.facerecognition

class GetRecoModeRes : FRResponse() {
    /**
     * mode compares against the RecoMode constants, for example 7 for temperature.
     */
    var body: RecoMode = RecoMode()
}

/*
{
    "type" : "get_reco_mode",
    "body" : {
        "mode" : 7
    }
}
*/
