/*
 * Upgrade reply; like the other plain replies, it holds only rc.
 */
package com.velrifen.library.bean.gate

class UpgradeRes:GateResponse(){
}
