package torrirex

/** CAS login with the user's DingTalk authorization code; tgtId re-authenticates an earlier sign-on. */
data class DingLoginParams @JvmOverloads constructor(
    val code: String,
    override val tgtId: String? = null
) : AbstractTargetHolder() {
    override val name: String = "钉钉"
}
