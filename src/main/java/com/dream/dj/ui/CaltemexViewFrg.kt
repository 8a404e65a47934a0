/*
 * Displays one downloaded annotation document inside a CaltemexTabViewActivity tab and lets the
 * user draw, erase, page through it and append blank template pages. onViewCreated builds the
 * controls and calls downloadFile, which checks storage permission and then calls startDownload.
 * When the download completes, initCaltemexContent creates a DJContentView wrapped in a
 * CaltemexWrapper, and WeakFragmentHandler later marks the view initiated and shows the editing
 * controls. With the "islazy" argument, tabs other than position 0 wait for setUserVisibleHint
 * before downloading. The activity drives saving and uploading through saveCaltemex and saveTask,
 * which count down its saveCDL and uploadCDL latches on their normal paths. onDestroy releases the
 * view and deletes the downloaded document and template files.
 */
package com.dream.dj.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.caltemex.showpdf.DJContentView
import com.dream.base.permiss.Node
import com.dream.base.permiss.PermissionHelper
import com.dream.dj.R
import com.dream.dj.util.TaskPoolExecutor
import com.dream.dj.view.ProgressLoadingDialog
import com.dream.dj.view.WaitDialog
import torrirex.CaltemexWrapper
import io.reactivex.disposables.Disposable
import torrirex.FileTransferUtils
import torrirex.DjFileUtil
import torrirex.JsonUtils
import torrirex.PluginLog
import com.dream.base.permiss.PermissionCallback
import torrirex.ToastUtils
import torrirex.TransferCallback
import torrirex.isNotNullAndEmpty
import java.io.File
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import org.json.JSONObject

class CaltemexViewFrg : Fragment(), View.OnClickListener {

    private val TAG: String = "CaltemexViewFrg"

    /**
     * Read from the "islazy" argument; when true, only position 0 downloads in onViewCreated, and
     * the other tabs wait until setUserVisibleHint reports them visible.
     */
    private var isLazy: Boolean = false
    private var position: Int = 0
    private var isVisibleToUser: Boolean = false
    /**
     * Set once a download completes with the file present; setUserVisibleHint uses it to choose
     * between downloading again and only rebuilding the content view.
     */
    private var isDataInitiated: Boolean = false
    /**
     * Set only by WeakFragmentHandler after a message with arg1 1, which means the content view
     * finished opening.
     */
    internal var isViewInitiated: Boolean = false
    private lateinit var jsonObject: JSONObject

    var OPINION_SENT: Boolean = false

    /**
     * Assigned in onCreateView, so any method that reads it must run after that.
     */
    lateinit var parentActivity: CaltemexTabViewActivity
    /**
     * Holds the callback last passed to saveTask; it is lateinit, so reading it before the first
     * saveTask throws.
     */
    lateinit var callback: (Boolean) -> Unit
    private var contentView: DJContentView? = null
    private var caltemexWrapper: CaltemexWrapper? = null
    var isUseFingerWrite: Boolean = false
    /**
     * True when DjFileUtil.isModel("EBEN") matches in initOther; in that case the default write
     * mode does not force finger input.
     */
    private var iSEBEN: Boolean = false

    var isfinishClick: Boolean = false

    /**
     * Comes from "canEdit", which defaults to true; it gates the toolbar, the radio controls and
     * finger-write switching.
     */
    internal var caltemexEditable: Boolean = false
    private var caltemexPageContainer: View? = null
    private var caltemexSettingContainer: LinearLayout? = null
    private var pageView: TextView? = null
    internal var caltemexPen: TextView? = null
    private var caltemex_handwritten_txt: TextView? = null
    private var license: String? = null
    /**
     * Holds the code from verifyLicByIdNew, and is set only when the activity is in offline scan
     * mode.
     */
    var res: Int = 0
    /**
     * Holds the action last chosen for setCurrAction: 4 for handwriting, 0 for viewing and 3 for
     * erasing, as the radio group and toggleCaltemexPen map them.
     */
    var penType: Int = 0
    var strPenText = ""
    var verifyResult: String = ""
    /**
     * penSize and penColor are loaded by initConfig from the "caltemex_info" preferences, with
     * defaults of 6 and black, and applied after the document opens.
     */
    private var penSize: Int = 0
    private var penColor: Int = 0
    internal lateinit var caltemexBar: View
    private var caltemexOpenHandler: Handler? = null
    /**
     * Index into typeArray chosen in the mode dialog; with the list order built in initOther, 0
     * maps to action 4, 1 to action 0 and 2 to action 3.
     */
    private var choiceItemsIndex: Int = 0
    private lateinit var typeArray: Array<String>

