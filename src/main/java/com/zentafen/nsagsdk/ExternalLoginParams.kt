/*
 * Holds the input for logging in through a third-party SSO: the authentication data it returned
 * and which protocol produced it, defaulting to OAUTH2.
 */
package com.zentafen.nsagsdk

import torrirex.LoginParams
import torrirex.VersionAnnotation

/**
 *  第三方SSO登录的参数
 */
@VersionAnnotation(version = VERSION.VERSION_2_1)
data class ExternalLoginParams(
    /**
     * 第三方SSO认证后得到的认证数据
     */
    val authData: String,
    /**
     * SSO的服务类型  (如 CAS、OAUTH)
     */
    val type: AuthType = AuthType.OAUTH2
) : LoginParams {
    /**
     * 二次认证的方式 (如 CAS(s2s)、OAUTH2)
     */
    enum class AuthType {
        CAS,
        OAUTH2,
    }

    /**
     * Fixed display label for this login method, the same for every instance.
     */
    override val name: String = "外部SSO"
}
