/*
 * Reply to fuzzylist with errorNumber, the fuzzyWork flag and an entry list that starts empty.
 */
package com.velrifen.library.bean.camera

import java.util.ArrayList

class FuzzylistRes : CameraResponse() {
    var errorNumber = 0
    var fuzzyWork = false
    var fuzzyList = ArrayList<Fuzzylist>()
}
