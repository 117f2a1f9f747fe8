/*
 * Message dialog with an optional text field. onCreate shows or hides the message and the field
 * based on the constructor arguments, then wires up OK and cancel. The listener gets onInput on
 * each text change, onOK with the field's current text, or onCancel. The dialog dismisses itself
 * after OK or cancel.
 */
package com.velrifen.library.easeim.widget

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.velrifen.library.easeim.R

/**
 * An inputType of 0 means no text field; any other value is applied as the EditText input type.
 * input is the starting text and inputSize caps its length.
 */
class ConfirmDialog(context: Context, private val message: String, private val listener: Listener? = null, private val inputType: Int = 0, private val input: String? = null, private val inputSize: Int? = null) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val btnOK = findViewById<Button>(R.id.btnOK)
        val llCancel = findViewById<LinearLayout>(R.id.llCancel)
        val tvMessage = findViewById<TextView>(R.id.tvMessage)
        val etInput = findViewById<EditText>(R.id.etInput)
        // The watcher is attached before the starting text is set, so a non-empty input fires
        // onInput once during onCreate.
        etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                listener?.onInput()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
        )

        if (TextUtils.isEmpty(message)) {
            tvMessage.visibility = View.GONE
        } else {
            tvMessage.text = message
        }
        if (inputType == 0) {
            etInput.visibility = View.GONE

            // lineCount is known only after layout, so the check is posted. A one-line message is
            // centered, and longer ones keep the layout's gravity.
            tvMessage.post {
                if (tvMessage.lineCount == 1) {
                    tvMessage.gravity = Gravity.CENTER
                }
            }
        } else {
            etInput.inputType = inputType

            if (!TextUtils.isEmpty(input)) {
                etInput.setText(input)
                etInput.setSelection(etInput.text.toString().length) //将光标移至文字末尾
            }

            if (inputSize != null) {
                // For example, an inputSize of 8 stops typing or pasting past 8 characters; null
                // leaves the field unlimited.
                etInput.filters = arrayOf(InputFilter.LengthFilter(inputSize))
            }
        }

        btnOK.setOnClickListener {
            // When the field is hidden it is never filled, so onOK receives an empty string.
            val input = etInput.text.toString()
            listener?.onOK(input)
            dismiss()
        }
        llCancel.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
    }

    interface Listener {
        fun onOK(input: String)
        fun onCancel()
        fun onInput()
    }
}
