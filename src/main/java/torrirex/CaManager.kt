package torrirex

import android.app.Application
import android.content.Context
import com.dream.ngm_municipality.koal.ui.KocalCaLoginActivity
import com.dream.ngm_municipality.koal.ui.ReKChangePwdActivity
import com.dream.ngm_municipality.koal.ui.ReKChangePwdDialogActivity
import com.drabevel.uikit.util.KztUikitUtils.ReplaceActivityEvent
import com.zentafen.kzt.ssologin.callback.KztCallback

/**
 * The municipality's hold on the sign-on (CA) SDK, SsoLoginImpl: init starts it with the plugin's app
 * key and secret, hands it the certificate helper (SmfCertHelper) and swaps in the municipality's
 * login and change-password screens; login reads the sign-on configuration
 * (KoalConstants.KOAL_APP_CONFIG_SERVER_URL) and signs the user on to KOAL_APP_ID, answering with
 * the ticket.
 */
class CaManager private constructor() {

    private val sso: DrabeVelFacade get() = SsoLoginImpl.getInstance()

    fun init(application: Application) {
        sso.init(application, KoalConstants.KOAL_APP_KEY, KoalConstants.KOAL_APP_SECRET, null, application.filesDir.path, false)
        sso.setCertHelperImpl(SmfCertHelper.getInstance())
        sso.registerInterface(ReplaceActivityEvent.LoginActivity, KocalCaLoginActivity::class.java.name)
        sso.registerInterface(ReplaceActivityEvent.ChangePwdActivity, ReKChangePwdActivity::class.java.name)
        sso.registerInterface(ReplaceActivityEvent.ChangePwdDialogActivity, ReKChangePwdDialogActivity::class.java.name)
    }

    fun login(context: Context, listener: KoalLoginListener) {
        sso.initConfigServer(context, KoalConstants.KOAL_APP_CONFIG_SERVER_URL, object : KztCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                sso.login(context, KoalConstants.KOAL_APP_ID, object : KztCallback<LoginTicket> {
                    override fun onSuccess(ticket: LoginTicket?) = listener.onSuccess(ticket?.ticket)
                    override fun onFail(code: String?, message: String?) = listener.onFail(code, message)
                })
            }

            override fun onFail(code: String?, message: String?) = listener.onFail(code, message)
        })
    }

    /** Signs the user off; done(true) once the sign-on server ended the session. */
    fun logout(done: (Boolean) -> Unit) {
        sso.logout(object : KztCallback<Boolean> {
            override fun onSuccess(result: Boolean?) = done(result != false)
            override fun onFail(code: String?, message: String?) = done(false)
        })
    }

    /** Shows the change-password prompt when the password policy says it is due. */
    fun setShowChangePwdDialog(context: Context) {
        sso.showChangePwdDialog(context)
    }

    companion object {
        private val instance = CaManager()

        @JvmStatic
        fun getInstance(): CaManager = instance
    }
}
