/*
 * Reply for set_mode that adds nothing beyond the inherited rc.
 */
package com.velrifen.library.bean.gate

class SetModeRes:GateResponse(){
}
