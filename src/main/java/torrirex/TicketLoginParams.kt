package torrirex

/** CAS login with raw CAS login form fields; tgtId re-authenticates an earlier sign-on. */
data class TicketLoginParams @JvmOverloads constructor(
    val params: Map<String, String>,
    override val tgtId: String? = null
) : AbstractTargetHolder() {
    override val name: String = "票据"
}
