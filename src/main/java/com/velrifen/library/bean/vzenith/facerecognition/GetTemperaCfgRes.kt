package com.velrifen.library.bean.vzenith.facerecognition

class GetTemperaCfgRes : FRResponse() {
    /**
     * The reply can be edited and passed to SetTemperaCfgReq, which sends the same type of body.
     */
    var body: TemperaCfg = TemperaCfg()
}

/*
{

  "type":"get_tempera_cfg" ,

  "body":{

"tep_type":1,

"mode":0,

"enable":1,　　　　　　　　　　　　//是否开启温度检测  1，启用 0，停用

"gpio":1,　　　　　　　　　　　　　//GPIO控制 0,不控制， 1，打开， 2，关闭
			"threshold": 37.2,	//超过多少度报警
"alert":1,　　　　　　　　　　　　//触发报警

"sat":-0.2　　　　　　　 　//矫正温度

 "hwto":30.0,　　　　　　　　//固件补偿参数

"hwta":32.0,

"hwdt":0.1

  }

}
*/
