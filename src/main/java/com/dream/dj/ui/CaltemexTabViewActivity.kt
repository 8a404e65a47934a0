/*
 * Hosts one CaltemexTabViewFrg in R.id.content and sets it up from a JSON string passed in the
 * launching Intent's "DATA" extra. onCreate reuses a fragment that the fragment manager restored,
 * or creates a new one, then parses the JSON into instance fields and companion fields. It applies
 * FLAG_SECURE if asked, inflates the layout, and adds the fragment only when none was restored.
 * Results go back through sendResult, either to the companion mCallback or as a broadcast.
 * mHandler and timeOutHandler are shared by showLoading, onNewIntent and onDestroy; the latter two
 * cancel the pending loading timeout.
 */
package com.dream.dj.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.dream.dj.R
import com.dream.dj.view.WaitDialog
import torrirex.JsonUtils
import torrirex.PluginLog
import com.dream.dj.ui.ResultCallback
import torrirex.ToastUtils
import java.util.concurrent.CountDownLatch
import org.json.JSONArray
import org.json.JSONObject

open class CaltemexTabViewActivity : AppCompatActivity() {
    private var fragment: CaltemexTabViewFrg? = null
    val TAG = "CaltemexTabViewActivity"
    var loadingDialog: WaitDialog? = null

    var defaultWriteMode = false//默认笔模式

    /**
     * Assigned only in InitParams, so reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var jsonObject: JSONObject
    var sendModifyShowTips = false
    /**
     * Set true when showLoading arms its timeout; cleared when the timeout fires or a new intent
     * arrives, so a late runnable does nothing.
     */
    var timeOutHandler = false
    var mHandler: Handler? = null
    var saveCDL: CountDownLatch? = null

    var uploadCDL: CountDownLatch? = null

