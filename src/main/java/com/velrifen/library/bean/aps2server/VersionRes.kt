/*
 * Version reply adding a ver string, empty by default, to rc and msg.
 */
package com.velrifen.library.bean.aps2server

class VersionRes : APSResponse() {
    var ver = ""
}
