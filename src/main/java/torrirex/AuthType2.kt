/*
 * Holds the authentication type names as string constants inside an annotation kept only in
 * source, and turns a type into a display label with getTypeText.
 */
package torrirex

@Retention(AnnotationRetention.SOURCE)
annotation class AuthType2{
    companion object{
        const val PKI = "PKI"
        const val P12 = "P12"
        const val SIGN = "SIGN"
        const val SMS = "短信"
        const val WECHAT = "微信"
        const val DINGTALK = "钉钉"
        const val EXTERNAL= "外部SSO"
        const val SHARED_COOKIES = "共享Cookies"
        const val PASSWD = "口令"
        const val UNIVERSAL = "万能"
        const val SMF = "SMF"

        /**
         * PKI, P12 and SMF share one label. SIGN, UNIVERSAL and any string not listed fall to the
         * else label.
         */
        fun getTypeText(type: String) = when (type) {
            PKI -> "证书"
            P12 -> "证书"
            SMS -> "短信"
            WECHAT -> "微信"
            DINGTALK -> "钉钉"
            PASSWD -> "口令"
            SMF -> "证书"
            EXTERNAL->"外部SSO"
            SHARED_COOKIES->"共享Cookies"
            else -> "未知"
        }
    }

}
