/*
 * Shows the parent activity's mJsonArray as a tabbed, non-swipeable pager: "sign" entries become
 * CaltemexViewFrg pages, and "form" or "attachment" entries become WebviewFrg pages. Action
 * buttons come from the activity's mainButtons, plus a save button when editing is allowed. Save,
 * send and fall-back run saveCaltemex on threadPoolExecutor. That step saves each sign page that
 * needs it and waits on the activity's saveCDL. It then uploads those pages and waits on
 * uploadCDL, and finally compares local file MD5s with the server's. currentType holds the chosen
 * action through this chain and decides the prompts and the value passed to sendResult when the
 * activity closes.
 */
package com.dream.dj.ui

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import com.dream.dj.R
import com.dream.dj.WebviewFrg
import com.dream.dj.util.TaskPoolExecutor
import com.dream.dj.view.CustomScrollViewPager
import com.dream.dj.view.WaitDialog
import com.google.android.material.tabs.TabLayout

import torrirex.DensityUtils
import torrirex.HttpUtils
import torrirex.JsonUtils
import torrirex.PluginLog
import torrirex.ToastUtils

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import org.json.JSONObject

class CaltemexTabViewFrg : Fragment(), View.OnClickListener
{
    // Also used by FileMd5Callback as the tag for its error log.
    val TAG = "CaltemexTabViewFrg"

    // Created on the main looper in onCreateView; sendTips posts its dialog through it, because
    // sendTips is reached from pool threads.
    private var mHadnler: Handler? = null

    lateinit var parentActivity: CaltemexTabViewActivity
    lateinit var tablayout: TabLayout
    lateinit var viewpager: CustomScrollViewPager
    // True when at least one entry allows editing; initButtonState adds the save button only then.
    // initTab sets it and updateState recomputes it.
    var canEdit = false

    private var button_ll: LinearLayoutCompat? = null

