/*
 * Acts as a login plugin that first brings up a VPN and then runs a CA login, reporting each
 * outcome to the host's PluginCallback. init copies service settings into KoalConstants and sets
 * up CaManager. loginStart registers with EventBus, keeps the Activity weakly, and either connects
 * with stored VPN credentials or opens the settings screen. VPN progress arrives as EventBusModel
 * events in getEvent, which starts the CA login on "CONNECTED", reports errors, and forwards login
 * data as parsed JSON. execute dispatches named commands such as settings, password change and
 * logout.
 */
package com.dream.ngm_municipality.koal

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Handler
import android.os.Looper
import cn.jalroren.axchat.base.IMLoginPlugin
import com.alibaba.fastjson.JSON
import com.dream.ngm_municipality.koal.ui.VPNChangePasswordActivity
import com.dream.ngm_municipality.koal.ui.VPNSettingActivity
import torrirex.CaManager
import torrirex.ConfigUtil
import torrirex.EventBusModel
import torrirex.KoalConstants
import torrirex.LoadingDialog
import torrirex.PluginLog
import torrirex.ObjectUtil
import torrirex.PluginCallback
import torrirex.ResultUtil
import torrirex.SpUtils
import torrirex.ToastUtils
import torrirex.VpnManager
import java.lang.ref.WeakReference
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KoalPlugin : IMLoginPlugin{
    /**
     * Every result is sent here; loginStart replaces it when given a non-null callback, and
     * execute always replaces it, even with null, so later events report to whichever callback was
     * set last.
     */
    private var mPluginCallBack: PluginCallback? = null
    /**
     * Holds the Activity passed to loginStart without keeping it alive; getEvent reads it to start
     * screens or the CA login.
     */
    private lateinit var weakReference: WeakReference<Activity>
    val TAG = "KoalPlugin"

    companion object{
        /**
         * Set to the instance in loginStart and cleared in onDestroy.
         */
        var koalPlugin: KoalPlugin? = null
    }

    override val name: String get() {
        return "koalNsagVpnAndCaPlugin"
    }

    /**
     * context must be an Activity, because the cast below throws ClassCastException otherwise.
     */
    override fun loginStart(context: Context, p: Map<String, Any>?, pluginCallBack: PluginCallback?) {
        super.loginStart(context, p, pluginCallBack)
        koalPlugin = this
        // EventBus rejects a second registration of the same subscriber, so repeated loginStart
        // calls check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        weakReference = WeakReference(context as Activity)
        // With a null callback the instance is still registered and the Activity stored, but no
        // login is started.
        if (pluginCallBack != null) {
            mPluginCallBack = pluginCallBack
            login(context, pluginCallBack)
        }
    }

    private fun login(context: Context, pluginCallBack: PluginCallback) {
        vpnConnectCheck(context, pluginCallBack)
    }

    /**
     * A null or unknown command does nothing beyond replacing the callback with c.
     */
    override fun execute(context: Context, v: String?, p: Map<String, Any>?, c: PluginCallback?) {
        super.execute(context, v, p, c)
        mPluginCallBack  = c
        if (v != null) {
            when(v){
                "loginSetting" -> {
                    // 设置页
                    VPNSettingActivity.startActivity(context,mPluginCallBack)
                }
                "caShowChangePwdDialog" -> {
                    CaManager.getInstance().setShowChangePwdDialog(context)
                    pluginCallBack(true,"ca 显示修改密码提示框成功")
                }
                "goChangeVPNPassword" -> {
                    context.startActivity(Intent(context, VPNChangePasswordActivity::class.java))
                    pluginCallBack(true,"调用changeVPNPassword成功")
                }
                "logout" -> {
                    //统一认证退出
                    CaManager.getInstance().logout {
                        // it is the CA logout result. On success the stored VPN credentials are
                        // emptied, so the next vpnConnectCheck finds no username or password and
                        // opens the settings screen.
                        if (it) {
                            VpnManager.getInstance().logout()
                            SpUtils.putData("KOAL_CA_AND_NSAG_VPN_CHECKED", false)
                            SpUtils.putData("KOAL_CA_AND_NSAG_VPN_USER_NAME", "")
                            SpUtils.putData("KOAL_CA_AND_NSAG_VPN_PASSWORD", "")
                            SpUtils.putData("KOAL_CA_AND_NSAG_CA_LOGOUT", true)
                            //切换统一账号关闭密码登录及自动登陆
                            SpUtils.putData("KOAL_CA_AND_NSAG_CA_PS_CHECKED_BOX", false)
                            SpUtils.putData("KOAL_CA_AND_NSAG_CA_AUTO_CHECKED", false)
                            SpUtils.putData("KOAL_CA_AND_NSAG_CA_PS_CHECKED", "")
                            // Success is reported on the main thread 500 ms after the stored
                            // values are written.
                            Handler(Looper.getMainLooper()).postDelayed({
                                pluginCallBack(true,"统一认证退出成功！")
                            }, 500)
                        } else {
                            ToastUtils.showToastOnUIThread(context, "统一认证退出失败！")
                            pluginCallBack(false, "统一认证退出失败！")
                        }
                    }
                }
                else -> {

                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on to VpnManager so the consent request that vpnConnect starts with
        // REQUEST_VPN can complete.
        VpnManager.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        PluginLog.flush()
        // After this getEvent receives no more events.
        EventBus.getDefault().unregister(this)
        koalPlugin = null
    }

    /**
     * Runs on the main thread because it dismisses the dialog and starts Activities; names not
     * listed below are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(eventBusModel: EventBusModel) {
        PluginLog.i(TAG, "getEvent:  Name: "+eventBusModel.name+"   value : "+eventBusModel.value)
        
        when(eventBusModel.name){

            "KOAL_NSAG_SUCCESS_SPLASH" ->{
                // Any VPN outcome closes the loading dialog shown in vpnConnect.
                LoadingDialog.getInstance().dismiss()
                when(eventBusModel.value){
                    "CONNECTED" -> {
                        // A destroyed or finishing Activity cannot host the CA login, so the event
                        // is dropped without a callback.
                        if (weakReference.get()?.isDestroyed == true || weakReference.get()?.isFinishing == true) return
                        weakReference.get()?.let { koalCaUikitLogin(it) }
                    }
                    "DISCONNECTED" -> {
                    }
                    "CONNECT_EXCEPTION" -> {
                        // The failure is reported before the Activity check, so the host hears of
                        // it even when the settings screen cannot be opened.
                        pluginCallBack(false,"connect_exception")
                        if (weakReference.get()?.isDestroyed == true || weakReference.get()?.isFinishing == true) return
                        weakReference.get()?.let { VPNSettingActivity.startActivity(it, mPluginCallBack) }
                    }

                    "START_FAILED" -> {
                        pluginCallBack(false,"start_failed")
                    }

                    "LOGIN_EXCEPTION" -> {
                        pluginCallBack(false,"login_exception")
                        weakReference.get()?.let { VPNSettingActivity.startActivity(it, mPluginCallBack) }
                    }

                    else -> {

                    }
                }

            }
            "KOAL_IM_LOGIN_DATA"->{
                // value is parsed with fastjson as a JSON object and passed as the login success
                // result.
                val data = eventBusModel.value
                mPluginCallBack?.onSuccess(JSON.parseObject(data))
            }
            "ACTIVITY_ON_BACK_PRESSED"->{
                // A back press is reported to the host as a failure with the message appExit.
                pluginCallBack(false,"appExit")
            }
        }
    }

    /**
     * vpn登录
     *
     * @param context content
     */
    fun vpnConnect(context: Context) {
        // The dialog stays up until getEvent handles a KOAL_NSAG_SUCCESS_SPLASH event.
        LoadingDialog.getInstance().show(context,"vpn 登录中....")
        VpnManager.getInstance().init(context) {
            // VpnService.prepare returns an Intent while the user has not yet granted VPN
            // permission and null once granted; in the null case VpnManager gets RESULT_OK
            // directly, as if the user had agreed.
            val intent = VpnService.prepare(context)
            if (intent != null) {
                // Consent can only be requested from an Activity. Its result comes back through
                // onActivityResult with code REQUEST_VPN.
                if (context is Activity){
                    context.startActivityForResult(intent, VpnManager.REQUEST_VPN)
                }
            }
            else
                VpnManager.getInstance().onActivityResult(VpnManager.REQUEST_VPN, Activity.RESULT_OK, null)
        }
    }

    fun vpnConnectCheck(context: Context, pluginCallBack: PluginCallback) {
        // Both values come from the stores emptied on logout; only when both are non-empty are
        // they copied into VpnManager's static fields and a connection started.
        val vpnUserName = SpUtils.getData("KOAL_CA_AND_NSAG_VPN_USER_NAME", "")
        val vpnPassword = SpUtils.getData("KOAL_CA_AND_NSAG_VPN_PASSWORD", "")
        if (ObjectUtil.isNotNullAndEmpty(vpnUserName) && ObjectUtil.isNotNullAndEmpty(vpnPassword)) {
            VpnManager.VPN_USER_NAME = vpnUserName.toString()
            VpnManager.VPN_PASSWORD = vpnPassword.toString()
            vpnConnect(context)
        } else {
            VPNSettingActivity.startActivity(context,pluginCallBack)
        }
    }

    /**
     * 初始化
     *
     * @param context     context
     * @param listService listService
     */
    override fun init(context: Context, listService: Map<String, Any>?, c: PluginCallback?) {
        super.init(context, listService, c)
        // Each listed key is read into a static KoalConstants field; the two timeout keys fall
        // back to 10 when absent.
        KoalConstants.KOAL_IM_RSA_URL = ConfigUtil.getString(listService,"koalImRsaUrl")
        KoalConstants.KOAL_IM_LOGIN_URL = ConfigUtil.getString(listService,"im_login_server")
        KoalConstants.KOAL_SAFE_CHECK_URL = ConfigUtil.getString(listService,"koalSafeCheckUrl")
        KoalConstants.KOAL_VPN_HOST = ConfigUtil.getString(listService,"koalVpnHost")
        KoalConstants.KOAL_VPN_PORT = ConfigUtil.getInt(listService,"koalVpnPort")
        KoalConstants.KOAL_APP_KEY = ConfigUtil.getString(listService,"koalAppKey")
        KoalConstants.KOAL_APP_SECRET =  ConfigUtil.getString(listService,"koalAppSecret")
        KoalConstants.KOAL_APP_ID =  ConfigUtil.getString(listService,"koalAppId")
        KoalConstants.KOAL_APP_CONFIG_SERVER_URL =  ConfigUtil.getString(listService,"koalAppConfigServerUrl")
        KoalConstants.KOAL_APP_ICON =  ConfigUtil.getInt(listService,"koalAppIcon")
        KoalConstants.KOAL_APP_NAME =  ConfigUtil.getString(listService,"koalAppName")
        KoalConstants.KOAL_SAFE_CHECK_URL_TIMEOUT =  ConfigUtil.getInt(listService,"koalSafeCheckUrlTimeout",10)
        KoalConstants.KOAL_IM_URL_TIMEOUT =  ConfigUtil.getInt(listService,"koalImUrlTimeout",10)
        // CaManager needs the Application; if applicationContext is not one, CaManager stays
        // uninitialized and only a log line is written.
        val application = context.applicationContext
        if (application is Application) {
            CaManager.getInstance().init(application)
        } else {
            PluginLog.i(TAG, "init: 必须在application 中")
        }
    }

    override fun isLogin(): Boolean {
        return super.isLogin()
    }

    fun pluginCallBack(b:Boolean,msg:String){
        var data = HashMap<String,String>()
        data.put("message",msg)
        // Success wraps msg with ResultUtil.resultJSON and code "200", failure passes msg as is,
        // and nothing is sent while no callback is set.
        if(b){
            mPluginCallBack?.onSuccess(ResultUtil.resultJSON(msg,"200"))
        }else{
            mPluginCallBack?.onFailure(msg)
        }
    }
    /**
     * 在主线程发起 CA 登录
     */
    fun koalCaUikitLogin(context: Context) {
        // Posting to the main looper lets this be called from any thread; the KoalLoginCallback
        // reports failures back through pluginCallBack.
        Handler(Looper.getMainLooper()).post { CaManager.getInstance().login( context,
                KoalLoginCallback(this, context)) }
    }
}