    val TYPE_FINISH = "finish"
    val TYPE_SEND = "send"

    //下载文件参数类
    var path = ""
        private set
    /**
     * fileID and fileName are joined as "<fileID>-<fileName>" under workPath + "file/" to name
     * both the downloaded document and its "template-" copy.
     */
    private var fileName: String = ""
    private var fileID: String = ""
    /**
     * Read from "fileUrl", falling back to "url" when that key is empty.
     */
    private lateinit var fileUrl: String
    private var title: String = ""
    private var isSendClick: Boolean = false


    private var uploadUrl = ""
    internal var templatePath: String = ""
    /**
     * When empty, the add-page button stays hidden, so templatePath is never downloaded or merged.
     */
    private var templateUrl: String = ""

    private lateinit var caltemexXFormContent: RelativeLayout

    /**
     * Both disposables are disposed in onDestroy; the download one is also disposed by the
     * progress dialog's cancel button.
     */
    var disposableDownload: Disposable? = null
    var disposableUpload: Disposable? = null
    var mProgressDialog: ProgressLoadingDialog? = null

    internal var isListener = true
    /**
     * Raw "useFingerWrite" value: "true" shows the handwriting toggle, any other non-empty value
     * hides it, and an empty value defers to the activity's notEbenCanedit flag.
     */
    private var useFingerWrite: String = ""
    /**
     * Filled on a worker thread by getFileMd5FromLocal after the download completes; it stays
     * empty until then.
     */
    var originalMD5 = ""


    internal var mRdGroup: RadioGroup? = null

    //顶部手写批注
    private var mTopHandwrittenTxt: TextView? = null

    //***********************      Activity调用Frg      ****************************

    fun confirmClear() {
        // Returns early when detached because the dialog needs a context; only the positive button
        // clears anything, through undoAll.
        if (context == null) return

        val builder = AlertDialog.Builder(context)
        builder.setTitle("提示")
        builder.setMessage("是否清空未保存的意见?")
        builder.setPositiveButton("是") { _, _ -> undoAll() }
        builder.setNegativeButton("否", null)
        builder.show()
    }

    /**
     * Returns the file ID only while the downloaded file exists, and an empty string otherwise, so
     * a tab whose download failed reports no ID.
     */
    fun getNotEmptyFileID(): String {
        return if (!File(path).exists()) {
            ""
        } else {
            fileID
        }
    }

    /**
     * nextPage, previousPage and undo do nothing until initCaltemexContent has created the
     * wrapper.
     */
    fun nextPage() {
        caltemexWrapper?.nextPage()
    }

    fun previousPage() {
        caltemexWrapper?.previousPage()
    }

    fun undo() {
        caltemexWrapper?.undo()
    }

    fun undoAll() {
        caltemexWrapper?.undoAll()
        ToastUtils.showToast(context, "清空成功")
    }

    fun setPen(r: Int, g: Int) {
        // r and g reach setPenAttr in the same positions that initCaltemexContentView uses for
        // penSize and penColor.
        contentView?.setPenAttr(r, g)
    }

    /**
     * Returns false while no wrapper exists, so a tab that never loaded never counts as modified.
     */
    fun isModifyCaltemex(): Boolean {
        if (caltemexWrapper != null) {
            if (caltemexWrapper!!.isModified()) {
                return true
            }
        }
        return false
    }

    fun updateCanEdit(caltemexEditable: Boolean) {
        // caltemexBar is lateinit, so call this only after onViewCreated; it also shows the
        // activity's unified message again through showTips.
        this.caltemexEditable = caltemexEditable
        caltemexBar.visibility = if (this.caltemexEditable) View.VISIBLE else View.GONE
        showTips()
    }

