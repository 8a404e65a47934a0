/*
 * Drives a download service from a test screen, with every control sending a JSON command to
 * DownloadBridge.download. Each command has an action and a files array, and some add deleteFile
 * or pool sizes. Commands for existing items are built by serializing the whole list with Gson and
 * picking entries by index, so buttons address items by their position in list. The bridge's
 * callback returns command JSON, whose files are sorted newest first and handed to the adapter.
 * The same list is given to the adapter, and the button handlers read it and remove items from it.
 */
package com.dream.dj.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dream.base.http.download.DownloadService
import com.dream.base.http.model.FileInfo
import com.dream.dj.R
import com.dream.dj.adapter.DownloadAdapter
import com.dream.dj.util.CustomItemDecoration
import com.google.gson.Gson

import torrirex.DensityUtils
import torrirex.DownloadBridge
import torrirex.DownloadCommand
import torrirex.JsonUtils

import org.json.JSONArray
import org.json.JSONObject

class PreDownloadActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any listener is set, so every handler below can call it.
     */
    lateinit var preDownloadHelper: DownloadBridge

    /**
     * Handed to DownloadAdapter at creation; handlers treat indexes 0 and 1 as the first group and
     * 2 and 3 as the second.
     */
    var list: MutableList<FileInfo> = ArrayList<FileInfo>()
    lateinit var downloadAdapter: DownloadAdapter

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        // Holds the activity so the listeners can pass it to download.
        val that = this
        // The callback receives a JSON string, and a null string is ignored. It is decoded as a
        // DownloadCommand, and the adapter is refreshed only for start, pause, delete and finish
        // actions.
        preDownloadHelper = DownloadBridge { t ->
            t?.let {
                // Parsing into a JSONObject first means a malformed payload throws here, before
                // Gson sees it.
                var jsonObject = JSONObject(t)
                var bj: DownloadCommand =
                    Gson().fromJson(jsonObject.toString(), DownloadCommand::class.java)
                val action = bj.action

                val files = bj.files
                if (action == DownloadService.ACT_START
                    || action == DownloadService.ACT_PAUSE
                    || action == DownloadService.ACT_DELETE
                    || action == DownloadService.ACT_FINISH
                ) {
                    // Sorts files in place before the adapter shows them, so the newest createTime
                    // is first and null times are last; a null files list leaves the adapter
                    // unchanged.
                    files?.let {
                        it.sortWith(CreateTimeDescComparator())
                        downloadAdapter.update(files)
                    }
                }
            }
        }

        val recycle = findViewById<RecyclerView>(R.id.recycler)
        recycle.layoutManager = LinearLayoutManager(this)
        recycle.addItemDecoration(
            CustomItemDecoration(
                DensityUtils.dip2px(this, 10.0f)
            )
        )

        // With a null animator, adapter updates redraw rows without change animations.
        recycle.setItemAnimator(null)
        downloadAdapter = DownloadAdapter(this, list)
        recycle.adapter = downloadAdapter
        // Sends a command for the tapped row only. The whole list is serialized and the entry at
        // position is wrapped in a one-element files array.
        downloadAdapter.setStartPauseListener { position: Int ->
            var item: FileInfo = list.get(position)
            var same = Gson().toJson(list)
            var array = JSONArray(same)
            var obj = JsonUtils.getJSONObject(array, position)
            val jsonObject = JSONObject()
            var json: JSONArray? = JSONArray()
            json?.put(obj)
            // Statuses "2" and "4" map to start and "3" maps to pause. Any status not listed adds
            // no action key, though files is still sent.
            when (item.status) {
                "2" -> JsonUtils.put(
                    jsonObject,
                    "action",
                    DownloadService.ACT_START
                )

                "3" -> JsonUtils.put(
                    jsonObject,
                    "action",
                    DownloadService.ACT_PAUSE
                )

                "4" -> JsonUtils.put(
                    jsonObject,
                    "action",
                    DownloadService.ACT_START
                )

                "" -> JsonUtils.put(
                    jsonObject,
                    "action",
                    DownloadService.ACT_PAUSE
                )
            }
            JsonUtils.put(jsonObject, "files", json)
            preDownloadHelper.download(that, jsonObject)
        }
        val startButton = findViewById<Button>(R.id.startDownload1)
        // With an empty list, sends a fixed start command for two files with ids 10001 and 10002;
        // otherwise it restarts the first two entries of list.
        startButton.setOnClickListener(View.OnClickListener {
            var jsonObject = JSONObject()
            if (list.size == 0) {

                jsonObject =
                    JSONObject("{\"action\":\"start\",\"files\":[{\"url\":\"https://cd.pddpic.com/android_dev/2024-02-19/e09ea36fbb5e65c4f638bea8fe4b5c3a.apk\",\"fileName\":\"案的通知.ofd\",\"path\":\"\",\"id\":\"10001\"},{\"url\":\"https://mo.wps.cn/pc-app/Android/moffice_13.37.6_2052_ProCn00110_multidex_32_befd39e084a2.apk\",\"fileName\":\"WPS.apk\",\"path\":\"\",\"id\":\"10002\"}]}");
            } else {
                var same = Gson().toJson(list)
                var array = JSONArray(same)
                var obj1 = JsonUtils.getJSONObject(array, 0)
                var obj2 = JsonUtils.getJSONObject(array, 1)
                var json: JSONArray? = JSONArray()
                json?.put(obj1)
                // obj2 is put into files only if it has at least one key, so an empty {} is never
                // sent.
                if(obj2.keys().hasNext()){
                    //判断空{}的情况
                    json?.put(obj2)
                }

                JsonUtils.put(jsonObject, "action", "start")
                JsonUtils.put(jsonObject, "files", json)
            }

            preDownloadHelper.download(that, jsonObject)
        })

        val startButton2 = findViewById<Button>(R.id.startDownload2)
        // Works like the first start button for the second group. With fewer than three entries it
        // sends a fixed command that also sets pool sizes and deleteFile; otherwise it restarts
        // the entries at indexes 2 and 3.
        startButton2.setOnClickListener(View.OnClickListener {

            var jsonObject = JSONObject()
            if (list.size < 3) {
                jsonObject =
                    JSONObject("{\"action\":\"start\",\"corePoolSize\":5,\"maxPoolSize\":5,\"deleteFile\":true,\"files\":[{\"url\":\"https://cd.pddpic.com/android_dev/2024-02-19/e09ea36fbb5e65c4f638bea8fe4b5c3a.apk\",\"fileName\":\"美团.apk\",\"id\":\"10003\"},{\"url\":\"https://mo.wps.cn/pc-app/Android/moffice_13.37.6_2052_ProCn00110_multidex_32_befd39e084a2.apk\",\"fileName\":\"支付宝.apk\",\"id\":\"10004\"}]}");
            } else {
                var same = Gson().toJson(list)
                var array = JSONArray(same)
                var obj1 = JsonUtils.getJSONObject(array, 2)
                var obj2 = JsonUtils.getJSONObject(array, 3)
                var json: JSONArray? = JSONArray()
                json?.put(obj1)
                // obj2 is put into files only if it has at least one key, so an empty {} is never
                // sent.
                if(obj2.keys().hasNext()){
                    //判断空{}的情况
                    json?.put(obj2)
                }

                JsonUtils.put(jsonObject, "action", "start")
                JsonUtils.put(jsonObject, "files", json)
            }

            preDownloadHelper.download(that, jsonObject)

        })
        val pauseButton = findViewById<Button>(R.id.pause1)
        // Pauses the first two entries; nothing is sent while the list is empty.
        pauseButton.setOnClickListener(View.OnClickListener {
            if (list.size > 0) {
                val jsonObject = JSONObject()
                var same = Gson().toJson(list)
                var array = JSONArray(same)
                var obj1 = JsonUtils.getJSONObject(array, 0)
                var obj2 = JsonUtils.getJSONObject(array, 1)
                var json: JSONArray? = JSONArray()
                json?.put(obj1)
                json?.put(obj2)
                JsonUtils.put(jsonObject, "action", "pause")
                JsonUtils.put(jsonObject, "files", json)
                preDownloadHelper.download(that, jsonObject)
            }
        })
        val pauseButton2 = findViewById<Button>(R.id.pause2)
        pauseButton2.setOnClickListener(View.OnClickListener {
            // Pauses the entries at indexes 2 and 3, and sends nothing until the list holds more
            // than two items.
            if (list.size > 2) {
                val jsonObject = JSONObject()
                var same = Gson().toJson(list)
                var array = JSONArray(same)
                var obj1 = JsonUtils.getJSONObject(array, 2)
                var obj2 = JsonUtils.getJSONObject(array, 3)
                var json: JSONArray? = JSONArray()
                json?.put(obj1)
                json?.put(obj2)
                JsonUtils.put(jsonObject, "action", "pause")
                JsonUtils.put(jsonObject, "files", json)
                preDownloadHelper.download(that, jsonObject)
            }
        })
        val pauseStartButton = findViewById<Button>(R.id.pauseAll)
        pauseStartButton.setOnClickListener(View.OnClickListener {
            // Sends pause with an empty files array and deleteFile true; list is not changed.
            var jsonObject =
                JSONObject("{\"action\":\"pause\",\"deleteFile\":true,\"files\":[]}");
            preDownloadHelper.download(that, jsonObject)
        })
        val deleteButton = findViewById<Button>(R.id.delete)
        deleteButton.setOnClickListener(View.OnClickListener {
            // Deletes the first entry with deleteFile true, and sends nothing on an empty list.
            if (list.size >= 1) {
                val jsonObject = JSONObject()
                var same = Gson().toJson(list)
                var array = JSONArray(same)
                var obj1 = JsonUtils.getJSONObject(array, 0)
                var json: JSONArray? = JSONArray()
                json?.put(obj1)
                JsonUtils.put(jsonObject, "action", "delete")
                JsonUtils.put(jsonObject, "deleteFile", true)
                JsonUtils.put(jsonObject, "files", json)

                // The list was already serialized above, so the removed entry is still inside the
                // command sent below.
                list.remove(list.get(0))
                downloadAdapter.notifyDataSetChanged()
                preDownloadHelper.download(that, jsonObject)
            }
        })
        val deleteAllButton = findViewById<Button>(R.id.deleteAll)
        deleteAllButton.setOnClickListener(View.OnClickListener {
            // Sends delete with an empty files array and deleteFile true, then empties list and
            // refreshes the adapter.
            var jsonObject = JSONObject("{\"action\":\"delete\",\"deleteFile\":true,\"files\":[]}");
            preDownloadHelper.download(that, jsonObject)
            list.clear()
            downloadAdapter.notifyDataSetChanged()
        })
    }
}