    companion object {
        val RESULT_CODE = 164
        /**
         * Companion fields are shared by every instance and are overwritten each time InitParams
         * runs.
         */
        @JvmField var caltemexKey = ""
        @JvmField var userName = ""
        var mCallback: ResultCallback? = null;
        @JvmField var workPath = ""
        var screenshots = false
        var externalStorage = false
        var instance: CaltemexTabViewActivity?=null

        /**
         * When a callback is stored here, sendResult calls it instead of sending a broadcast.
         */
        fun setCallBackResult(callback: ResultCallback){
            mCallback = callback;
        }

    }
    var logUrl = ""
    var notEbenCanedit = false
    var offlineScan = false
    var caltemexAccount = ""//点聚验证账号
    var checkFileMd5 = true
    var mdUrl = ""
    var secondOpen = false
    var unifyMessage  = ""
    /**
     * Filled from the "tab" array, while mainButtons comes from "mainButtons"; both are lateinit
     * and set only by InitParams.
     */
    lateinit var mJsonArray:JSONArray
    lateinit var mainButtons:JSONArray
    /**
     * Reads the current intent, so onNewIntent calls setIntent before calling this again;
     * malformed DATA makes the JSONObject constructor throw.
     */
    private fun InitParams() {
        val caltemexData = intent.getStringExtra("DATA")
        secondOpen = intent.getBooleanExtra("secondOpen", false)
        jsonObject = JSONObject(caltemexData)
        caltemexKey = JsonUtils.getString(jsonObject, "keyId", "123")
        screenshots = JsonUtils.getBoolean(jsonObject, "screenshots", false)
        externalStorage = JsonUtils.getBoolean(jsonObject, "externalStorage", true)
        workPath = if (externalStorage) {
            getExternalFilesDir("mcsy")?.absolutePath.toString()
        } else {
            //内置文件路径
            filesDir.absolutePath + "/mcsy/"
        }
        caltemexAccount = JsonUtils.getString(jsonObject, "djAccount", "")
        userName = JsonUtils.getString(jsonObject, "userName", "admin")
        val closeCaltemex = JsonUtils.getBoolean(jsonObject, "closeCaltemex", false)
        notEbenCanedit = JsonUtils.getBoolean(jsonObject, "notEbenCanedit", false)
        offlineScan = JsonUtils.getBoolean(jsonObject, "offlineScan", false)
        checkFileMd5 = JsonUtils.getBoolean(jsonObject, "checkFileMd5", false)
        unifyMessage = JsonUtils.getString(jsonObject, "unifyMessage", "")
        //发送批注通知提示
        sendModifyShowTips = JsonUtils.getBoolean(jsonObject, "sendModifyShowTips", false)
        //插件日志上传地址
        logUrl = JsonUtils.getString(jsonObject, "logUrl", "")
        //文档校验地址
        mdUrl = JsonUtils.getString(jsonObject, "mdUrl", "")
        mainButtons = JsonUtils.getJSONArray(jsonObject, "mainButtons")
        mJsonArray = JsonUtils.getJSONArray(jsonObject,"tab")

        // finish() does not stop onCreate, which still inflates the layout and adds the fragment
        // after the "finish" result is sent.
        if (closeCaltemex) {
            sendResult(true, "finish")
            finish()
        }
    }
    /**
     * The dialog is created once and reused; isAdded stops a second show call on a dialog that is
     * already attached.
     */
    fun showLoading(tag: String, isTimeOutDialog:Boolean = false) {
        if (loadingDialog == null) {
            loadingDialog = WaitDialog().apply {
                isCancelable = true
            }
        }
        if(!loadingDialog!!.isAdded) loadingDialog?.show(supportFragmentManager, tag)
        if (mHandler == null) {
            mHandler = Handler(Looper.getMainLooper())//不设置为主线程会异常
        }
        if (isTimeOutDialog) {
            timeOutHandler = true
            // Drops any earlier pending timeout, so a repeated call restarts the 15 000 ms window
            // instead of stacking runnables.
            mHandler?.removeCallbacksAndMessages(null)
            mHandler?.postDelayed(Runnable {
                if (timeOutHandler) {
                    if (loadingDialog != null && loadingDialog!!.isShowing) {
                        ToastUtils.showToastOnUIThread(
                            this@CaltemexTabViewActivity,
                            "请求超时！请检查网络后重试！"
                        )
                        loadingDialog?.dismiss()
                        timeOutHandler = false
                    }
                }
            }, 15 * 1000)
        }
    }
    /**
     * Runs after InitParams because it reads screenshots; FLAG_SECURE stops screenshots and screen
     * recording of this window.
     */
    private fun initAct() {
        if (screenshots) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event)
    }

    /**
     * fragment is non-null here because onCreate assigns it before calling this.
     */
    private fun initView() {
        val fragmentManager = supportFragmentManager
        // 开启事务:
        val transaction = fragmentManager.beginTransaction()
        // 添加:
        transaction.add(R.id.content, fragment!!)
        // 提交事务:
        transaction.commit()
    }

    /**
     * Back is handed to the fragment's back(), so this activity never closes itself on back.
     */
    override fun onBackPressed() {
        fragment?.back()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager has already re-added the old fragment; reusing it
        // keeps a second copy from being added.
        val restored = supportFragmentManager.findFragmentById(R.id.content) as? CaltemexTabViewFrg
        fragment = restored ?: CaltemexTabViewFrg()
        InitParams()
        initAct()
        setContentView(R.layout.dj_activity_content)
        if (restored == null) initView()
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                fragment?.back()
            }
        })
    }

    /**
     * Cancels the timeout runnable so it cannot toast or dismiss a dialog after the activity is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        PluginLog.flush()
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // secondOpen still holds the value from the earlier intent, so these intents are ignored
        // completely.
        if (secondOpen) return
        PluginLog.i(TAG, "onNewIntent：" + intent.getStringExtra("DATA"));
        setIntent(intent);
        timeOutHandler = false
        mHandler?.removeCallbacksAndMessages(null)
        loadingDialog?.dismiss()
        InitParams()
        fragment?.updateState()
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
        super.onPointerCaptureChanged(hasCapture)
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Types "send", "back" and "finish" replace msg with fixed text; any other type keeps the
     * caller's msg. For example, sendResult(true, "finish") produces
     * {"message":"caltemexFileClose","result":true,"type":"finish"}.
     */
    fun sendResult(result: Boolean, type: String,  msg: String = "") {
        var msg = msg
        PluginLog.flush()
        if ("send" == type) {
            msg = "caltemexUploadSuccess"
        } else if ("back" == type) {
            msg = "caltemexBackSuccess"
        } else if ("finish" == type) {
            msg = "caltemexFileClose"
        }
        val data = JSONObject()
        JsonUtils.put(data, "message", msg)
        JsonUtils.put(data, "result", result)
        JsonUtils.put(data, "type", type)

        if (mCallback != null) {
            mCallback?.result(data)
        } else {
            // If there is no callback and secondOpen is true, the result is only logged.
            if (!secondOpen){
                val intent = Intent()
                intent.putExtra("DATA", data.toString())
                intent.action = "com.dream.dj.plugin.CaltemexReciver"
                sendBroadcast(intent)
            }
        }
        PluginLog.i(TAG, "pluginResult:" + data)
    }

    /**
     * Does nothing while fragment is null.
     */
    fun setPen(penType: Int, penWidth: Int) {
        fragment?.syncPenSetting(penType, penWidth)
    }
}
