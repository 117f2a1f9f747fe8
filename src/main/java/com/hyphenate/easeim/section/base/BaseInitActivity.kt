/*
 * Every subclass screen gets its layout set before initView runs, so initView can find its views.
 * The model and contactManager properties reach the shared DemoHelper singleton. showToast turns a
 * string resource into text and posts the toast to the UI thread.
 */
package com.hyphenate.easeim.section.base

import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.hyphenate.chat.EMContactManager
import com.hyphenate.easeim.DemoHelper
import com.hyphenate.easeim.common.model.DemoModel

/**
 * Sets getLayoutId() as the content, then calls initView.
 */
abstract class BaseInitActivity : AppCompatActivity() {
    /**
     * Read from the DemoHelper singleton on each access, so all screens see the same DemoModel.
     */
    protected val userDao: DemoModel?
        get() = DemoHelper.getInstance().model

    protected val contactManager: EMContactManager
        get() = DemoHelper.getInstance().contactManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView(savedInstanceState)
    }

    protected abstract fun getLayoutId(): Int

    protected abstract fun initView(savedInstanceState: Bundle?)

    fun showToast(@StringRes resId: Int) {
        showToast(getString(resId))
    }

    /**
     * Callable from any thread.
     */
    fun showToast(message: String?) {
        runOnUiThread { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    }
}
