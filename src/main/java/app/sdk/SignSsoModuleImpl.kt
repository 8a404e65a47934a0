/*
 * Handles QR-code single sign-on in two steps. loginInfo checks that a scanned URL targets a
 * configured server, fetches the login request through serviceManager.tdApi and wraps the reply in
 * a LoginInfoCallback. That callback's allowLogin picks a key service from the ChatService by the
 * type of the login parameters, signs the server-sent random with it and posts the Base64
 * signature to the reply's nextStepUrl. Both steps run inside finalCatchingAndBlocking, and
 * failures surface as SSO_QR_ERROR. allowLogin depends on the reply fields that loginInfo has
 * already checked.
 */
package app.sdk

import app.base.ModuleChecker
import com.zentafen.nsagsdk.KeyLoginParams
import com.zentafen.nsagsdk.NsagModule
import com.zentafen.nsagsdk.exception.NsagException
import com.zentafen.nsagsdk.exception.finalCatchingAndBlocking
import com.zentafen.nsagsdk.exception.throwError
import com.zentafen.nsagsdk.remote.entity.IDaaSBaseEntity
import com.zentafen.nsagsdk.remote.entity.loginInfoBean
import org.bouncycastle.util.encoders.Base64
import torrirex.CasSignLoginParams
import torrirex.CasSslLoginParams
import torrirex.ChatService
import torrirex.SdkErrorCodes
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import torrirex.SdkLogger
import torrirex.NsagServiceRouter
import torrirex.P12LoginParams
import torrirex.PkiLoginParams
import torrirex.SignSsoModule
import torrirex.SmfLoginParams
import torrirex.sendAllowLogin
import xyz.liut.logcat.LogLevel

public class SignSsoModuleImpl @Inject constructor(
    private val serviceManager: NsagServiceRouter,
    private val keyServiceFactory: ChatService,
) : SignSsoModule {

    override fun loginInfo(qrcode: String): SignSsoModule.LoginInfo {
        return finalCatchingAndBlocking {
            // Both fragments may appear anywhere in qrcode, but its host must be that of a configured
            // server (the gateway or the SSO address). Other strings fail with SSO_QR_ERROR, carrying
            // qrcode itself.
            val qrHost = qrcode.toHttpUrlOrNull()?.host
            if (qrcode.contains("https") && qrcode.contains("nsag/v1/sso/svs/qr/scan") && qrHost != null
                && listOf(serviceManager.nsagUrl, serviceManager.baseUrl).any { it?.toHttpUrlOrNull()?.host == qrHost }
            ) {
                serviceManager.tdApi.loginInfo(qrcode).let { entity ->
                    if (entity.code == "10001"
                        && entity.result != null && entity.result!!.appName != null
                        && entity.result!!.random != null
                        && entity.result!!.nextStepUrl != null
                    ) {
                        // Only code "10001" with appName, random and nextStepUrl all present
                        // yields a callback; LoginInfoCallback reads those fields with !!, so this
                        // check is what keeps them from throwing later.
                        return@finalCatchingAndBlocking SignSsoModuleImpl.LoginInfoCallback(entity, this@SignSsoModuleImpl)
                    } else {
                        throwError(SdkErrorCodes.SSO_QR_ERROR, entity.error)
                    }
                }
            } else {
                SdkErrorCodes.SSO_QR_ERROR.let { throw NsagException(it.code, it.info, qrcode, null) }
            }
        }
    }


    /**
     * Keeps the checked reply and the outer module, so allowLogin can reach its keyServiceFactory
     * and serviceManager.
     */
    private class LoginInfoCallback(
        private val entity: IDaaSBaseEntity<loginInfoBean>,
        private val ssoModule: SignSsoModuleImpl,
    ) : SignSsoModule.LoginInfo {
        override val appName: String = entity.result!!.appName!!

        override fun allowLogin(keyLoginParams: KeyLoginParams) {
            finalCatchingAndBlocking {
                // The when yields the configured key service, which let then uses as the signer.
                // The SMF and PKI branches first ask ModuleChecker whether their NsagModule is
                // available. Any other parameter type raises SSO_QR_ERROR with the parameter's
                // name.
                ssoModule.keyServiceFactory.run {
                    // 1. 初始化 密钥服务 (登录流程)
                    when (keyLoginParams) {
                        is P12LoginParams -> {
                            p12KeyService.get().apply {
                                setKeyParams(keyLoginParams)
                            }
                        }
                        is SmfLoginParams -> smfKeyService.get().apply {
                            ModuleChecker.requireModule(NsagModule.SMF, context)
                            setKeyParams(keyLoginParams)
                        }
                        is CasSignLoginParams -> signKeyService.get().apply {
                            setKeyParams(keyLoginParams)
                        }
                        is CasSslLoginParams -> sslKeyService.get().apply {
                            setKeyParams(keyLoginParams)
                        }

                        is PkiLoginParams -> pkiKeyService.get().apply {
                            ModuleChecker.requireModule(NsagModule.PKI, context)
                            this.setKeyParams(keyLoginParams)
                        }
                        else -> throwError(SdkErrorCodes.SSO_QR_ERROR, keyLoginParams.name)
                    }
                }.let {
                    // Sign the server's random and send it back Base64-encoded
                    val signCertPass = String(Base64.encode(it.signData2(entity.result!!.random!!.toByteArray())))
                    // toByteArray without a charset encodes the random as UTF-8, so those are the
                    // bytes signed by signData2.
                    val allowLoginRet = ssoModule.serviceManager.tdApi.sendAllowLogin(
                        entity.result!!.nextStepUrl!!,
                        signCertPass,
                    )
                    // Only a result of exactly "ok" counts as success and is just logged; anything
                    // else throws SSO_QR_ERROR carrying the login-info entity's error rather than
                    // anything from allowLoginRet.
                    if (allowLoginRet.result == "ok") {

                        SdkLogger.getLogger().println(LogLevel.INFO, TAG, "allowLoginRet = $allowLoginRet", null)
                    } else {
                        throwError(SdkErrorCodes.SSO_QR_ERROR, entity.error)
                    }
                }
            }

        }
    }

    private companion object {
        private const val TAG: String = "SignSsoModuleImpl"
    }
}
