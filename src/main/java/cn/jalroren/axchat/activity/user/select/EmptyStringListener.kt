/*
 * Provides a shared no-op (String) -> Unit that discards every value it receives.
 */
package cn.jalroren.axchat.activity.user.select

internal data object EmptyStringListener : (String) -> Unit {
    override fun invoke(value: String) {
    }

}
