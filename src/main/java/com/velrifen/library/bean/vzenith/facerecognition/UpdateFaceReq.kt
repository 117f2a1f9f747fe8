package com.velrifen.library.bean.vzenith.facerecognition

class UpdateFaceReq : FRRequest("update_face_ex") {

    // 默认 1
    val per_type: Int = 1

    /**
     * Never written in this class, so it is always sent as 0.
     */
    var s_time: Long = 0
        private set

    /**
     * A fixed end time, 2147483647 (Int.MAX_VALUE) times 1000; it cannot be changed.
     */
    val e_time: Long = 2147483647000L
    var usr_type: Int = 0
        /**
         * Never written in this class, so it is always sent as 0.
         */
        private set

    //  32位字符串， 用人像时间戳+数据大小作为人ID，例如：62170652951511104(注意，不要使用纯O与纯I)
    var per_id: String = ""

    //  32位字符串
    var face_id: String = ""

    // 名字
    var per_name: String = ""

    // base64人脸图像数据（jpg, <19K,如果超过阈值大小，Client自动压缩, 56x56像素）
    var img_data: String = ""

    /**
     * Leaves face_id as it was; only the other overload copies per_id into it.
     */
    fun setData(id: String, name: String, data: String) {
        this.per_id = id
        this.per_name = name
        this.img_data = data
    }

    /*
    timestamp:人像时间戳 long
    face_imgsize：人像大小 long


    per_id 用人像时间戳+数据大小作为人ID (注意，不要使用纯O与纯I) 3384779874411011
    face_id 等同于per_idj
     */
    fun setData(face: FaceRecognitionBody) {
        // Timestamp digits, then size digits. For example, 1592461495713 and 3706 give
        // "15924614957133706".
        per_id = face.getTimestamp().toString() + "" + face.face_imgsize
        // face_id must equal per_id.
        face_id = per_id
        per_name = face.name
        img_data = face.face_imgdata
    }
}

/*
{
    "type": "update_face_ex",
        "body": [{
    "per_id": "16082033153260999597",//用人像时间戳+数据大小作为人ID (注意，不要使用纯O与纯I)
            "per_type": 1,      // 人员类型，1,2,3,4.
            "per_name": "姓名+任意字符",
            "img_data": "base64编码字符串",
    "face_id": "16082033153260999597",
            "e_time": 2147483647000,  // 有效期，多选，默认一年2147483647000，网页客户端可选永久，一年，半年，一月登
            "usr_type": 0,  // 用户类型，默认 0
    "s_time": 1593595457595 // 注册时间，默认当前时间
}]
}
*/
