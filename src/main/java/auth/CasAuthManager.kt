/*
 * Manages one CAS login session and the account calls made through a remote API. loginToPPS
 * creates and stores the session. getTicket, checkTGT and the four fetch and exchange methods all
 * work through that stored session. register, captcha, getVerifyCode and changePasswd call keApi
 * directly and turn transport failures into SDK error codes. logout ends the session and clears
 * it.
 */
package auth

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.zentafen.nsagsdk.LoginState
import com.zentafen.nsagsdk.exception.handleHttpException
import com.zentafen.nsagsdk.exception.throwError
import com.zentafen.nsagsdk.remote.entity.TGTStatusBean
import com.zentafen.nsagsdk.remote.entity.local.TerminalInfoBean
import com.zentafen.nsagsdk.remote.params.ChangePasswdParams
import com.zentafen.nsagsdk.remote.params.RegisterParams
import com.zentafen.nsagsdk.remote.params.SendVerifyCodeParams
import torrirex.AbstractTargetHolder
import torrirex.CasAuth
import torrirex.SdkErrorCodes
import torrirex.KeyLoginStarter
import torrirex.SdkLogger
import torrirex.NsagServiceRouter
import torrirex.ServiceSettings
import java.io.IOException
import javax.net.ssl.SSLException
import kl.ssl.gmvpn.TlsException
import okhttp3.ResponseBody
import retrofit2.HttpException
import xyz.liut.logcat.LogLevel

