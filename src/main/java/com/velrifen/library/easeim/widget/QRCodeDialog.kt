/*
 * Shows content either as a QR code bitmap or as plain text, depending on isQRCode, and closes
 * when the root layout is tapped.
 */
package com.velrifen.library.easeim.widget

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.velrifen.library.easeim.R
import com.king.zxing.util.CodeUtils

class QRCodeDialog(context: Context, private val content: String, private val isQRCode: Boolean = true) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_qrcode)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val imageView = findViewById<ImageView>(R.id.imageView)
        val textView = findViewById<TextView>(R.id.textView)
        val root = findViewById<LinearLayout>(R.id.root)
        if (isQRCode) {
            // Encodes content at size 500 in black. In this branch the text view stays empty, just
            // as the image view stays empty in the other branch.
            val qrCode = CodeUtils.createQRCode(content, 500, Color.BLACK)
            imageView.setImageBitmap(qrCode)
        } else {
            textView.text = content
        }
        root.setOnClickListener {
            dismiss()
        }
    }
}
