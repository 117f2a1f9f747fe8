/*
 * Fence-fetch message whose taskInfo defaults to a new GetFATaskInfo.
 */
package com.velrifen.library.bean.chassis

/**
 * 获取围栏客户端
 */
class GetFAClient : BaseChassis() {
    var taskInfo = GetFATaskInfo()
}
