package com.velrifen.library.bean.vzenith.facerecognition

class GetFaceDistRes : FRResponse() {
    /**
     * The sample gives near_far from 21 to 255; smaller means a closer range.
     */
    var body: FaceDistData = FaceDistData()
}

/*
{
	"type": "get_face_dist",
	"body": {
		"near_far": 159     // 距离，范围21~255，数值越小范围越近，数值越大范围越远
	}
}
*/