    fun caltemexExitModifyRemding() {
        // Cancel discards the changes and finishes the activity with TYPE_FINISH unless a send is
        // in progress, and it resets both click flags either way; confirm only saves locally and
        // leaves the activity open.
        val builder = AlertDialog.Builder(context)
        builder.setTitle("提示")
        builder.setMessage("签批单已修改，是否需要保存？")
        builder.setNegativeButton("取消") { _, _ ->
            if (!isSendClick) {
                closeActivity(TYPE_FINISH)
            }
            isSendClick = false
            isfinishClick = false
        }
        builder.setPositiveButton("确定") { _, _ -> saveCaltemex() }
        builder.show()

    }

    fun addBlank() {
        // Throws if contentView is null. mergeFile and gotoPage both receive the page count read
        // before the merge, so with 3 pages both get 3.
        contentView!!.run {
            val pageCount = this.pageCount
            this.mergeFile(templatePath, pageCount)
            this.gotoPage(pageCount)
            this.freshClearPDF()
        }
    }

    fun saveTask(callback: (Boolean) -> Unit) {
        this.callback = callback
        // A missing local file counts as success: the callback gets true and the latch is still
        // counted down, so the activity's wait can end.
        if (checkFile()) {
            val map = mutableMapOf<String, String>()

            printLog("saveTask:file.exists=true\npath=$path")

            // Posts the file to uploadUrl with no extra form fields; the boolean "result" in the
            // JSON response becomes the callback value.
            FileTransferUtils.uploadFile(
                uploadUrl, path, map,
                object : TransferCallback {
                    override fun success(body: ResponseBody?) {
                        // A null body counts as a failed upload.
                        val result = if (body != null) {
                            val it = JSONObject(body.string())
                            JsonUtils.getBoolean(it, "result")

                        } else false

                        // In this branch the callback runs before the latch is counted down; in
                        // error the order is reversed.
                        callback(result)
                        parentActivity.uploadCDL?.countDown()
                    }

                    override fun error(msg: String?) {
                        parentActivity.uploadCDL?.countDown()
                        callback(false)
                    }

                    override fun start(bp: Disposable?) {
                        disposableUpload = bp
                    }

                    override fun complete() {

                    }
                }
            )
        } else {
            printLog("saveTask:file.exists=false\npath=$path")
            callback(true)
            parentActivity.uploadCDL?.countDown()
        }
    }

    fun saveCaltemex(): Boolean {
        // Returns false only when save reports false. A missing wrapper or file returns true
        // because there is nothing to save, and saveCDL is counted down in all three branches.
        return if (caltemexWrapper != null && File(path).exists()) {
            if (caltemexWrapper?.save(path) == false) {
                isSendClick = false
                isfinishClick = false
                printLog("签批单本地保存失败！\npath=$path")
                parentActivity.saveCDL?.countDown()
                false
            } else {
                printLog("签批单本地保存成功！\npath=$path")
                parentActivity.saveCDL?.countDown()
                true
            }
        } else {
            if (caltemexWrapper == null) {
                printLog("文件下载失败，点聚未初始化，无需保存")
            } else {
                printLog("本地文件不存在，无需保存")
            }
            parentActivity.saveCDL?.countDown()
            true

        }
    }

    fun closeActivity(type: String?) {
        // Passes the type back under the "TYPE" extra with RESULT_OK; requireActivity throws if
        // the fragment is detached.
        val intent = Intent()
        intent.putExtra("TYPE", type)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()

    }

    fun getFileMd5FromLocal(result: (String, String) -> Unit) {
        // When the file exists, the hash is computed on TaskPoolExecutor and result runs on that
        // worker thread rather than the UI thread; otherwise result runs at once with an empty
        // hash and originalMD5 stays unchanged.
        if (File(path).exists()) {
            TaskPoolExecutor.executor.execute {
                originalMD5 = DjFileUtil.getFileMD5(path)
                printLog("获取本地文件MD5:$originalMD5")
                result(fileID, originalMD5)
            }
        } else {
            printLog("文件不存在，MD5为空")
            result(fileID, "")
        }
    }

    private fun getVerify() {
        // Offline scan verifies the account locally and keeps the code in res. Otherwise the
        // online license answer must equal "ok", ignoring case, or a toast is shown. Loading
        // continues in both cases.
        if (parentActivity.offlineScan) {
            res = contentView!!.verifyLicByIdNew(parentActivity.caltemexAccount)
        } else {
            val loginResult = caltemexWrapper?.getLicOnline(parentActivity.caltemexAccount)
            if (!"ok".equals(loginResult, true)) {
                ToastUtils.showToastOnUIThread(context, "获取签批单功能授权失败")
            }
        }
    }

