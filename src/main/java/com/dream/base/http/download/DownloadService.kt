/*
 * Runs file downloads as an Android service, driven by start intents that carry a JSON command
 * string or a subscribe flag. A command is parsed into FileInfo objects and handed to
 * DownloadTaskManager to start, pause, query or delete. Progress callbacks update two shared
 * concurrent maps and then hop to the main looper, where they refresh a single notification and
 * report results. Every result goes through callbackResult, which waits briefly for a bound client
 * to register its AidlCallback and, while subscribed, also posts the same JSON on EventBus.
 */
package com.dream.base.http.download

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.widget.Toast
import androidx.core.app.NotificationCompat
import com.dream.base.http.model.FileInfo
import com.dream.dj.R
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import torrirex.AidlCallback
import torrirex.IDownloadService
import torrirex.JsonBeans
import torrirex.JsonUtils
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

/**
 * onCreate must run before any command, because the two lateinit maps are created there. onBind
 * must run before a result can reach a client, because it creates the latch and the binder that
 * deliver the callback.
 */
class DownloadService : Service() {
    private var notificationManager: NotificationManager? = null
    private var notificationBuilder: NotificationCompat.Builder? = null
    val TAG = "DownloadService"

    /**
     * Created with a count of one in onBind and released when the client registers its callback.
     * While it is still null, before any bind, callbackResult does not wait at all.
     */
    var initAIDLCallbackLatch: CountDownLatch? = null

    companion object {
        /**
         * Keys for the start-intent extras. OPEN takes the strings "true" or "false", and DATA
         * holds the JSON command.
         */
        val DATA = "data"
        val OPEN = "open"//是否订阅下载进度
        val FILEID = "fileId"
        /**
         * Values of the JSON "action" field. ACT_FINISH is never handled as an incoming command
         * and is only sent back after download() submits tasks.
         */
        val ACT_START = "start"
        val ACT_PAUSE = "pause"
        val ACT_QUERY = "query"
        val ACT_DELETE = "delete"
        val ACT_FINISH = "finish"

        /**
         * Read from the main-looper runnables and written from onStartCommand. A full pause sets
         * it to true, which makes later progress posts skip reporting. ACT_START clears it.
         */
        @JvmField
        @Volatile
        var pauseState: Boolean = false
    }

    var aidlCallback: AidlCallback? = null

    //完成的文件ids
    lateinit var finishFileIdSet: ConcurrentHashMap<String, FileInfo>

    //下载的文件
    lateinit var totalDownloadFiles: ConcurrentHashMap<String, FileInfo>

    /**
     * The last notification text. A full pause rewrites its "正在下载" prefix to "暂停下载".
     */
    @Volatile
    var msgContent = ""

    /**
     * When true, callbackResult also posts each result on EventBus. It is toggled by the OPEN
     * extra.
     */
    @Volatile
    var openSuwell = false


    /**
     * The one notification id shared by the download, pause and delete paths, so they all update
     * or cancel the same notification.
     */
    var notifyId = 0
    private var mHandler: Handler? = null
    var myBinder: DownloadBinder? = null

