/*
 * Holds fixed lineVel and angularVel values in a teleop command.
 */
package com.velrifen.library.bean.chassis

class TeleopCmdInfo(val lineVel: Double, val angularVel: Double) : BaseCmdInfo("")
