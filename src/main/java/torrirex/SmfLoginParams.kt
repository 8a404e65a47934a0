/*
 * Deprecated KeyLoginParams for the SMF module. It holds a CertMgrClient, an optional user PIN, an
 * auth type that defaults to CAS_SIGN, and an optional tgtId. @JvmOverloads lets Java callers omit
 * the trailing defaulted arguments.
 */
package torrirex

import com.zentafen.nsagsdk.KeyLoginParams
import com.zentafen.nsagsdk.NsagModule
import com.zentafen.nsagsdk.VERSION
import com.zentafen.smf.api.certmgr.CertMgrClient

@Suppress("DeprecatedCallableAddReplaceWith")
@Deprecated(message = "smf 登录方式已废弃，请使用 SignLoginParams/SslLoginParams, 可参见 demo")
@SdkModule(NsagModule.SMF)
@SdkVersion(VERSION.VERSION_1_1)
data class SmfLoginParams @JvmOverloads constructor(
        val certMgrClient: CertMgrClient,
        var userPin: String? = null,
        override val authType: KeyLoginParams.AuthType = KeyLoginParams.AuthType.CAS_SIGN,
        override val tgtId: String? = null
) : KeyLoginParams() {
    override val name = "SMF"
}
