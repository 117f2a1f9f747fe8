/*
 * Request with no fields beyond cmd, which is fixed here as reboot_dev.
 */
package com.velrifen.library.bean.vzenith.tcp

class RebootDeviceReq : Request(cmd = "reboot_dev")
