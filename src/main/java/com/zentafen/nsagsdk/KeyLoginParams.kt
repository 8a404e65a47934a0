package com.zentafen.nsagsdk

import torrirex.AbstractTargetHolder
import torrirex.VersionAnnotation

/**
 * 密钥申请相关参数
 */
@VersionAnnotation(version = VERSION.VERSION_1_2)
abstract class KeyLoginParams : AbstractTargetHolder() {

    /**
     * 认证方式
     * * CAS_SIGN 基于S2S的方式
     * * CAS_SSL 基于HTTPS的方式
     */
    abstract val authType: AuthType

    /**
     * 二次认证的方式
     */
    enum class AuthType {
        /** 基于S2S的方式  */
        CAS_SIGN,

        /** 基于HTTPS的方式  */
        CAS_SSL,
    }
}
