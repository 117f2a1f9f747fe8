/*
 * Reply to the timing query, whose body holds the device datetime as text.
 */
package com.velrifen.library.bean.vzenith.facerecognition

class GetTimeRes : FRResponse() {
    var body: TimeBody = TimeBody()
}

/*
{
    "type": "ss_get_timing",
    "body": {
    "datetime": "2021-02-01 00:00:00"
        }
}
*/
