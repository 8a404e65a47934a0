package torrirex

/** CAS login with the user's password; tgtId re-authenticates an earlier sign-on. */
data class PasswdLoginParams @JvmOverloads constructor(
    val user: String,
    val password: String,
    override val tgtId: String? = null
) : AbstractTargetHolder() {
    override val name: String = "密码"
}
