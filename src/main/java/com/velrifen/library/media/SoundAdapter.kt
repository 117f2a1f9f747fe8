/*
 * Backs a list view of sound files, recycling row views through a ViewHolder stored in each view's
 * tag. Each row shows the file name and the play icon. Tapping the name gives the row's icon and
 * the file path to MediaConst.playService when it is set.
 */
package com.velrifen.library.media

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

class SoundAdapter(private val context: Context): BaseAdapter() {

    private class ViewHolder {
        lateinit var checkBox: CheckBox
        lateinit var tvFileName: TextView
        lateinit var ivPlay: ImageView
    }

    private val list = ArrayList<SoundFile>()

    /**
     * The list does not notify the adapter, so the caller must call notifyDataSetChanged before
     * the view shows new items.
     */
    fun addData(bean: SoundFile) {
        list.add(bean)
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): SoundFile {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        lateinit var holder: ViewHolder
        val view: View
        // Only a newly inflated row looks up its child views; a recycled row takes the holder from
        // its tag.
        if (convertView == null) {
            holder = ViewHolder()
            view =  LayoutInflater.from(context).inflate(R.layout.item_sound_file, parent, false)
            holder.checkBox = view.findViewById(R.id.checkBox)
            holder.tvFileName = view.findViewById(R.id.tvFileName)
            holder.ivPlay = view.findViewById(R.id.ivPlay)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        val file = list[position]
        holder.tvFileName.text = file.getFileName()
        // Set on every bind, so a recycled row shows the default icon again.
        holder.ivPlay.setImageResource(R.drawable.ease_chatto_voice_playing)
        // Replaced on each bind so a recycled row plays the file now at its position, not the one
        // it showed before.
        holder.tvFileName.setOnClickListener {
            MediaConst.playService?.let {
                it.setImageView(holder.ivPlay)
            }
            MediaConst.playService?.play(file.path)
        }

        return view
    }

}
