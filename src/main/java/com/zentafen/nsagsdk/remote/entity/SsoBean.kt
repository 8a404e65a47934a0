/*
 * A mutable holder implementing SSOPolicy, with a nested tree of the available sign-in methods.
 * Each method bean inherits the enabled flag from AuthMethodBean, and subtypes add an app id, a QR
 * URL or a filterIssue list.
 */
package com.zentafen.nsagsdk.remote.entity

class SsoBean : SSOPolicy {

    override var ssoUrl: String? = null

    override var ssoLoginUrl: String? = null

    override var ssoType: String? = null

    open class AuthMethodBean {
        var enabled: Boolean = false //false--已禁用, true--已启用,
    }

    class WechatBean : AuthMethodBean() {
        var appId: String? = null
        var qrUrl: String? = null
    }

    class QrBean : AuthMethodBean() {
        var qrUrl: String? = null
    }

    class DingtalkBean : AuthMethodBean() {
        var appId: String? = null
        var qrUrl: String? = null
    }

    class CertBean : AuthMethodBean() {
        var filterIssue: List<String>? = null
    }

    /**
     * A null field is a separate state from a bean whose enabled is false.
     */
    class SupportAuthMethodsBean {
        var password: AuthMethodBean? = null
        var sms: AuthMethodBean? = null
        var wechat: WechatBean? = null
        var qr: QrBean? = null
        var dingtalk: DingtalkBean? = null
        var cert: CertBean? = null
    }

    var supportAuthMethods: SupportAuthMethodsBean? = null


}
