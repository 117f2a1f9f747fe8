/*
 * Parameterless request; the superclass constructor fixes cmd to open_door.
 */
package com.velrifen.library.bean.gate

class OpenDoorReq:Request("open_door"){

}
