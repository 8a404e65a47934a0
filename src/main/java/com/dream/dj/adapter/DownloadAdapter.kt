/*
 * Binds a list of FileInfo download records to rows that show the name, path, percent progress, a
 * status label, the creation time and a start/pause button. The adapter keeps the caller's mutable
 * list itself, and update replaces its contents in place and lets DiffUtil send the row changes.
 * Button clicks are passed out as the row's current adapter position through the callback set by
 * setStartPauseListener.
 */
package com.dream.dj.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.dream.base.http.model.FileInfo
import com.dream.dj.R
import com.dream.dj.util.DiffCallback

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The primary constructor is private, so the secondary one is the only way in, and it sets both
 * lateinit fields before RecyclerView can call onCreateViewHolder or getItemCount.
 */
class DownloadAdapter private constructor() : RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder>() {
    lateinit var context: Context

    lateinit var list: MutableList<FileInfo>

    var startPauseCallback: ((position: Int) -> Unit)? = null

    constructor(context: Context, list: MutableList<FileInfo>) : this() {
        this.list = list
        this.context = context
    }

    inner class DownloadViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.name)
        val path: TextView = itemView.findViewById(R.id.path)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
        val progrssTv: TextView = itemView.findViewById(R.id.progrssTv)
        val statusTv: TextView = itemView.findViewById(R.id.statusTv)
        val time: TextView = itemView.findViewById(R.id.time)
        val startPause: ImageView = itemView.findViewById(R.id.startPause)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_download, parent, false)
        return DownloadViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        val data = list[position]
        holder.name.text = data.getFileName()
        holder.path.text = data.getPath()


        val length = data.getLength()
        val finishedLength = data.getFinishedLength()

        // A length of zero or less would divide by zero or give a meaningless percent, so the bar
        // shows 0% instead.
        if (length > 0) {
            // Long arithmetic with truncating division happens before narrowing: 250 of 1000 bytes
            // gives 25000 / 1000 = 25, and 999 of 1000 shows 99, not 100.
            val progress = (finishedLength * 100 / length).toInt()
            holder.progressBar.progress = progress
            holder.progrssTv.text = progress.toString() + "%"
        } else {
            holder.progressBar.progress = 0
            holder.progrssTv.text = "0%"
        }

        // Status codes pick the button icon and the label; "2" is the only one shown in red, and
        // "1" hides the button while keeping its space in the layout.
        when (data.getStatus()) {
            "2" -> {
                holder.startPause.visibility = View.VISIBLE
                holder.startPause.setBackgroundResource(R.drawable.pause_d)
                holder.statusTv.text = "下载失败"
                holder.statusTv.setTextColor(Color.RED)
            }

            "3" -> {
                holder.startPause.visibility = View.VISIBLE
                holder.startPause.setBackgroundResource(R.drawable.start_d)
                holder.statusTv.text = "正在下载"
                holder.statusTv.setTextColor(Color.BLUE)
            }

            "4" -> {
                holder.startPause.visibility = View.VISIBLE
                holder.startPause.setBackgroundResource(R.drawable.pause_d)
                holder.statusTv.text = "下载暂停"
                holder.statusTv.setTextColor(Color.BLUE)
            }

            "1" -> {
                holder.startPause.visibility = View.INVISIBLE
                holder.statusTv.text = "下载完成"
                holder.statusTv.setTextColor(Color.BLUE)
            }
        }

        // This overrides the status branch once every byte has arrived, e.g. 500 of 500, and
        // removes the button entirely whatever the status code is. The zero check keeps an empty 0
        // of 0 record from counting as complete, and the text colour set above is kept.
        if (data.getFinishedLength() == data.getLength() && data.getFinishedLength() != 0L) {
            holder.statusTv.text = "下载完成"
            holder.startPause.visibility = View.GONE
        }


        holder.startPause.setOnClickListener {
            // The position is read at click time rather than captured from position, because
            // update can move rows after binding; NO_POSITION means the row is being removed or is
            // waiting for layout.
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                startPauseCallback?.invoke(currentPosition)
            }
        }

        // getCreateTime is treated as epoch milliseconds and formatted in the device's default
        // time zone.
        val date = Date(data.getCreateTime())
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        holder.time.text = df.format(date)
    }

    fun setStartPauseListener(startPauseCallback: ((position: Int) -> Unit)) {
        this.startPauseCallback = startPauseCallback
    }

    fun update(newData: List<FileInfo>) {
        val diffCallback = DiffCallback(this.list, newData)
        // The diff is computed against the old contents before they are cleared; true turns on
        // move detection.
        val diffResult = DiffUtil.calculateDiff(diffCallback, true)
        // The list is cleared and refilled in place, so the list the caller passed to the
        // constructor changes too.
        this.list.clear()
        this.list.addAll(newData)
        diffResult.dispatchUpdatesTo(this)
    }

}
