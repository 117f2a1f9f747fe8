/*
 * Command CMD_SET_RECO_MODE carrying an integer recoMode plus an enable flag.
 */
package com.velrifen.library.bean.esafeman

class SetRecoModeCommand(val recoMode: Int, val enable: Boolean) : Command("CMD_SET_RECO_MODE")
