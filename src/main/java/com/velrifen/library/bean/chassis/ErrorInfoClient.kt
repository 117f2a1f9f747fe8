/*
 * Error report message whose taskInfo starts with an empty errorMsg.
 */
package com.velrifen.library.bean.chassis

class ErrorInfoClient:BaseChassis() {
    var taskInfo=ErrorInfoTaskInfo()
}
