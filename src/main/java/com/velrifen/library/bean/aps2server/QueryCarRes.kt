package com.velrifen.library.bean.aps2server

import java.util.ArrayList

/**
 * result starts empty and holds one entry per car in the reply; on no data or timeout the car
 * field is absent, so car stays empty.
 */
class QueryCarRes : APSResponse() {
    /*{"cmd":"querycar","id":"1234567800", "rc":0,"msg":"OK",
    result:
[
	{“car”:”ABCD”, "pic_md5":" 1234567890qwertyuiopasdfghjklzxcvbnm", "pic":"http://camera/pic1234", "fee":"100",
            "datetime":"20180725105847", "key":"string" },
	{“car”:”EFGH”, "pic_md5":" 2345678wertyuiopasdfghjklzxcvbnm1234567890", "pic":"http://camera/pic2345", "fee":”200”,
           "datetime":"20180725105849", "key":"string" },
…..
]
}
 * key: parking key, used in function “pay” as “code”
car: car plate number, when no data or query timeout, this key doesn’t exist.
fee: pay amount, unit cent.
datetime: parking time */

    val result: ArrayList<QueryCar> = ArrayList()
}
