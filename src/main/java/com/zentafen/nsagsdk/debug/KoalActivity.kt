/*
 * A debug screen for driving the NSAG SDK by hand. On creation a worker thread asks for VPN
 * permission, initialises the SDK, subscribes to the login, L3 and L4 state streams, and wires the
 * buttons. Each state change updates a status label and is put at the top of an on-screen console
 * through logMessage, which moves to the main thread when needed. Button actions wrapped by
 * setSafeClick run on new threads through runInBackground, which catches failures and shows them
 * as a toast and a console line. Observers added in onCreate are removed in onDestroy.
 */
package com.zentafen.nsagsdk.debug

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import com.zentafen.nsagsdk.LoginState
import com.zentafen.nsagsdk.R
import com.zentafen.nsagsdk.ServiceConfig
import com.zentafen.nsagsdk.VpnState
import com.zentafen.nsagsdk.apiv2.L4VpnState

import app.base.buildReport
import app.logging.LogManager

import torrirex.PasswdLoginParams
import torrirex.NsagSdk
import torrirex.EventObserver
import torrirex.bindView
import torrirex.showToast

import kotlin.concurrent.thread
import kotlin.system.exitProcess

class KoalActivity : Activity() {

    private val tvState1 by bindView<TextView>(R.id.nsag_tv_state_1)
    private val tvState3 by bindView<TextView>(R.id.nsag_tv_state_3)
    private val tvState2 by bindView<TextView>(R.id.nsag_tv_state_2)
    private val btSetHost by bindView<Button>(R.id.nsag_bt_set_host)
    private val btPasswdLogin by bindView<Button>(R.id.nsag_bt_passwd_login)
    private val btStartL3 by bindView<Button>(R.id.nsag_bt_start_l3)
    private val btStopL3 by bindView<Button>(R.id.nsag_bt_stop_l3)
    private val btStartL4 by bindView<Button>(R.id.nsag_bt_start_l4)
    private val btStopL4 by bindView<Button>(R.id.nsag_bt_stop_l4)
    private val swForceLog by bindView<Switch>(R.id.sw_force_log)
    private val btUploadLog by bindView<Button>(R.id.nsag_bt_upload_log)
    private val btShowInfo by bindView<Button>(R.id.nsag_bt_show_info)
    private val btHideEntry by bindView<Button>(R.id.nsag_bt_hide_entry)
    private val tvConsole by bindView<TextView>(R.id.nsag_tv_console)

    /**
     * Observers are kept in fields so that onDestroy can pass the same instances that onCreate
     * added to deleteObserver.
     */
    private val loginStateObserver = EventObserver<LoginState> { onLoginStateChanged(it) }
    private val l3VpnStateObserver = EventObserver<VpnState> { onL3VpnStateChanged(it) }
    private val l4VpnStateObserver = EventObserver<L4VpnState> { onL4VpnStateChanged(it) }

    /**
     * The dialog is built lazily on first show and then reused, so its EditText keeps the last
     * input between openings.
     */
    private val hostDialog by lazy {
        val editText = EditText(this@KoalActivity)
        editText.hint = "如 10.0.230.203:443"
        AlertDialog.Builder(this@KoalActivity)
            .setTitle("请输入网关地址")
            .setCancelable(false)
            .setView(editText)
            .setPositiveButton("ok") { _, _ ->
                val host = editText.text?.toString()
                if (host.isNullOrEmpty()) {
                    this@KoalActivity.showToast("请输入 host")
                } else {
                    runInBackground {
                        val split = host.split(":")
                        val hostName = split.first()
                        val port = if (split.size > 1) split[1].toInt() else 443
                        NsagSdk.setHost(hostName, port, ServiceConfig(ServiceConfig.HostConfig.HostConfigBuilder().build()))
                        logMessage("set host $host")
                    }
                }
            }
            .setNegativeButton("cancel") { _, _ ->

            }
            .create()
    }