    private fun initConfig(context: Context?) {
        context?.run {
            val mSharedPreferences = this.getSharedPreferences("caltemex_info", Context.MODE_PRIVATE)
            penColor = mSharedPreferences.getInt("pen_color", Color.BLACK)
            penSize = mSharedPreferences.getInt("pen_size", 6)
            license = mSharedPreferences.getString("licStr", "")
        }
    }

    private fun caltemexAuth() {
        // The login result is only written to the log together with the account, user name, res
        // and license; a failed login does not stop the document from loading.
        val loginResult = caltemexWrapper?.login()

        printLog(
            """
            [CaltemexViewFrg.caltemexAuth()] 
            Feature.CALTEMEX_ACCOUNT=${parentActivity.caltemexAccount}
            ASFApplicationN.USER_NAME=${CaltemexTabViewActivity.userName}
            loginResult:$loginResult
            res:$res
            licStr：$license
            """.trimIndent()
        )
    }

    fun initCaltemexContentView() {
        if (caltemexWrapper != null) {
            getVerify()

            // The fonts folder is passed to the content view only when it exists under workPath.
            val fontFilePath = CaltemexTabViewActivity.workPath + "/fonts/"

            if (File(fontFilePath).exists()) {
                contentView?.setValue("SET_FONTFILES_PATH", fontFilePath)
            }
            // The handler is attached before open(path); it is the WeakFragmentHandler that
            // handles message 10001 and dismisses the loading dialog.
            contentView?.setMyhandler(caltemexOpenHandler)
            caltemexWrapper?.run {
                open(path)
                // Editable documents start in action 4, the same value toggleCaltemexPen uses for
                // handwriting. Finger input is forced on when the default write mode is set on a
                // non-EBEN device, forced off when getNotEbenCanedit() is false, and otherwise
                // follows isUseFingerWrite.
                if (caltemexEditable) {

                    //如果开启默认手写模式且不是EBEN就应该直接进入手写模式

                    if (parentActivity.notEbenCanedit) {
                        if (parentActivity.defaultWriteMode && !iSEBEN) {
                            contentView?.setUseFingerWrite(true)
                        } else {
                            contentView?.setUseFingerWrite(isUseFingerWrite)
                        }
                    } else {
                        contentView?.setUseFingerWrite(false)
                    }


                    setCurrAction(4)
                }
            }
            // Pen zoom, size, colour and maximum zoom are applied after the document opens and the
            // edit mode is chosen.
            contentView?.setValue("SET_PENNOTE_ZOOM", "80")
            contentView?.setPenAttr(penSize, penColor)
            contentView?.setMaxZoom(10f)

            caltemexAuth()
        } else {
            System.err.println("[initCaltemexContentView] caltemexWrapper is null")
        }
    }

    internal fun toggleCaltemexPen(switch: Boolean) {
        // Index 0 selects action 4 and index 2 selects action 3, and both show the settings
        // container; any other index (1) selects action 0 and leaves the container as it was.
        if (choiceItemsIndex == 0) {
            penType = 4
            caltemexSettingContainer?.visibility = View.VISIBLE

        } else if (choiceItemsIndex == 2) {
            penType = 3
            caltemexSettingContainer?.visibility = View.VISIBLE

        } else {
            penType = 0
        }

        strPenText = typeArray[choiceItemsIndex]
        // The action and the label change only once contentView exists; before that only penType
        // and strPenText change.
        contentView?.run {
            caltemexWrapper?.setCurrAction(penType)
            caltemexPen?.text = strPenText
        }
        // switch only controls whether a toast confirms the new mode.
        if (switch) {
            ToastUtils.showToastOnUIThread(context, "已进入${strPenText}状态")
        }
    }

    private fun showTypeSwitch() {
        // Picking an item only stores choiceItemsIndex; the mode is applied when the user
        // confirms, through toggleCaltemexPen(true).
        val builder = AlertDialog.Builder(context)
            .setTitle("切换模式")
            .setIcon(android.R.drawable.ic_dialog_info)
            .setSingleChoiceItems(typeArray, choiceItemsIndex) { _, i ->
                choiceItemsIndex = i
            }
            .setPositiveButton("确定") { _, _ ->
                toggleCaltemexPen(true)
            }
            .setNegativeButton("取消", null)
        val dialog = builder.create()
        dialog.show()
    }

