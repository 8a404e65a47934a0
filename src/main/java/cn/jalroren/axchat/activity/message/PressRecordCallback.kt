package cn.jalroren.axchat.activity.message

/**
 * A zero-argument callback whose invocation does nothing.
 */
object PressRecordCallback : Function0<Unit> {
    override fun invoke(): Unit = Unit
}
