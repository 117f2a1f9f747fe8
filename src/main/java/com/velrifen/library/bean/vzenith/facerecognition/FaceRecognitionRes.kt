package com.velrifen.library.bean.vzenith.facerecognition

class FaceRecognitionRes {
    companion object {
        /**
         * Marks pushed face result messages; check type against this before trusting body.
         */
        const val TYPE = "face_result"
    }

    // 类型 轮询 face_result
    var type: String = ""
    /**
     * Starts as an empty body, so a freshly built instance never hands out null here.
     */
    var body: FaceRecognitionBody = FaceRecognitionBody()
}

/*
{
    "type":"face_result",
	"body":{
    "timestamp":1592461495713,　　　　　　　　　　 //触发时间戳
    "temperature":35.5,　　　　　　　　　　　　　　//体温
    "persion_name":"张三",                   //名字
    "face_id":"13a5454aa71a15151a1dq1w1",    //人ID
    "has_mask":0,　　　　　　　　　　　　　　　　　　//是否戴口罩 0,1
    "face_imgdata":"data:image/jpeg;base64,       // base64人脸图片
/9j/4AAQSkZJRgABAQE......gD/2Q==",? 
		"face_imgsize":3706,                   // base64人脸编码数据大小
"full_imgdata":"data:image/jpeg;base64,       // base64整图
/9j/4AAQSkZJRgABAQE......gD/2Q==",?
		"full_imgsize":14477                    // base64整图数据大小
	}
}
*/
