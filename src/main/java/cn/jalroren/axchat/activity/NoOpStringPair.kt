/*
 * A two-string callback whose call has no effect.
 */
package cn.jalroren.axchat.activity

// Ignores both arguments.
internal object NoOpStringPair : (String, String) -> Unit {
    override fun invoke(firstStringArgument: String, secondStringArgument: String) {
    }
}
