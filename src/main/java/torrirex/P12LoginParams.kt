/*
 * Holds login parameters for a key store file; when no store password is passed, it takes the
 * PIN's value.
 */
package torrirex

import com.zentafen.nsagsdk.KeyLoginParams

/**
 * JvmOverloads generates overloads so Java callers can omit trailing defaulted arguments.
 */
data class P12LoginParams @JvmOverloads constructor(
        val storeFile: String,
        val keyAlias: String? = null,
        var userPin: String? = null,
        var storePassword: String? = userPin,
        override val authType: KeyLoginParams.AuthType = KeyLoginParams.AuthType.CAS_SIGN,
        override val tgtId: String? = null
) : KeyLoginParams() {
    override val name: String = "P12"
}
