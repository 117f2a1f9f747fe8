/*
 * Slider dialog that reports each progress change to the listener as it happens. It has no confirm
 * step; cancel calls onCancel and dismisses. onCreate sets the range and starting value before
 * attaching the listener, then shows the title if one was given.
 */
package com.velrifen.library.easeim.widget

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.velrifen.library.easeim.R

class SeekBarDialog(context: Context, private val title: String, private val progress: Int, private val min: Int, private val max: Int, private val listener: Listener) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_seekbar)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val llCancel = findViewById<LinearLayout>(R.id.llCancel)
        val tvMessage = findViewById<TextView>(R.id.tvMessage)
        val seekBar = findViewById<SeekBar>(R.id.seekBar)
        seekBar.max = max
        // SeekBar.min exists only from API 26, so on older devices the range starts at 0 whatever
        // min is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekBar.min = min
        }
        // This is set before the listener is attached, so the starting value is not reported
        // through onValueChanged.
        seekBar.progress = progress
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Every change is forwarded, whether it comes from the user or not, because
                // fromUser is not checked.
                listener.onValueChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        if (TextUtils.isEmpty(title)) {
            tvMessage.visibility = View.GONE
        } else {
            tvMessage.text = title
            // As in the other dialogs, the centering check waits for layout and runs only when a
            // title is shown.
            tvMessage.post {
                if (tvMessage.lineCount == 1) {
                    tvMessage.gravity = Gravity.CENTER
                }
            }
        }
        llCancel.setOnClickListener {
            listener.onCancel()
            dismiss()
        }
    }

    interface Listener {
        fun onValueChanged(value: Int)
        fun onCancel()
    }
}
