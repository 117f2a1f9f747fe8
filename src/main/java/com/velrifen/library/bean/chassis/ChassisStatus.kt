/*
 * Standalone copies of six task-status strings, matching the first six BaseChassis constants.
 */
package com.velrifen.library.bean.chassis

/**
 *底盘状态常量
 */
object ChassisStatus {
     const val None = "None"
     const val Nav = "Nav"
     const val Mapping = "Mapping"
     const val Patrol = "Patrol"
     const val Charging = "Charging"
     const val Relocalization = "Relocalization"
}