    private val loginDialog by lazy {
        val edUsername = EditText(this@KoalActivity)
        val edPassword = EditText(this@KoalActivity)
        edUsername.hint = "请输入用户名"
        edPassword.hint = "请输入密码"
        // The text class is combined with the password variation, because the variation flag alone
        // sets no input class.
        edPassword.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT

        val container = LinearLayout(this@KoalActivity)
        container.orientation = LinearLayout.VERTICAL
        container.addView(edUsername)
        container.addView(edPassword)
        AlertDialog.Builder(this@KoalActivity)
            .setTitle("密码登陆")
            .setCancelable(false)
            .setView(container)
            .setPositiveButton("ok") { _, _ ->
                val username = edUsername.text?.toString()
                val password = edPassword.text?.toString()
                if (username.isNullOrEmpty() || password.isNullOrEmpty()) {
                    this@KoalActivity.showToast("请输入用户名和密码")
                } else {
                    // Login runs on a worker thread, and anything it throws comes back through
                    // runInBackground's toast.
                    runInBackground {
                        NsagSdk.login(PasswdLoginParams(username, password))
                    }
                    logMessage("登陆成功")
                }
            }
            .setNegativeButton("cancel") { _, _ ->

            }
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_koal)

        // Setup runs on a new thread, so UI-only work such as the force-log switch is posted back
        // with runOnUiThread.
        thread {
            title = "nsagsdk-${NsagSdk.sdkVersion()}"
            //初始化 VpnService
            val intent = VpnService.prepare(this@KoalActivity)
            // prepare returns null when VPN permission is already granted. Otherwise the consent
            // screen it returns is launched with request code 0.
            if (intent != null) { //touch the VpnService
                startActivityForResult(intent, 0)
            }
            NsagSdk.init(this@KoalActivity)

            //当前登陆状态
            runCatching {
                NsagSdk.getLoginStateObservable().addObserver(loginStateObserver, true)
            }
            //当前 L3Vpn 状态
            runCatching {
                NsagSdk.getL3VpnModule().stateObservable.addObserver(l3VpnStateObserver, true)
            }
            //当前 L4Vpn 状态
            runCatching {
                NsagSdk.getL4VpnModule().stateObservable.addObserver(l4VpnStateObserver, true)
            }

            // 设置 host
            btSetHost.setOnClickListener {
                hostDialog.show()
            }

            //密码登陆按钮
            btPasswdLogin.setOnClickListener {
                loginDialog.show()
            }

            //启动 L3 vpn 按钮
            btStartL3.setSafeClick {
                NsagSdk.getL3VpnModule().start()
            }

            //停止 L3 vpn 按钮
            btStopL3.setSafeClick {
                NsagSdk.getL3VpnModule().stop()
            }

            //启动 L4 vpn 按钮
            btStartL4.setSafeClick {
                NsagSdk.getL4VpnModule().start()
            }

            //停止 L4 vpn 按钮
            btStopL4.setSafeClick {
                NsagSdk.getL4VpnModule().stop()
            }

            runOnUiThread {
                initForceLogSwitch()
            }
            btShowInfo.setOnClickListener { logInfo() }
            btUploadLog.setSafeClick { uploadLog() }

            btHideEntry.setSafeClick { hideLauncherEntry() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each removal is wrapped on its own, so one failing module does not skip the removals
        // after it.
        runCatching {
            NsagSdk.getLoginStateObservable().deleteObserver(loginStateObserver)
        }
        runCatching {
            NsagSdk.getL3VpnModule().stateObservable.deleteObserver(l3VpnStateObserver)
        }
        runCatching {
            NsagSdk.getL4VpnModule().stateObservable.deleteObserver(l4VpnStateObserver)
        }
    }

    private fun logInfo() {
        logMessage("==================")
        logMessage(buildReport())
        logMessage("==================")
    }

    private fun hideLauncherEntry() {
        // Disabling this component removes its launcher entry without killing the app. It stays
        // disabled until it is re-enabled through PackageManager.
        packageManager.setComponentEnabledSetting(
                ComponentName(this, KoalActivity::class.java),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP)
        finish()
    }

    private fun showRestartDialog() {
        // The switch has already toggled by the time the click listener runs, so checked holds the
        // new value. Cancel restores the old value by inverting it.
        val checked = swForceLog.isChecked
        AlertDialog.Builder(this@KoalActivity)
            .setTitle("重启后生效")
            .setCancelable(false)
            .setPositiveButton("ok") { _, _ ->
                LogManager.setForceFlag(checked)
                // The process exits after 500 ms, so the stored force flag is read on the next
                // launch.
                thread {
                    Thread.sleep(500)
                    exitProcess(0)
                }
            }
            .setNegativeButton("cancel") { _, _ ->
                swForceLog.isChecked = !checked
            }
            .show()

    }

    private fun uploadLog() {
        // When logged in, the upload runs directly on the setSafeClick worker thread. Otherwise
        // the user is asked for an upload code in a dialog built on the UI thread.
        if (NsagSdk.getLoginStateObservable().value == LoginState.Logged) {
            NsagSdk.uploadLog("手动上传")
            logMessage("上传成功")
        } else {
            runOnUiThread {
                showUploadDialog()
            }
        }
    }

    private fun showUploadDialog() {
        val edUserId = EditText(this)
        AlertDialog.Builder(this@KoalActivity)
            .setTitle("请输入上传码")
            .setCancelable(false)
            .setView(edUserId)
            .setPositiveButton("ok") { _, _ ->
                val code: CharSequence = edUserId.text ?: ""
                runInBackground {
                    NsagSdk.uploadLog("手动上传的", code.toString())
                    logMessage("上传成功")
                }
            }
            .setNegativeButton("cancel") { _, _ ->

            }
            .show()
    }

    private fun initForceLogSwitch() {
        swForceLog.isChecked = LogManager.isForceVerbose()
        swForceLog.setOnClickListener { showRestartDialog() }
    }

    /**
     * The newest text goes on top: the view becomes the new message, a newline, then the old
     * contents. For example, old "a" plus new "b" shows "b\na".
     */
    private fun appendConsole(text: String) {
        val beforeText = tvConsole.text.toString()
        tvConsole.text = text
        tvConsole.append("\n")
        tvConsole.append(beforeText)
    }

    private fun logMessage(message: String) {
        // The main thread is detected by its thread name. Any other thread posts the append to the
        // UI thread.
        if (Thread.currentThread().name == "main") {
            appendConsole(message)
        } else {
            runOnUiThread {
                appendConsole(message)
            }
        }
    }

    /**
     * The label update is posted with runOnUiThread, while logMessage chooses its own thread.
     */
    private fun onLoginStateChanged(data: LoginState) {
        runOnUiThread {
            tvState1.text = "SDK: ${data.name}"
        }
        logMessage("SDK: ${data.name}")
    }

    private fun onL3VpnStateChanged(data: VpnState) {
        runOnUiThread {
            tvState2.text = "l3vpn: ${data.name}"
        }
        logMessage("l3vpn: ${data.name}")
    }

    private fun onL4VpnStateChanged(data: L4VpnState) {
        runOnUiThread {
            tvState3.text = "l4vpn: ${data.name}"
        }
        logMessage("l4vpn: ${data.name}")
    }

    /**
     * 设置点击事件, 异常自动捕获
     */
    private fun Button.setSafeClick(block: () -> Unit) {
        // The click arrives on the main thread, but block runs on a new thread, so it may call
        // blocking SDK methods and must post any UI work itself.
        setOnClickListener {
            context.runInBackground(block)
        }
    }

    /**
     * 捕获异常, 统一处理
     */
    private fun Context.runInBackground(block: () -> Unit) {
        // Every call starts a fresh thread. A failure is posted to the main looper for display and
        // its stack trace is also printed to standard error.
        thread {
            runCatching {
                block.invoke()
            }.onFailure {
                Handler(Looper.getMainLooper()).post {
                    // Here this is the receiver Context, which showError uses for the toast.
                    showError(this, it)
                }
                it.printStackTrace()
            }
        }
    }

    private fun showError(context: Context, error: Throwable) {
        // When the exception has no message, its class is shown instead.
        val message = error.message ?: "未知错误: ${error.javaClass}"
        context.showToast(message)
        logMessage(message)
    }
}
