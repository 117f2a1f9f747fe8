package com.velrifen.library.bean.esafeman.bean

import com.velrifen.library.bean.chassis.Area

/**
 * An area of the map, as EditMapElementCommand carries it.
 */
class MapAreaHttp : Area()
