/*
 * Shows a list of contacts built from EMUserInfo entries plus an optional JSON string that marks
 * which contacts are chosen for answers and calls. setData replaces the whole list, parses the
 * JSON into ContactData and asks the list to redraw. getView then reads both the list and the
 * parsed data. In edit mode each row shows two checkboxes and a delete icon whose events go out
 * through Listener; otherwise the edit area is hidden.
 */
package com.hyphenate.easeim.velrifen.contacts

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hyphenate.chat.EMUserInfo
import com.velrifen.easeim.R
import com.velrifen.library.easeim.ContactData
import com.velrifen.library.gson.JsonUtils

class ContactAdapter(private val context: Context, private val isEdit:Boolean? = false, private val listener: Listener? = null): BaseAdapter() {

    interface Listener{
        fun onCallCheckedChange(userId:String,isChecked:Boolean)
        fun onAnswerCheckedChange(userId:String,isChecked:Boolean)
        fun onDeleteClick(userId:String,nickName:String)
    }

    private val contacts = ArrayList<EMUserInfo>()
    private var data :ContactData? = null


    fun setData(list: List<EMUserInfo>, ext:String?){
        contacts.clear()
        contacts.addAll(list)
        // A null or empty ext clears data, so in edit mode every checkbox shows unchecked.
        data = if(TextUtils.isEmpty(ext)) null else JsonUtils.fromJson(ext!!,ContactData::class.java)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return contacts.size
    }

    override fun getItem(position: Int): EMUserInfo = contacts[position]

    /**
     * The row id is just the position, so ids do not follow a contact across setData calls.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // isEdit is nullable; null counts as not editing.
        val resId = if(isEdit == true) R.layout.tsi_item_contact2 else R.layout.tsi_item_contact
        // isEdit is fixed for the adapter's life, so a recycled convertView always has the layout
        // chosen here.
        val view = convertView ?: LayoutInflater.from(context).inflate(resId,null)
        val tvPhoto = view.findViewById<TextView>(R.id.tvPhoto)
        val tvName = view.findViewById<TextView>(R.id.tvName)
        val llEdit = view.findViewById<LinearLayout>(R.id.llEdit)
        val cbAnswer = view.findViewById<CheckBox>(R.id.cbAnswer)
        val cbCall = view.findViewById<CheckBox>(R.id.cbCall)
        val item = getItem(position)
        // Falls back to userId when the nickname is empty; nickname "" and userId "u42" shows
        // "u42" with badge "u".
        val nickName = if(!TextUtils.isEmpty(item.nickName)) item.nickName else item.userId
        tvName.text = nickName
        tvPhoto.text = nickName[0].toString()
        if(isEdit == true){
            val ivDelete = view.findViewById<ImageView>(R.id.ivDelete)
            // Detach listeners before restoring state so recycled views don't fire callbacks
            cbAnswer.setOnCheckedChangeListener(null)
            cbCall.setOnCheckedChangeListener(null)
            if(data == null) {
                cbAnswer.isChecked = false
                cbCall.isChecked = false
            }
            else {
                cbAnswer.isChecked = data!!.answers.contains(item.userId)
                cbCall.isChecked = data!!.calls.contains(item.userId)
            }
            cbAnswer.setOnCheckedChangeListener { _, isChecked ->
                listener?.onAnswerCheckedChange(item.userId,isChecked)
            }
            cbCall.setOnCheckedChangeListener { _, isChecked ->
                listener?.onCallCheckedChange(item.userId,isChecked)
            }
            ivDelete.setOnClickListener {
                // Passes the raw nickName, not the userId fallback shown in the row.
                listener?.onDeleteClick(item.userId,item.nickName)
            }
            llEdit.visibility = View.VISIBLE
        }else{
            // INVISIBLE keeps the edit area's space in the row layout.
            llEdit.visibility = View.INVISIBLE
        }
        return view
    }
}
