/*
 * Carries device, application, container and PIN values for the deprecated PKI key login; authType
 * defaults to CAS_SIGN, and only userPin can be changed after construction.
 */
package torrirex

import com.zentafen.nsagsdk.KeyLoginParams
import com.zentafen.nsagsdk.NsagModule

@ModuleInfo(module = NsagModule.PKI)
@Deprecated("smf 登录方式已废弃，请使用 SignLoginParams/SslLoginParams")
data class PkiLoginParams @JvmOverloads constructor(
    val devName: String? = null,
    val applicationName: String? = null,
    val containerName: String? = null,
    var userPin: String? = null,
    override val authType: KeyLoginParams.AuthType = KeyLoginParams.AuthType.CAS_SIGN,
    override val tgtId: String? = null
) : KeyLoginParams() {
    /**
     * Fixed to "PKI" for every instance, whatever the constructor arguments.
     */
    override val name: String = "PKI"
}