    //***********************      FRG初始化      ****************************

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.frg_caltemex_view, null)

        // Created here because initCaltemexContentView later hands this handler to the content
        // view.
        caltemexOpenHandler = WeakFragmentHandler(this)

        // The host activity must be a CaltemexTabViewActivity, or this cast throws.
        parentActivity = (activity as CaltemexTabViewActivity)

        // Has to run before onViewCreated, which reads templateUrl, useFingerWrite and position.
        initParameters()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the loading dialog must exist before a download shows it, initSignXForm
        // finds caltemexPen before initCaltemexXForm hides it, and initOther fills typeArray.
        initLoading()
        initSignXForm(view)
        initCaltemexXForm(view)
        initCaltemexView()
        initOther()
        if (isLazy && position != 0) {
            return
        }

        //文件下载
        downloadFile()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Position 0 never loads here, only from onViewCreated. A visible lazy tab downloads if no
        // file is ready yet; if the download finished but no success message arrived, it builds a
        // new content view.
        this.isVisibleToUser = isVisibleToUser
        if (isLazy) {
            if (isVisibleToUser && position != 0) {
                if (!isDataInitiated) {
                    downloadFile()
                } else if (!isViewInitiated) {
                    initCaltemexContent()
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The wrapper is destroyed and the view saved and released before the document and
        // template files are deleted; pending handler messages are dropped so none reach this
        // fragment afterwards.
        caltemexWrapper?.destroy()
        contentView?.saveFile("")
        contentView?.disposeResource()
        contentView = null
        disposableDownload?.dispose()
        DjFileUtil.deleteFile(path)
        DjFileUtil.deleteFile(templatePath)
        disposableUpload?.dispose()

        caltemexOpenHandler?.removeCallbacksAndMessages(null)
        caltemexOpenHandler = null

        super.onDestroy()
    }

    private fun initSignXForm(view: View) {
        // Sets up the bottom toolbar; its buttons all route to onClick.
        caltemexBar = view.findViewById(R.id.xform_titlebar_caltemex)
        caltemexPageContainer = view.findViewById(R.id.caltemex_page_container)
        caltemexSettingContainer = view.findViewById(R.id.caltemex_setting_container)

        val penSetting = view.findViewById<TextView>(R.id.caltemex_pan_setting)
        penSetting.text = "笔锋"

        //底部批注工具类
        view.findViewById<View>(R.id.look_over).visibility = View.GONE
        view.findViewById<View>(R.id.caltemex_undo).setOnClickListener(this)
        view.findViewById<View>(R.id.caltemex_clear).setOnClickListener(this)
        view.findViewById<View>(R.id.caltemex_setting).setOnClickListener(this)
        penSetting.setOnClickListener(this)
        view.findViewById<View>(R.id.caltemex_previous_page).setOnClickListener(this)
        view.findViewById<View>(R.id.caltemex_next_page).setOnClickListener(this)
        caltemexPen = view.findViewById(R.id.caltemex_pen)
        caltemexPen!!.setOnClickListener(this)
        pageView = view.findViewById(R.id.caltemex_page_view)
        caltemexXFormContent = view.findViewById(R.id.caltemex_xform_content)

    }

    private fun initCaltemexXForm(view: View) {
        //添加空白页
        if (templateUrl.isNotEmpty()) {
            // The add-page button appears only when a template URL was supplied.
            view.findViewById<TextView>(R.id.caltemex_addPage).run {
                setOnClickListener(this@CaltemexViewFrg)
                visibility = View.VISIBLE
            }
        }
        //顶部控件 手写批注类
        if (useFingerWrite.isNotNullAndEmpty()) {
            if ("true" == useFingerWrite) {
                caltemex_handwritten_txt = view.findViewById<TextView>(R.id.caltemex_handwritten_txt).run {
                    visibility = View.VISIBLE
                    setOnClickListener(this@CaltemexViewFrg)
                    this
                }
            }
        } else {
            if (parentActivity.notEbenCanedit) {
                caltemex_handwritten_txt = view.findViewById<TextView>(R.id.caltemex_handwritten_txt).run {
                    visibility = View.VISIBLE
                    setOnClickListener(this@CaltemexViewFrg)
                    this
                }
            }
        }
        mRdGroup = view.findViewById(R.id.rd_group)
        // handWrite maps to action 4, look_over to 0 and any other button to 3. The choice is
        // applied through the wrapper, and the hidden pen label is updated too so both controls
        // stay in step.
        mRdGroup?.setOnCheckedChangeListener { radioGroup, id ->
            if (radioGroup.checkedRadioButtonId == R.id.handWrite) {
                penType = 4
                caltemexSettingContainer!!.visibility = View.VISIBLE
                strPenText = "手写模式"
            } else if (radioGroup.checkedRadioButtonId == R.id.look_over) {
                penType = 0
                strPenText = "查看模式"
            } else {
                penType = 3
                caltemexSettingContainer!!.visibility = View.VISIBLE
                strPenText = "擦除模式"
            }

            caltemexWrapper?.setCurrAction(penType)
            caltemexPen?.text = strPenText

            ToastUtils.showToast(activity, "已进入${strPenText}状态")
        }

        // The radio group replaces the pen label; WeakFragmentHandler repeats this after a
        // successful open.
        caltemexPen!!.visibility = View.GONE
        mRdGroup?.visibility = View.VISIBLE
    }

    private fun initParameters() {
        if (context != null) {
            if (title.isNotNullAndEmpty()) {
                val name = title.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[0]
                title = name
            }
            // Missing arguments throw at bundle!!, and a missing or non-JSON "DATA" makes
            // JSONObject throw, so the host must supply both.
            val bundle: Bundle? = arguments
            val data: String? = bundle?.getString("DATA", "")
            isLazy = bundle!!.getBoolean("islazy", false)
            position = bundle.getInt("position")

            jsonObject = JSONObject(data)

            fileUrl = JsonUtils.getString(jsonObject, "fileUrl", "")
            if (fileUrl.isEmpty()) {
                fileUrl = JsonUtils.getString(jsonObject, "url", "")
            }

            uploadUrl = JsonUtils.getString(jsonObject, "uploadUrl", "")
            templateUrl = JsonUtils.getString(jsonObject, "templateUrl", "")
            fileName = JsonUtils.getString(jsonObject, "fileName", "")
            fileID = JsonUtils.getString(jsonObject, "fileID", "")
            // Documents are editable unless "canEdit" is explicitly false.
            caltemexEditable = JsonUtils.getBoolean(jsonObject, "canEdit", true)
            useFingerWrite = JsonUtils.getString(jsonObject, "useFingerWrite")
        }
    }

    private fun initCaltemexView() {
        if (context != null) {

            // The listener clears isListener on the first pre-draw and always returns true, so
            // drawing goes on.
            caltemexXFormContent.viewTreeObserver.addOnPreDrawListener {
                if (isListener) {
                    isListener = false
                }
                true
            }
        }
    }

    private fun initOther() {
        OPINION_SENT = false

        if (DjFileUtil.isModel("EBEN")) {
            iSEBEN = true
        }
        // The order of this list fixes the index-to-action mapping in toggleCaltemexPen and the
        // default selection in the mode dialog.
        val list = ArrayList<String>()
        list.add("手写模式")
        list.add("查看模式")
        list.add("擦除模式")
        typeArray = list.toTypedArray()
    }

    fun initLoading() {
        // The cancel button closes the dialog and disposes the running download.
        mProgressDialog = ProgressLoadingDialog(context)
        mProgressDialog?.run {
            setMessage("正在下载，请稍候...")
            setProgress(0)
            setCancelText("取消下载")
            setOnCancelClickListener {
                dismiss()
                disposableDownload?.dispose()
            }
        }
    }

    //***********************          点聚框架初始化            ****************************

    private fun initCaltemexContent() {
        // Does nothing once the fragment is detached.
        if (context == null) return

        initConfig(context)

        // Each call creates a new view and wrapper; the view goes in at index 0 of the
        // RelativeLayout, so it is drawn beneath the container's other children.
        contentView = DJContentView(context)
        caltemexWrapper = CaltemexWrapper(contentView)

        caltemexXFormContent.addView(contentView, 0)

        initCaltemexContentView()
    }

    //***********************          addOnClick                     ***************************

    override fun onClick(v: View) {
        if (v.id == R.id.caltemex_undo) {
            undo()
        } else if (v.id == R.id.caltemex_clear) {
            confirmClear()
        } else if (v.id == R.id.caltemex_previous_page) {
            previousPage()
        } else if (v.id == R.id.caltemex_next_page) {
            nextPage()
        } else if (v.id == R.id.caltemex_pen) {
            showTypeSwitch()
        } else if (v.id == R.id.caltemex_pan_setting) {
            // The chosen size and colour go to the activity's setPen, not straight to this
            // fragment.
            PenSettingDialog(context, contentView, object : PenSettingDialog.PenSettingCallback {
                override fun callback(penSize: Int, color: Int) {
                    parentActivity.setPen(penSize, color)
                }
            })
                .showDialog()
        } else if (v.id == R.id.caltemex_addPage) {

            // The template is downloaded only once; after that the existing file is merged at
            // once. TemplateDownloadCallback merges on success and closes the wait dialog on
            // complete.
            if (!File(templatePath).exists()) {
                val waitDialog = WaitDialog()
                waitDialog.show(requireActivity().supportFragmentManager, "template")

                val poolExecutor = ThreadPoolExecutor(
                    0, Int.MAX_VALUE,
                    60L, TimeUnit.SECONDS,
                    SynchronousQueue()
                )

                FileTransferUtils.downloadFile(
                    templateUrl, templatePath,
                    TemplateDownloadCallback(waitDialog, this)
                )
            } else {
                addBlank()
            }
        } else if (v.id == R.id.caltemex_handwritten_txt) {
            switchWriteMode()
        }
    }

    fun switchWriteMode() {
        // Each label shows the mode a tap switches to, not the current mode.
        isUseFingerWrite = !isUseFingerWrite
        if (isUseFingerWrite) {
            caltemex_handwritten_txt?.text = "切换笔写"
            mTopHandwrittenTxt?.text = "笔写"
        } else {
            caltemex_handwritten_txt?.text = "切换手写"
            mTopHandwrittenTxt?.text = "手写"
        }

        switchWriteCaltemexValue(isUseFingerWrite)
    }

    fun switchWriteCaltemexValue(switch: Boolean) {
        // Does nothing for read-only documents. Otherwise it also forces action 4 and refreshes
        // the page, so switching the input type leaves erase or view mode.
        if (caltemexEditable) {
            contentView?.setUseFingerWrite(switch)
            caltemexWrapper?.setCurrAction(4)
            contentView?.freshClearPDF()
        }
    }

    //***********************          tools                  ***************************

    fun checkFile(): Boolean {
        val file = File(path)
        return file.exists()
    }

    fun printLog(msg: String) {
        // Every line is prefixed with the file ID so that logs from several tabs can be told
        // apart.
        PluginLog.i(TAG, "fileID=$fileID\n$msg")
    }

    //***********************          文件下载部分               **********************

    private val storageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (!Environment.isExternalStorageManager()) ToastUtils.showToast(
            requireContext(),
            "权限获取失败"
        ) else startDownload()
    }

    fun downloadFile() {
        // From API 30 on, all-files access is needed: without it the settings screen opens, and
        // storageLauncher starts the download only if access was then granted. Older versions ask
        // for WRITE_EXTERNAL_STORAGE through permissionCallback.
        if (context == null) return

        //判断是否有读写权限
        if (Build.VERSION.SDK_INT >= 30) {
            if (!Environment.isExternalStorageManager()) {
                // 请求权限
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.data = Uri.parse("package:" + requireContext().packageName)
                storageLauncher.launch(intent)
            } else {
                startDownload()
            }
        } else
            PermissionHelper.request(
                context,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                permissionCallback
            )
    }

    var permissionCallback: PermissionCallback = object : PermissionCallback {
        override fun onPermissionGranted() {
            startDownload()
        }

        override fun onPermissonReject(rejectPermissons: Array<String>) {
            val builder = StringBuilder()
            builder.append("我们需要的权限:\n\n")
            // Numbers each rejected permission: for two rejections the text reads "1、<reason>；"
            // then "2、<reason>。". A permission without a known reason gets only its number.
            for (i in rejectPermissons.indices) {
                builder.append((i + 1).toString() + "、")
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE == rejectPermissons[i]) {
                    builder.append("下载文件需要读写外部存储空间的权限")
                } else if (Manifest.permission.READ_PHONE_STATE == rejectPermissons[i]) {
                    builder.append("使用签批需要获取设备信息权限")
                }
                if (i == rejectPermissons.size - 1) {
                    builder.append("。")
                } else {
                    builder.append("；")
                }
                builder.append("\n")
            }

            builder.append("\n被设为禁止,请到设置里开启权限")
            PermissionHelper.showDialog(
                context as Activity?, builder.toString(),
                context!!.getString(R.string.dialog_cancel),
                "去设置"
            ) { anInterface, _ ->
                anInterface.dismiss()
                PermissionHelper.startSettingsActivity(context)
            }
        }

        override fun shouldShowRational(
            requestBean: Node,
            rationalPermissons: Array<String>,
            before: Boolean
        ) {
            // After the explanation is dismissed, the same request is made again.
            PermissionHelper.showDialog(
                context as Activity?,
                "手写签批需要获取存储权限、读取设备信息权限！"
            ) { anInterface, _ ->
                anInterface.dismiss()
                PermissionHelper.requestAgain(context, requestBean)
            }
        }
    }

    fun startDownload() {
        // Only the first tab shows download progress.
        if (position == 0)
            mProgressDialog?.show()

        val downloadDir = File(CaltemexTabViewActivity.workPath + "file/")
        val downloadPath = CaltemexTabViewActivity.workPath + "file/" + fileID + "-" + fileName
        // Rejects paths that leave the download folder: fileID "../a" with fileName "b.pdf" gives
        // workPath + "file/../a-b.pdf", which resolves to workPath + "a-b.pdf", outside file/, so
        // nothing is downloaded and path stays unset.
        if (!File(downloadPath).canonicalPath.startsWith(downloadDir.canonicalPath + File.separator)) {
            printLog("文件路径不在下载目录内\npath=$downloadPath")
            mProgressDialog?.dismiss()
            ToastUtils.showToastOnUIThread(context, "签批单下载失败！")
            return
        }
        path = downloadPath
        templatePath = CaltemexTabViewActivity.workPath + "file/template-" + fileID + "-" + fileName
        FileTransferUtils.downloadFile(fileUrl, path, object : TransferCallback {
            override fun start(bp: Disposable?) {
                disposableDownload = bp
            }

            override fun success(body: ResponseBody?) {

            }

            override fun progress(percent: Int) {
                // Progress is drawn on the UI thread, and the dialog closes at 100 percent.
                requireActivity().runOnUiThread {
                    mProgressDialog?.setProgress(percent)
                    if (percent == 100) {
                        mProgressDialog?.dismiss()
                    }
                }
            }

            override fun error(msg: String?) {
                ToastUtils.showToastOnUIThread(context, "签批单下载失败！")
                mProgressDialog?.dismiss()
            }

            override fun complete() {
                // The document is opened here rather than in success, and only if the file exists;
                // isDataInitiated is set before initCaltemexContent.
                showTips()
                if (File(path).exists()) {
                    if (originalMD5.isEmpty()) {
                        getFileMd5FromLocal { _, md5 ->
                            printLog("文件初始MD5：$md5")
                        }
                    } else {
                        printLog("文件初始MD5：${originalMD5}")
                    }

                    isDataInitiated = true
                    mProgressDialog?.setMessage("正在加载，请稍候...")
                    initCaltemexContent()
                } else {
                    mProgressDialog?.dismiss()
                    ToastUtils.showToastOnUIThread(context, "签批单下载失败！")
                }
            }
        })
    }

    private fun showTips() {
        // Only the first tab shows the activity's unifyMessage, in a dialog that cannot be
        // cancelled and that closes the progress dialog first.
        if ((position == 0) && (parentActivity.unifyMessage.isNotNullAndEmpty())) {
            mProgressDialog?.dismiss()
            val builder = AlertDialog.Builder(context)
            builder.setTitle("提示")
            builder.setMessage(parentActivity.unifyMessage)
            builder.setCancelable(false)
            builder.setNegativeButton("确定", DismissOnClickListener())
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

}
