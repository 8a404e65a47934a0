package cn.jalroren.axchat.activity.user.select

/**
 * Callback that ignores the event and changes no state.
 */
internal object SelectContent9_1: () -> Unit {
    override fun invoke() {
        // nothing to do.
    }
}
