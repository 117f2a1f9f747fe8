/*
 * A BaseChassis client whose WakeUpTaskInfo payload can be replaced.
 */
package com.velrifen.library.bean.chassis

class WakeUpClient : BaseChassis() {
    var taskInfo = WakeUpTaskInfo()
}
