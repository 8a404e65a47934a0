package cn.jalroren.axchat.repo

/**
 * A no-op, usable wherever a () -> Unit is expected.
 */
internal object ClearAndToLoginAction : () -> Unit {
    override fun invoke() {}
}
