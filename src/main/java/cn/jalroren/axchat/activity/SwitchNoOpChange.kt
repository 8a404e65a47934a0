package cn.jalroren.axchat.activity

// Switch change listener that ignores the new value
internal object SwitchNoOpChange : (Boolean) -> Unit {
    /**
     * As an object, one shared instance serves every switch that must not react.
     */
    override fun invoke(value: Boolean) {}
}
