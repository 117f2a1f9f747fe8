/*
 * Request with no fields beyond cmd, which is fixed here as trigger.
 */
package com.velrifen.library.bean.vzenith.tcp

class TriggerReq : Request(cmd = "trigger")
