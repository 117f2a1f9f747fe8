/*
 * One key and value pair from the fuzzy list, both empty by default.
 */
package com.velrifen.library.bean.camera

class Fuzzylist {
    var key = ""
    var value = ""
}
