/*
 * Shared state and constants for the IM module. It holds the global contacts holder, string keys
 * for values such as password, username and several flags, and a key for camera degree. It also
 * holds package names of other apps, a separator for emergency names, two call limits, and two app
 * download links.
 */
package com.velrifen.library.easeim

object EaseImConstant {
    /**
     * Declared lateinit, so it must be assigned before its first read; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contacts: Contacts
    const val EASEIM_PACKAGE_NAME = "com.velrifen.easeim"
    const val MEMBERS = "members"
    const val CONTACTS = "contacts"
    const val PASSWORD = "password"
    const val USER_NAME = "username"
    const val IS_MOBILE = "isMobile"
    const val IS_REGISTER = "isRegister"
    const val IS_BACK = "isBack"
    const val KEY_CAMERA_DEGREE = "KEY_CAMERA_DEGREE"
    const val SMS_PACKAGE_NAME = "com.android.messaging"
    const val CALL_PACKAGE_NAME = "com.android.dialer"
    const val WECHAT_PACKAGE_NAME = "com.tencent.mm"
    const val YOUKU_PACKAGE_NAME = "com.youku.phone"
    const val AIQIYI_PACKAGE_NAME = "com.qiyi.video"
    const val DOUYIN_PACKAGE_NAME = "com.ss.android.ugc.aweme"
    const val DOUDIZHU_PACKAGE_NAME = "com.carrot.carrotfantasy"
    const val MAHJONG_PACKAGE_NAME = "com.popcap.pvzthird"
    const val MEISHIJIE_PACKAGE_NAME = "com.xiachufang"
    const val WANNIANLI_PACKAGE_NAME = "predictor.calendar"
    const val XIMALAYA_PACKAGE_NAME = "com.ximalaya.ting.android"
    const val NANTONGCHANGPAI_PACKAGE_NAME = "com.rovio.angrybirds"
    const val XIMALAYA_CAR_PACKAGE_NAME = "com.ximalaya.ting.android.car"
    /**
     * Separator placed between emergency names when several are held in one string.
     */
    const val EMERGENCY_NAME_SEPARATOR = ","
    const val MAX_AUTO_CALL = 3
    const val MAX_CALL = 8
    const val APP_IOS = "https://apps.apple.com/cn/app/%E8%BE%BE%E4%BC%B4%E6%9C%BA%E5%99%A8%E4%BA%BA/id1596565070"
    const val APP_ANDROID = "http://download.vendor.example:8001/app_mobile.html"
}
