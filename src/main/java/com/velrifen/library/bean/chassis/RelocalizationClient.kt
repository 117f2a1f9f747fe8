/*
 * Relocalization message holding a RelocalizationTaskInfo, built with BaseChassis defaults.
 */
package com.velrifen.library.bean.chassis

class RelocalizationClient : BaseChassis() {
    var taskInfo: RelocalizationTaskInfo = RelocalizationTaskInfo()
}
