/*
 * Map element command that sets, gets or deletes points and areas, one at a time or as lists.
 */
package com.velrifen.library.bean.esafeman

import com.velrifen.library.bean.esafeman.bean.MapAreaHttp
import com.velrifen.library.bean.esafeman.bean.MapPointHttp

class EditMapElementCommand : Command(CMD_EDIT_MAP_ELEMENT) {
    companion object {
        const val REQUEST_SET = "SET"
        const val REQUEST_GET = "GET"
        const val REQUEST_DELETE = "DELETE"
    }

    /**
     * Defaults to REQUEST_SET, so a command built without assigning request is a set request.
     */
    var request: String = REQUEST_SET

    // map points
    var point: MapPointHttp? = null
    var points = arrayListOf<MapPointHttp>()

    // map areas
    var area: MapAreaHttp? = null
    var areas = arrayListOf<MapAreaHttp>()

    /**
     * Nullable, so it can be left out.
     */
    var password: String? = null
}