    //下载
    fun download(action: String, list: List<FileInfo>) {
        notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // 适配 Android 8.0 的消息渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "DOWNLOAD_CHANNEL_ID",
                "文件预下载", NotificationManager.IMPORTANCE_MAX
            )
            notificationManager!!.createNotificationChannel(channel)
            channel.vibrationPattern = longArrayOf(0)
        }
        notificationBuilder =
            NotificationCompat.Builder(this, "DOWNLOAD_CHANNEL_ID")
                .setSmallIcon(R.drawable.logo)
                .setContentTitle("文件下载")
                .setContentText("正在下载...")
        // Captured by the progress lambda, so each download() call gets its own throttle clock
        // starting at zero.
        var lastTime = 0L
        // The returned value is treated as the number of tasks actually started. The lambda runs
        // for each progress update of any of these files.
        val startDownloadTaskList = DownloadTaskManager.instance.startDownloadTaskList(
            this, list
        ) { bean: FileInfo ->
            if (bean.length == bean.finishedLength && bean.finishedLength != 0L) {
                //下载完成
                finishFileIdSet[bean.id] = bean

            }
            if (totalDownloadFiles.containsKey(bean.id))
                totalDownloadFiles[bean.id] = bean
            // 下载中
            val allFiles = totalDownloadFiles.values
            val totalCount = totalDownloadFiles.size
            // Posting with a zero delay moves notification and callback work onto the main thread
            // in arrival order.
            mHandler?.postDelayed({
                if (!pauseState) {
                    var isComplete = false
                    var isCancel = true
                    // The branches run in a fixed order: all finished, then some tasks still
                    // running, then a summary of the statuses. For example, with 5 tracked files
                    // and 5 finished, the text is "下载完成5/5". With 3 finished and no running tasks,
                    // the status counts are reported instead. With no tracked files, isCancel
                    // stays true.
                    if (totalCount != 0) {
                        if (finishFileIdSet.size == totalCount) {
                            msgContent = "下载完成" + finishFileIdSet.size + "/" + totalCount
                            isComplete = true
                            isCancel = false
                        } else if (DownloadTaskManager.instance.taskRunnableList.size != 0) {
                            msgContent = "正在下载..." + finishFileIdSet.size + "/" + totalCount
                            isCancel = false
                        } else {
                            var succCount = 0
                            var pauseCount = 0
                            var errorCount = 0
                            for (item in totalDownloadFiles.values) {
                                // Status strings are counted as the code groups them: "4" as
                                // paused, "1" as success and "2" as failure. Any other value is
                                // not counted.
                                if (item.status == "4")
                                    pauseCount++
                                else if (item.status == "1")
                                    succCount++
                                else if (item.status == "2")
                                    errorCount++
                            }
                            msgContent =
                                ("下载完成。成功：" + succCount) + "，暂停：" + pauseCount + "，失败：" + errorCount

                            isComplete = true
                            isCancel = false
                        }

                    }
                    // Reports go out at most once per 200 ms unless the batch is complete. For
                    // example, updates at 1000, 1100 and 1250 ms send at 1000 and 1250, because
                    // 100 is not above 200 but 250 is.
                    val now = System.currentTimeMillis()
                    val dis = now - lastTime
                    // Inside this lambda, "this" is the service, so the throttle check and its
                    // update of lastTime are locked against the service instance.
                    synchronized(this) {
                        if (dis > 200L || isComplete) {
                            lastTime = now
                            callbackResult(
                                action, "正在下载",
                                listToGsonJsonArray(allFiles.toList())
                            )

                            // isCancel is only still true when no files are tracked, so the
                            // notification is cleared instead of updated.
                            if (isCancel) { //清楚状态栏通知
                                notificationManager?.cancel(
                                    notifyId
                                )
                            } else {
                                notificationBuilder?.setContentText(msgContent)
                                notificationManager?.notify(
                                    notifyId,
                                    notificationBuilder?.build()
                                )
                            }
                        }

                    }

                } else {
                    //清除状态栏的通知
                    if (totalDownloadFiles.size == 0)
                        // While paused, the notification is only removed once nothing is tracked.
                        // Otherwise it keeps the paused text set by ACT_PAUSE.
                        notificationManager?.cancel(
                            notifyId
                        )
                }
            }, 0L)
        }
        // A count of zero means nothing new was started, so the default message says everything is
        // already finished.
        var msg = "文件都已下载完成"

        if (startDownloadTaskList != 0) msg =
            "" + startDownloadTaskList + "个文件开始下载"
        // The file list for ACT_FINISH is looked up from the tracked map, not from the list just
        // submitted.
        val allFiles = DownloadTaskManager.instance.getAllFiles(totalDownloadFiles.values.toList())
        callbackResult(
            ACT_FINISH, msg,
            listToGsonJsonArray(allFiles)
        )

    }

    /**
     * Converts each Gson element by reparsing its string form. Every element must be a JSON
     * object, otherwise the JSONObject constructor throws.
     */
    fun gsonJsonArrayToOrgJsonArray(gsonJsonArray: JsonArray): JSONArray {
        val orgJSONArray = org.json.JSONArray()
        for (element: JsonElement? in gsonJsonArray) {
            val orgJSONObject: JSONObject = JSONObject(element.toString())
            orgJSONArray.put(orgJSONObject)
        }
        return orgJSONArray

    }

    /**
     * Serializes the beans with Gson and reparses the text, so the result can be passed to
     * JsonUtils.put as an org.json array.
     */
    fun listToGsonJsonArray(beanList: List<FileInfo>): org.json.JSONArray {
        val gson = Gson()
        val json: String = gson.toJson(beanList)

        val parser = JsonParser()
        val gsonJsonArray: JsonArray = parser.parse(json).asJsonArray
        return gsonJsonArrayToOrgJsonArray(gsonJsonArray)
    }

    /**
     * Each bind replaces the latch and the binder. callbackResult waits on the newest latch until
     * the client calls callback again.
     */
    override fun onBind(intent: Intent?): IBinder? {
        initAIDLCallbackLatch = CountDownLatch(1)
        myBinder = DownloadBinder()
        return myBinder
    }

    /**
     * The maps must exist before the first command, because download() and every action use them
     * unguarded.
     */
    override fun onCreate() {
        super.onCreate()
        // The millisecond clock is narrowed to Int by keeping its low 32 bits, so the id can be
        // negative.
        notifyId = System.currentTimeMillis().toInt()
        mHandler = Handler(Looper.getMainLooper())
        totalDownloadFiles = ConcurrentHashMap()
        finishFileIdSet = ConcurrentHashMap()
        // EventBus requires the registered class to declare at least one @Subscribe method, and
        // getEvent satisfies that.
        EventBus.getDefault().register(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }

    /**
     * Builds {action, message, files} on TaskPoolExecutor so that waiting for the client never
     * blocks the main thread. It then delivers the result to the AIDL callback, and to EventBus
     * when subscribed.
     */
    fun callbackResult(action: String, message: String, files: JSONArray?) {

        TaskPoolExecutor.executor.execute {
            val data = JSONObject()
            JsonUtils.put(data, "action", action)
            JsonUtils.put(data, "message", message)
            JsonUtils.put(data, "files", files)
            // Waits at most 3 seconds. Once the latch reaches zero, later calls return at once.
            initAIDLCallbackLatch?.await(3, TimeUnit.SECONDS)
            data.toString()
            aidlCallback?.aidlCallback(action, data.toString())


            // A Toast must be shown from the main thread, so the message is posted to the
            // main-looper handler.
            if (aidlCallback == null) mHandler?.post {
                Toast.makeText(this, "抱歉！服务初始化失败，请重试！", Toast.LENGTH_SHORT)
                    .show()
            }
            openSuwell.toString()
            if (openSuwell) {
                sendSuwell(data)
            }
        }

    }

    /**
     * Handles three mutually exclusive modes, checked in order: OPEN "true", OPEN "false", and
     * then a non-empty DATA command.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent is ignored. This can happen when the system restarts the service under the
        // default return value below.
        if (intent == null) {

        } else {
            val value = intent.getStringExtra(DATA)
            val openValue = intent.getStringExtra(OPEN)
            val fileId = intent.getStringExtra(FILEID)

            if (openValue == "true") {//订阅
                openSuwell = true
                // Resending the finished-file notice only happens when no tasks are running.
                // Otherwise progress reports reach EventBus through callbackResult.
                if (DownloadTaskManager.instance.taskRunnableList.size == 0) {//重新订阅
                    val file = totalDownloadFiles[fileId]
                    //如果重新订阅时文件已经下完成，直接通知
                    if (file != null && file.length == file.finishedLength && file.finishedLength > 0 && File(
                            file.path
                        ).exists()
                    ) {
                        val data = JSONObject()
                        // Uses the intent's own action, which may be null.
                        JsonUtils.put(data, "action", intent.action)
                        JsonUtils.put(data, "message", "下载完成")
                        JsonUtils.put(data, "files", listToGsonJsonArray(listOf(file)))
                        sendSuwell(data)
                    }

                }


            } else if (openValue == "false") {
                openSuwell = false
            } else if (value != null && value.isNotEmpty()) {
                // Expects a JSON object with "action", optional "corePoolSize" and "maxPoolSize",
                // and a "files" array.
                val `object` = JSONObject(value)
                val action = JsonUtils.getString(`object`, "action", "")
                val coreSize = JsonUtils.getInt(`object`, "corePoolSize", 0)
                val maxSize = JsonUtils.getInt(`object`, "maxPoolSize", 0)
                val jsonArray = JsonUtils.getJSONArray(`object`, "files")
                val fileBean = mutableListOf<FileInfo>()

                // Each array element is cast to JSONObject, and missing fields fall back to empty
                // strings or zero.
                if (jsonArray != null) for (i in 0 until jsonArray.length()) {
                    val item = jsonArray[i] as JSONObject
                    val url = JsonUtils.getString(item, "url", "")
                    val id = JsonUtils.getString(item, "id", "")
                    val path = JsonUtils.getString(item, "path", "")
                    val fileName = JsonUtils.getString(item, "fileName", "")
                    val status = JsonUtils.getString(item, "status", "")
                    val length = JsonUtils.getLong(item, "length", 0L)
                    val createTime = JsonUtils.getLong(item, "createTime", 0L)
                    val finishedLenght = JsonUtils.getLong(item, "finishedLength", 0L)
                    val bean = FileInfo()
                    // Items with an empty id are dropped, so fileBean can be shorter than the
                    // array.
                    if (id.isNotEmpty()) {
                        bean.id = id
                        bean.url = url
                        bean.path = path
                        bean.status = status
                        bean.fileName = fileName
                        bean.length = length
                        bean.createTime = createTime
                        bean.finishedLength = finishedLenght
                        fileBean.add(bean)
                    }

                }
                //动作
                when (action) {
                    ACT_START -> {//开始下载
                        pauseState = false
                        // Pool sizes are applied only when both are positive. Otherwise the
                        // executor keeps its current sizes.
                        if (coreSize > 0 && maxSize > 0) {
                            DownloadTaskPoolExecutor.executor.corePoolSize = coreSize
                            DownloadTaskPoolExecutor.executor.maximumPoolSize = maxSize
                        }

                        download(action, fileBean)

                    }
                    // A full pause happens when no ids are given, or when the given ids all run
                    // and their count equals the running count. For example, with {a, b} running,
                    // a request for [a, b] pauses everything, while a request for [a] pauses only
                    // a.
                    ACT_PAUSE -> {
                        synchronized(intent) {
                            var allDownFiles: List<FileInfo> = mutableListOf<FileInfo>()
                            var pause = true
                            for (item in fileBean) {
                                if (!DownloadTaskManager.instance.taskRunnableList.containsKey(item.id))
                                    pause = false
                            }
                            // The running ids are copied before stopAllTask, so the files can be
                            // looked up afterwards.
                            if (fileBean.size == 0 || (fileBean.size == DownloadTaskManager.instance.taskRunnableList.size && pause)) {
                                val ids = mutableListOf<String>()
                                for (entry in DownloadTaskManager.instance.taskRunnableList) {
                                    ids.add(entry.key)
                                }
                                pauseState = true
                                DownloadTaskManager.instance.stopAllTask()
                                allDownFiles =
                                    DownloadTaskManager.instance.getAllFilesForId(ids)
                                // Keeps the finished/total counts in the text but marks it as
                                // paused.
                                if (msgContent.contains("正在下载"))
                                    msgContent = msgContent.replace("正在下载", "暂停下载")
                                notificationBuilder?.setContentText(msgContent)
                                notificationManager?.notify(
                                    notifyId,
                                    notificationBuilder?.build()
                                )
                            } else if (fileBean.size > 0) {
                                // Only the listed files are stopped, and pauseState stays false,
                                // so other downloads keep reporting.
                                for (item in fileBean) {
                                    if (DownloadTaskManager.instance.taskRunnableList.containsKey(item.id)) {
                                        val run =
                                            DownloadTaskManager.instance.taskRunnableList.get(item.id)!!
                                        if (run.isCancelled) run.cancel(true)
                                    }

                                }
                                DownloadTaskManager.instance.stopTasks(fileBean)
                                allDownFiles = DownloadTaskManager.instance.getAllFiles(fileBean)
                            }

                            // Status "3" becomes "4", which the progress summary counts as paused.
                            // Each file is then tracked and saved through updateDao.
                            for (index in allDownFiles) {
                                if (index.status == "3") {
                                    index.status = "4"
                                }
                                totalDownloadFiles[index.id] = index

                                DownloadTaskManager.instance.updateDao(index)
                            }

                            callbackResult(
                                action, "下载已暂停",
                                listToGsonJsonArray(totalDownloadFiles.values.toList())
                            )
                        }
                    }
                    ACT_QUERY -> {//查询下载进度
                        // Unlike the other actions, the result is serialized with
                        // JsonBeans.beanToJSON instead of the Gson round trip.
                        val allFiles = DownloadTaskManager.instance.getAllFiles(fileBean)
                        //动态数组
                        val beans = ArrayList<Any?>()
                        for (item in allFiles) {
                            beans.add(JsonBeans.beanToJSON(item))
                        }
                        //转成json数组
                        val jsonArray = JSONArray(beans)
                        callbackResult(
                            action, "查询成功",
                            jsonArray
                        )
                    }
                    ACT_DELETE -> {//删除
                        synchronized(intent) {
                            // The "deleteFile" flag is passed through to DownloadTaskManager and
                            // defaults to false.
                            val deleteFile = JsonUtils.getBoolean(`object`, "deleteFile", false)
                            // With ids, only those entries are removed from both maps. With an
                            // empty list, every tracked file is deleted, the notification is
                            // cancelled, and both maps are cleared.
                            if (fileBean.size > 0) {
                                DownloadTaskManager.instance.deleteTask(fileBean, deleteFile)



                                for (bean in fileBean) {
                                    if (totalDownloadFiles.containsKey(bean.id)) {
                                        totalDownloadFiles.remove(bean.id)
                                    }
                                    if (finishFileIdSet.containsKey(bean.id)) {
                                        finishFileIdSet.remove(bean.id)
                                    }
                                }
                            } else {
                                DownloadTaskManager.instance.deleteTask(
                                    totalDownloadFiles.values.toList(),
                                    deleteFile
                                )
                                //清除通知
                                notificationManager?.cancel(
                                    notifyId
                                )
                                totalDownloadFiles.clear()
                                finishFileIdSet.clear()

                            }
                            // The reply lists the files still tracked after the delete, which is
                            // an empty array after a full delete.
                            val allFiles = listToGsonJsonArray(totalDownloadFiles.values.toList())
                            callbackResult(
                                action, "删除成功",
                                allFiles
                            )
                        }

                    }
                }
            } else {
                // Reached when OPEN is neither "true" nor "false" and DATA is missing or empty.
                Toast.makeText(this, "操作数据不能为空！", Toast.LENGTH_SHORT).show()
            }
        }
        // Returns the Service default, under which the system may restart the service with a null
        // intent.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Posts to the default EventBus, so every subscriber for JSONObject receives it, including
     * getEvent below.
     */
    fun sendSuwell(data: JSONObject) {
        EventBus.getDefault().post(data)
    }

    /**
     * After unbinding a connection, the service stops itself.
     */
    override fun unbindService(conn: ServiceConnection) {
        super.unbindService(conn)
        stopSelf()
    }

    /**
     * The client registers its callback through this binder. Registering releases the latch that
     * callbackResult waits on.
     */
    inner class DownloadBinder : IDownloadService.Stub() {
        override fun callback(name: String?, callback: AidlCallback?) {
            initAIDLCallbackLatch?.countDown()
            aidlCallback = callback
        }
    }


    /*  @param threadMode 接收消息的线程
     *  POSTING:          将在发送事件的同一线程中交付事件
    MAIN:             将在 Android 的主线程（UI 线程）中交付事件。如果是
                      发布线程是主线程，事件处理程序方法将直接被调用
    MAIN_ORDERED:     Android 上的事件将被发布到主线程。与 MAIN 相比，这总是
                      对事件进行排队，因此保证在循环中处理事件
                      当前方法（不中断）。
    BACKGROUND:       事件处理程序方法在后台线程中调用。如果将
                      发布线程不是主线程，事件处理程序方法将在
                      发布了这个线程。如果发布线程是主线程，事件
                      处理程序方法使用单个后台线程，该线程将所有事件传递
                      发送到此类别的事件处理程序方法。
    ASYNC:            事件处理程序方法在与发布线程不同的线程中调用
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(data: JSONObject) {
    }
}
