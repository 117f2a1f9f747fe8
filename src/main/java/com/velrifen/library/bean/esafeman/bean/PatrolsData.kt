/*
 * Aggregate of patrol data: a PatrolsInfo, one selected PatrolBean, and lists of patrols, map
 * paths and map sites.
 */
package com.velrifen.library.bean.esafeman.bean

import com.velrifen.library.bean.room.MapPathBean
import com.velrifen.library.bean.room.MapSiteBean
import com.velrifen.library.bean.room.PatrolBean

import java.util.ArrayList

class PatrolsData {
    var info: PatrolsInfo? = null
    var patrolBean: PatrolBean? = null
    /**
     * These lists are val and start empty, so their contents can change but the list references
     * stay fixed.
     */
    val patrolList: ArrayList<PatrolBean> = ArrayList()
    val pathList: ArrayList<MapPathBean> = ArrayList()
    val siteList: ArrayList<MapSiteBean> = ArrayList()
}
