/*
 * A BaseChassis client whose TeleopTaskInfo payload can be replaced or edited.
 */
package com.velrifen.library.bean.chassis

class TeleopClient : BaseChassis() {
    var taskInfo = TeleopTaskInfo()
}
