package com.hyphenate.easeim.section.av

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.hyphenate.easecallkit.EaseCallKit
import com.velrifen.library.easeim.EaseImConstant

/**
 * The one-to-one video call screen that the call kit opens, with the callee's user id under
 * EaseImConstant.USER_NAME. It shows the callee's nickname when the call kit knows it.
 */
class VideoCallActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userId = intent.getStringExtra(EaseImConstant.USER_NAME) ?: ""
        val nickName = EaseCallKit.getInstance().callKitConfig?.userInfoMap?.get(userId)?.nickName
        setContentView(TextView(this).apply { text = if (nickName.isNullOrEmpty()) userId else nickName })
    }
}
