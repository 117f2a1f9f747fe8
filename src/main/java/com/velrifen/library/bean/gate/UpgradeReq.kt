/*
 * Upgrade command carrying ip, port, user, pass, filename and md5str with cmd upgrade.
 */
package com.velrifen.library.bean.gate

class UpgradeReq(val ip: String, val port: Int, val user: String, val pass: String, val filename: String, val md5str: String):Request("upgrade"){

}
