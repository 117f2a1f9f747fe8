/*
 * Base activity that inflates the entry layout and binds its root, two buttons and password field
 * into protected properties for subclasses to use.
 */
package com.velrifen.library.utils

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

open class EntryActivity : AppCompatActivity() {

    protected lateinit var llRoot: LinearLayout
    protected lateinit var btnCustomer: Button
    protected lateinit var btnEngineer: Button
    protected lateinit var etPassword: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_entry)

        // Binding must follow setContentView; subclasses that read these lateinit properties
        // before super.onCreate get UninitializedPropertyAccessException.
        llRoot = findViewById(R.id.llRoot)
        btnCustomer = findViewById(R.id.btnCustomer)
        btnEngineer = findViewById(R.id.btnEngineer)
        etPassword = findViewById(R.id.etPassword)
    }
}
