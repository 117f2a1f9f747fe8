/*
 * Parameterless gate request whose cmd is always close_door.
 */
package com.velrifen.library.bean.gate

class CloseDoorReq:Request("close_door"){

}
