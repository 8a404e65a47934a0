package torrirex

/** CAS login with the user's WeChat authorization code; tgtId re-authenticates an earlier sign-on. */
data class WeChatLoginParams @JvmOverloads constructor(
    val code: String,
    override val tgtId: String? = null
) : AbstractTargetHolder() {
    override val name: String = "微信"
}
