/*
 * Patrol message holding a PatrolTaskInfo, built with BaseChassis defaults.
 */
package com.velrifen.library.bean.chassis

class PatrolClient : BaseChassis() {
    var taskInfo: PatrolTaskInfo = PatrolTaskInfo()
}