class CasAuthManager(
    private val serviceManager: NsagServiceRouter,
    val casAuthFactory: KeyLoginStarter,
    private val globalLoginState: ServiceSettings
) {

  @Volatile
  private var casAuth: CasAuth? = null

  /**
   * Holds the last status that checkTGT fetched, and only this class can write it.
   */
  @Volatile
  var tgtStatus: TGTStatusBean? = null
    private set

  fun getTicket() =
    casAuth?.getTicket()

  fun resetFactory() {
    // Cancels only the factory's current key service, while any stored casAuth is left in place.
    casAuthFactory.cancelCurrentKeyService()
  }

  /**
   * Raises COMMON_UN_LOGIN when there is no ticket. Otherwise it fetches and caches the TGT
   * status, and when that status is expired it also sets the shared login state to NotLogged. It
   * returns true only while the TGT is still valid.
   */
  suspend fun checkTGT(): Boolean {
    if (getTicket() == null) {
      throwError(SdkErrorCodes.COMMON_UN_LOGIN)
    }
    val auth = requireNotNull(casAuth)
    val bean = auth.getTgtStatus()
    tgtStatus = bean
    if (bean.expired) {
      globalLoginState.state = LoginState.NotLogged
    }
    return !bean.expired
  }

  suspend fun logout() {
    // With no session the remote call is skipped. If the remote logout throws, the next line never
    // runs and the session stays stored.
    casAuth?.logout()
    casAuth = null
    SdkLogger.getLogger().println(LogLevel.INFO, "AuthManager", "logout() called", null)
  }

  suspend fun register(registerParams: RegisterParams): JsonElement? {
    try {
      return serviceManager.keApi.register(registerParams)
    }  catch (e: Throwable) {
      // SSL types are matched before IOException because SSLException is itself an IOException. If
      // the order were swapped, TLS failures would be reported as COMMON_NET instead of
      // COMMON_SSL.
      when (e) {
        is HttpException -> e.handleHttpException()
        is SSLException, is TlsException, is org.bouncycastle.tls.TlsException -> throwError(
          SdkErrorCodes.COMMON_SSL,
          e.message,
          e
        )
        is IOException -> throwError(
          SdkErrorCodes.COMMON_NET,
          e.message,
          e
        )
        is JsonParseException -> throwError(
          SdkErrorCodes.COMMON_PARSE,
          e.message,
          e
        )
        else -> throw e
      }
      // If the chosen handler returns normally, the original exception is rethrown here, so the
      // function never ends without a value.
      throw e
    }
  }

  suspend fun fetchToken(code: String): String? {
    // Like the three methods below, this throws IllegalArgumentException when no login has stored
    // a session.
    return requireNotNull(casAuth) { "请先登录" }.fetchToken(code)
  }

  suspend fun fetchUserInfo(code: String): JsonObject? {
    return requireNotNull(casAuth) { "请先登录" }.fetchUserInfo(code)
  }

  suspend fun fetchSessionKey(code: String): String? {
    return requireNotNull(casAuth) { "请先登录" }.fetchSessionKey(code)
  }

  suspend fun exchangeCode(code: String): String? {
    return requireNotNull(casAuth) { "请先登录" }.exchangeCode(code)
  }

  suspend fun loginToPPS(
    loginParams: AbstractTargetHolder,
    terminalInfoBean: TerminalInfoBean?
  ): String? {
    // startLogin is an extension member of KeyLoginStarter, so it is called inside with. The
    // session is stored before awaitLogin, so it stays stored even if awaiting the login fails.
    val auth = with(casAuthFactory) { loginParams.startLogin(terminalInfoBean) }
    casAuth = auth
    auth.awaitLogin()
    return auth.fetchPpsToken()
  }

  suspend fun captcha(): ResponseBody? {
    try {
      val service = serviceManager.keApi
      return service.getCaptcha()
    }  catch (e: Throwable) {
      when (e) {
        is HttpException -> e.handleHttpException()
        is SSLException, is TlsException, is org.bouncycastle.tls.TlsException -> throwError(
          SdkErrorCodes.COMMON_SSL,
          e.message,
          e
        )
        is IOException -> throwError(
          SdkErrorCodes.COMMON_NET,
          e.message,
          e
        )
        is JsonParseException -> throwError(
          SdkErrorCodes.COMMON_PARSE,
          e.message,
          e
        )
        else -> throw e
      }
      throw e
    }
  }

  suspend fun getVerifyCode(targetPhone:String,code:String): JsonObject {
    try {
      val keApi = serviceManager.keApi
      val params = SendVerifyCodeParams(targetPhone, code)
      // A null body becomes an IllegalArgumentException, which reaches the else branch and is
      // rethrown unchanged.
      return requireNotNull(keApi.getVerifyCode(params))
    }  catch (e: Throwable) {
      when (e) {
        is HttpException -> e.handleHttpException()
        is SSLException, is TlsException, is org.bouncycastle.tls.TlsException -> throwError(
          SdkErrorCodes.COMMON_SSL,
          e.message,
          e
        )
        is IOException -> throwError(
          SdkErrorCodes.COMMON_NET,
          e.message,
          e
        )
        is JsonParseException -> throwError(
          SdkErrorCodes.COMMON_PARSE,
          e.message,
          e
        )
        else -> throw e
      }
      throw e
    }
  }

  suspend fun changePasswd(
    user: String,
    passwd:String,
    newPassword: String
  ) {
    // These checks run before any network call, in the order user, old password, new password, so
    // only the first empty field is reported.
    if (user.isEmpty())
      throwError(
        SdkErrorCodes.AUTH_PASSWD_CHANGE_ERROR, "用户名不能为空")
    if (passwd.isEmpty())
      throwError(
        SdkErrorCodes.AUTH_PASSWD_CHANGE_ERROR, "原始密码不能为空")
    if (newPassword.isEmpty())
      throwError(
        SdkErrorCodes.AUTH_PASSWD_CHANGE_ERROR, "新密码不能为空")
    try {
      val keApi = serviceManager.keApi
      // the new password is passed a second time as its confirmation
      val params = ChangePasswdParams(user, passwd, newPassword, newPassword)
      keApi.changePassword(params)
    }  catch (e: Throwable) {
      when (e) {
        is HttpException -> e.handleHttpException()
        is SSLException, is TlsException, is org.bouncycastle.tls.TlsException -> throwError(
          SdkErrorCodes.COMMON_SSL,
          e.message,
          e
        )
        is IOException -> throwError(
          SdkErrorCodes.COMMON_NET,
          e.message,
          e
        )
        is JsonParseException -> throwError(
          SdkErrorCodes.COMMON_PARSE,
          e.message,
          e
        )
        else -> throw e
      }
      throw e
    }
  }

}
