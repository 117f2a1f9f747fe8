/*
 * Uses the given map name as its command string.
 */
package com.velrifen.library.bean.chassis

class GetFACmdInfo(mapName: String) : BaseCmdInfo(mapName) {

}