    // Replaced on each compareMd5 run; the server reply and each sign page's local MD5 callback
    // count it down.
    var md5CountDownLatch: CountDownLatch? = null
    /**
     * 上传状态：是否上传失败
     */
    var hasUploadFialed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mHadnler = Handler(Looper.getMainLooper())
        // Zero core threads, an unbounded maximum and a SynchronousQueue mean that each task runs
        // at once on an idle thread or on a new one. Idle threads end after 60 seconds, so the
        // blocking latch waits in saveCaltemex never queue behind each other.
        threadPoolExecutor = ThreadPoolExecutor(0, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>())
        return inflater.inflate(R.layout.frg_caltemex_tab, null)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // parentActivity must be set first, and initView must assign the lateinit views before
        // initTab uses them. initTab must run before initButtonState because it computes canEdit.
        parentActivity = activity as CaltemexTabViewActivity
        initParams()
        initView(view)
        initTab()
        initButtonState()
    }

    private fun initParams() {

    }


    // types gets one item per mJsonArray entry, while titles and fragments only get sign, form and
    // attachment entries, in the same order. For example, [sign, note, form] gives 3 types but 2
    // pages, so page 1 comes from entry 2.
    var types = arrayListOf<String>()
    var fragments = arrayListOf<Fragment>()
    var titles = arrayListOf<String>()

    // Builds types from every mJsonArray entry, and titles and fragments from the entries that make
    // a page, in order; canEdit becomes true if any single entry allows editing.
    private fun initTab() {
        for (i in 0 until parentActivity.mJsonArray.length()) {
            val jsonObject = parentActivity.mJsonArray.get(i) as JSONObject
            val title = JsonUtils.getString(jsonObject, "title", "")
            val type = JsonUtils.getString(jsonObject, "type", "")
            val mCanEdit = JsonUtils.getBoolean(jsonObject, "canEdit", false)
            canEdit = canEdit || mCanEdit
            types.add(type)
            // Titles are added for exactly the types that add a fragment, which keeps getPageTitle
            // and getItem aligned by index.
            if ("sign" == type || "form" == type || "attachment" == type) titles.add(title)
            tablayout.addTab(getTab(tablayout, title, i))
            if ("sign" == type) {
                val fragment = CaltemexViewFrg()
                val bundle = Bundle()
                bundle.putString("DATA", jsonObject.toString())
                // This is the mJsonArray index i, not the page index.
                bundle.putInt("position", i)
                bundle.putBoolean("islazy", true)
                fragment.arguments = bundle
                fragments.add(fragment)
            } else if ("form" == type || "attachment" == type) {
                val fragment = WebviewFrg()
                // fileUrl is used when it is non-empty, otherwise url.
                var loadUrl = JsonUtils.getString(jsonObject, "fileUrl")
                if (loadUrl.isEmpty()) {
                    loadUrl = JsonUtils.getString(jsonObject, "url")
                }
                val bundle = Bundle()
                bundle.putString("URL", loadUrl)
                fragment.arguments = bundle
                fragments.add(fragment)
            }
        }


        // Pages change only through the tabs.
        viewpager.setScrollable(false)
        viewpager.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments.get(position)
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titles.get(position)
            }
        }
        // Keeps every other page alive once created; for example, 3 pages give a limit of 2.
        viewpager.offscreenPageLimit = fragments.size - 1

        // Links tab selection with the pager; tab labels come from getPageTitle.
        tablayout.setupWithViewPager(viewpager)
        // A single page needs no tab strip.
        if (fragments.size == 1) {
            tablayout.visibility = View.GONE
        }
    }

    // Wraps the title in tab_item_view; only the tab at position 0 gets the highlight colour.
    private fun getTab(tabLayout: TabLayout, title: String, position: Int): TabLayout.Tab {
        val tab = tabLayout.newTab()
        val tabView = LayoutInflater.from(activity).inflate(R.layout.tab_item_view, null)
        val tv = tabView.findViewById<TextView>(R.id.tab_text)
        tv.text = title
        if (position == 0) {
            tv.setTextColor(Color.parseColor("#33B5E5"))
        }
        tab.customView = tabView
        return tab
    }

    private fun initView(view: View) {
        button_ll = view.findViewById(R.id.button_ll)
        view.findViewById<View>(R.id.tab_back).setOnClickListener(this)
        view.findViewById<View>(R.id.back_txt).setOnClickListener(this)
        tablayout = view.findViewById(R.id.tablayout)
        viewpager = view.findViewById(R.id.viewpager)
        tablayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        tablayout.visibility = View.VISIBLE
    }

    // Clears button_ll first, so repeated calls from updateState rebuild the buttons rather than
    // add duplicates. When secondOpen is set, only the save button can appear. Actions not listed
    // here get no button.
    private fun initButtonState() {
        button_ll?.removeAllViews()
        if (!parentActivity.secondOpen) {
            for (i in 0 until parentActivity.mainButtons.length()) {
                val jsonObject = JsonUtils.getJSONObject(parentActivity.mainButtons, i)
                val action = JsonUtils.getString(jsonObject, "action")
                when (action) {
                    "send" -> {
                        // Index -1 appends at the end. The other actions use the default index 0
                        // and insert at the front, so they show in reverse mainButtons order:
                        // [setFocus, deleteFocus] shows deleteFocus first.
                        addButton("send", R.drawable.texticon_send, -1).setOnClickListener {
                            currentType = "send"
                            send()
                        }
                    }
                    "fallBack" -> {
                        addButton(action, R.drawable.texticon_fall_back).setOnClickListener {
                            // Fall-back shares the send path. "back" selects the 退回 wording in
                            // sendTips and is the type passed to sendResult on close.
                            currentType = "back"
                            send()
                        }
                    }
                    "agreeRecycle" -> {
                        addButton(action, R.drawable.agree_recycle).setOnClickListener {
                            // These actions skip saving and report straight to the activity after
                            // showing its loading state.
                            parentActivity.showLoading(action, true)
                            parentActivity.sendResult(true, action, "同意回收")
                        }
                    }
                    "refuseRecycle" -> {
                        addButton(action, R.drawable.refuse_recycle).setOnClickListener {
                            parentActivity.showLoading(action, true)
                            parentActivity.sendResult(true, action, "拒绝回收")
                        }
                    }
                    "setFocus" -> {
                        addButton(action, R.drawable.tab_collction).setOnClickListener {
                            parentActivity.showLoading(action, true)
                            parentActivity.sendResult(true, action)
                        }
                    }
                    "deleteFocus" -> {
                        addButton(action, R.drawable.tab_a_collction).setOnClickListener {
                            parentActivity.showLoading(action, true)
                            parentActivity.sendResult(true, action)
                        }
                    }
                }
            }
        }
        if (canEdit) {
            // Appended after every other button.
            addButton("save", R.drawable.texticon_save, -1).setOnClickListener {
                currentType = "save"
                save()
            }
        }
    }

    // Only sign pages take pen settings; web pages are skipped.
    fun syncPenSetting(p: Int, s: Int) {
        fragments.forEach {
            if (it is CaltemexViewFrg) {
                it.setPen(p, s)
            }
        }
    }

    // Reads canEdit from the mJsonArray entry each page was built from.
    fun updateState() {
        var mCanEdit = arrayListOf<Boolean>()
        fragments.forEachIndexed { index, fragment ->
            val jsonObject = parentActivity.mJsonArray.get(jsonIndexOfPage(index)) as JSONObject
            val it = JsonUtils.getBoolean(jsonObject, "canEdit")
            if (fragment is CaltemexViewFrg) {
                fragment.updateCanEdit(it)
            }
            mCanEdit.add(it)
        }
        // A list such as [false, true] prints as "[false, true]", which contains "true". An empty
        // list prints "[]" and gives false.
        canEdit = mCanEdit.toString().contains("true")
        // Rebuilds the buttons so the save button follows the new canEdit.
        initButtonState()

    }

    // Maps a page index to the index of the mJsonArray entry that page was built from.
    private fun jsonIndexOfPage(page: Int): Int {
        // Counts only page-making entries, pre-incrementing. For [sign, note, form] and page 1,
        // i=0 makes count 0, i=1 is skipped, and i=2 makes count 1, so 2 is returned.
        var count = -1
        for (i in 0 until parentActivity.mJsonArray.length()) {
            val type = JsonUtils.getString(parentActivity.mJsonArray.get(i) as JSONObject, "type", "")
            if (("sign" == type || "form" == type || "attachment" == type) && ++count == page) {
                return i
            }
        }
        // Reached when fewer than page+1 entries make pages; the page index is then used as is.
        return page
    }

    // The button's tag holds the action. Width is 48dp and padding is 5dp. An index of 0 inserts
    // first and -1 appends.
    fun addButton(action: String, image: Int, index: Int = 0): ImageButton {
        val padding = DensityUtils.dip2px(context, 5f)
        val button = ImageButton(context)
        button.setPadding(padding, padding, padding, padding)
        button.setBackgroundResource(R.drawable.common_titlebar_btn_selector)
        button.scaleType = ImageView.ScaleType.CENTER_INSIDE
        button.setImageResource(image)
        button.tag = action
        val params = ViewGroup.LayoutParams(DensityUtils.dip2px(context, 48f),
                ViewGroup.LayoutParams.WRAP_CONTENT)
        button_ll?.addView(button, index, params)
        return button
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tab_back || v.id == R.id.back_txt) {
            back()
        }
    }

    fun back() {
        // selectedTabPosition indexes fragments directly, since each tab mirrors one page.
        val fragment = fragments.get(tablayout.selectedTabPosition)
        // A web page with history steps back one page instead of leaving.
        if (fragment is WebviewFrg) {
            if (fragment.webView.canGoBack()) {
                fragment.webView.goBack()
                return
            }
        }
        currentType = "finish"
        // Leaving with an edited sign page asks whether to save first.
        if (isModifyCaltemex) {
            caltemexExitModifyRemding()
        } else {
            closeActivity(currentType)
        }
    }

    // Each button sets this before starting a flow; worker threads read it later in saveCaltemex,
    // sendTips, uploadFile and closeActivity.
    var currentType = ""
    fun save() {
        PluginLog.i(TAG, "点击按钮：$currentType")
        // Runs off the main thread because saveCaltemex blocks on latches.
        threadPoolExecutor?.execute{
            saveCaltemex()
        }
    }

    // Used when there is nothing to upload, so only the MD5 comparison runs. A match closes with
    // currentType. A mismatch shows an alert posted to the main looper, because the callback can
    // run on a pool thread.
    private fun checkSend() {
        val waitDialog = WaitDialog()
        waitDialog.show(parentActivity.supportFragmentManager, "compare")
        compareMd5 {
            waitDialog.dismiss()
            if (it) {
                closeActivity(currentType)
            } else {
                Handler(Looper.getMainLooper()).post {
                    val builder = AlertDialog.Builder(context)
                    builder.setTitle("提示")
                    builder.setMessage("经校验本地文件和服务端不一致，请检查后再发送！")
                    builder.setNegativeButton("确定") { dialogInterface, i -> dialogInterface.dismiss() }
                    builder.create().show()
                }
            }
        }
    }

    /**
     * 发送
     */
    fun send() {
        // The prompt appears only when the activity asks for it and a sign page is edited.
        // Otherwise the save flow runs, and when nothing is edited it asks the user to confirm
        // sending as is.
        if (parentActivity.sendModifyShowTips && isModifyCaltemex) {
            caltemexExitModifyRemding()
        } else {
            threadPoolExecutor?.execute{
                saveCaltemex()
            }
        }
    }

    var threadPoolExecutor: ExecutorService? = null

    // Runs on threadPoolExecutor and blocks there on saveCDL and, through uploadFile, on
    // uploadCDL.
    private fun saveCaltemex() {
        val modifyCaltemexFrg = isModifyCaltemexFrg()
        if (modifyCaltemexFrg.isEmpty()) {
            // With nothing to save, send and back ask for confirmation, while save only shows a
            // toast.
            if (currentType == "send" || currentType == "back") {
                sendTips()
            } else {
                ToastUtils.showToastOnUIThread(context, "文件未修改")
            }
            return
        }
        // await below returns only after saveCDL has been counted down once per listed page.
        parentActivity.saveCDL = CountDownLatch(modifyCaltemexFrg.size)
        val waitDialog = WaitDialog()
        waitDialog.setMessage("正在保存，请稍候...")
        waitDialog.show(requireFragmentManager(), "save")
        val arrayList = arrayListOf<Boolean>()
        // Collects each page's saveCaltemex return value; any false stops before the upload.
        modifyCaltemexFrg.forEach {
            val fragment = fragments.get(it)
            if (fragment is CaltemexViewFrg) {
                arrayList.add(fragment.saveCaltemex())
            }
        }
        parentActivity.saveCDL?.await()
        waitDialog.dismiss()
        if (!arrayList.contains(false)) {
            // The same indices are passed, so the upload covers exactly the saved pages.
            uploadFile(modifyCaltemexFrg)
        } else {
            ToastUtils.showToastOnUIThread(context, "文件保存失败！")
        }
    }

    // Confirming goes to checkSend; cancelling only dismisses.
    fun sendTips() {
        var msg = "发送"
        if (currentType == "send") {
            msg = "发送"
        } else if (currentType == "back") {
            msg = "退回"
        }
        mHadnler?.post {
            val builder = AlertDialog.Builder(context)
            builder.setTitle("提示")
            builder.setMessage("当前文件未修改，确认直接" + msg + "吗？")
            builder.setPositiveButton(msg) { dialog, which ->
                dialog?.dismiss()
                checkSend()
            }
            builder.setNegativeButton("取消", DismissClickListener())
            builder.create().show()
        }
    }

    @Throws(InterruptedException::class)
    fun uploadFile(modifyCaltemexFrg: List<Int>) {
        // Sized like saveCDL, one count per page to upload.
        parentActivity.uploadCDL = CountDownLatch(modifyCaltemexFrg.size)
        val waitDialog = WaitDialog()
        val arrayList = arrayListOf<Boolean>()
        // Starts at 0 of N.
        waitDialog.setMessage("正在进行文件上传，请稍候...\n" + arrayList.size + "/" + modifyCaltemexFrg.size)
        waitDialog.show(requireFragmentManager(), "upload")
        modifyCaltemexFrg.forEach {
            val fragment = fragments.get(it)
            if (fragment is CaltemexViewFrg) {
                fragment.saveTask {
                    arrayList.add(it)
                    if (it) {
                        // A single upload shows no counter. With 3 pages, the second success shows
                        // "2/3".
                        if (modifyCaltemexFrg.size == 1) {
                            waitDialog.setMessage("正在进行文件上传，请稍候...")
                        } else {
                            waitDialog.setMessage("正在进行文件上传，请稍候...\n" + arrayList.size + "/" + modifyCaltemexFrg.size)
                        }
                    }
                }
            }
        }
        parentActivity.uploadCDL?.await()
        waitDialog.dismiss()
        // When every upload reports true, the MD5 comparison decides the outcome; any false marks
        // the upload as failed straight away.
        if (!arrayList.contains(false)) {

            compareMd5 {
                if (it) {
                    // While hasUploadFialed is true, isModifyCaltemexFrg also picks pages whose
                    // checkFile() passes, so a retry re-uploads them even without new edits.
                    hasUploadFialed = false
                    ToastUtils.showToastOnUIThread(context, "保存成功")
                    PluginLog.i(TAG, "保存成功：$currentType")
                    if (currentType == "send" || currentType == "back") {
                        closeActivity(currentType)   // 点击发送或者退回
                    }
                } else {
                    hasUploadFialed = true
                    ToastUtils.showToastOnUIThread(context, "文件上传失败！")
                }
            }
        } else {
            hasUploadFialed = true
            ToastUtils.showToastOnUIThread(context, "文件上传失败！")
        }
    }

    // Keyed by file id. Because it is a field, entries from earlier comparisons stay and are
    // checked again.
    val md5Map = ConcurrentHashMap<String, String>()
    /**
     * 对比本地和服务端的md5
     * @param function Function1<Boolean, Unit> 返回是否校验通过的结果
     */
    private fun compareMd5(function: (Boolean) -> Unit) {
        // With checking off, the callback runs at once on the caller's thread with true.
        if (!parentActivity.checkFileMd5) {
            function.invoke(true)
            return
        }
        TaskPoolExecutor.executor.execute {
            var jsonObject = JSONObject()
            var result = true
            // One count for the server reply plus one per sign page. The wait is capped at 180
            // seconds; after that the comparison uses whatever has arrived.
            md5CountDownLatch = CountDownLatch(fragments.count { it is CaltemexViewFrg } + 1)
            getFileMd5FromServer {
                jsonObject = it
                md5CountDownLatch?.countDown()
            }
            for (i in 0 until fragments.size) {
                val fragment = fragments[i]
                if (fragment is CaltemexViewFrg) {
                    fragment.getFileMd5FromLocal { fileid, md5 ->
                        md5CountDownLatch?.countDown()
                        // An empty local MD5 is not stored, so that file is not compared.
                        if (md5.isNotEmpty()) {
                            md5Map.put(fileid, md5)
                        }
                    }
                }
            }
            md5CountDownLatch?.await(180, TimeUnit.SECONDS)

            // Stops at the first mismatch. A local id missing from the server JSON is compared
            // with "", so local {a: x} against server {} gives false.
            val iterator = md5Map.iterator()
            while (iterator.hasNext() && result) {
                val next = iterator.next()
                val string = JsonUtils.getString(jsonObject, next.key, "")
                if (next.value != string) {
                    PluginLog.i(TAG, "校验失败！\n本地：" + next.value + "\n服务端：" + string)
                    result = false
                }
            }

            PluginLog.i(TAG, "最终MD5校验结果：$result")

            // Runs on a TaskPoolExecutor thread, not the main thread.
            function.invoke(result)
        }
    }

    /**
     * 获取服务端存储的所有文件的md5值
     * result 返回{fileid1=md51,fileid2=md5}
     */
    private fun getFileMd5FromServer(result: (JSONObject) -> Unit) {
        // Joins the non-empty file IDs of sign pages with commas; "f1" and "f2" become "f1,f2"
        // after the trailing comma is removed.
        var fileIds = ""
        fragments.forEach {
            if (it is CaltemexViewFrg) {
                val fileID = it.getNotEmptyFileID()
                if (fileID.isNotEmpty()) {
                    fileIds += fileID + ","
                }
            }
        }
        // 去掉末尾的逗号
        if (fileIds.isNotEmpty()) {
            fileIds = fileIds.removeRange(fileIds.length - 1, fileIds.length)
        }

        var url = parentActivity.mdUrl
        // Makes sure the URL ends with "?" before fileId is appended. With no IDs, the query
        // becomes "fileId=".
        if (!url.endsWith("?")) {
            url += "?"
        }
        url += "fileId=$fileIds"

        TaskPoolExecutor.executor.execute {
            // FileMd5Callback parses the reply and hands the md5 object to result.
            HttpUtils.getContent(url, FileMd5Callback(this, result))
        }
    }

    /**
     * 是否有电局修改的状态
     * @return Boolean
     */
    val isModifyCaltemex: Boolean
        get() {
            // Only sign pages count; web pages are never treated as edited.
            fragments.forEach {
                if (it is CaltemexViewFrg) {
                    if (it.isModifyCaltemex()) {
                        return true
                    }
                }
            }
            return false
        }

    // Returns indices into fragments, not into mJsonArray. It picks edited sign pages, or, after a
    // failed upload, sign pages whose checkFile passes.
    fun isModifyCaltemexFrg(): List<Int> {
        val arrayList = arrayListOf<Int>()
        for (i in 0 until fragments.size) {
            val fragment = fragments.get(i)
            if (fragment is CaltemexViewFrg) {
                if (fragment.isModifyCaltemex() || (hasUploadFialed && fragment.checkFile())) {
                    arrayList.add(i)
                }
            }
        }
        return arrayList
    }

    // Cancel closes without saving, using currentType. Confirm runs the save flow on
    // threadPoolExecutor.
    fun caltemexExitModifyRemding() {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("提示")
        builder.setMessage("签批单已修改，是否需要保存？")
        builder.setNegativeButton("取消") { dialogInterface, i ->
            dialogInterface.dismiss()
            closeActivity(currentType)
        }
        builder.setPositiveButton("确定") { dialogInterface, i ->
            dialogInterface.dismiss()
            threadPoolExecutor?.execute {
                saveCaltemex()
            }
        }
        builder.show()
    }

    // Reports the type to the activity through sendResult, then finishes the host activity.
    fun closeActivity(type: String) {
        PluginLog.i(TAG, "关闭页面：$type")
        parentActivity.sendResult(true, type)
        requireActivity().finish()
    }
}
