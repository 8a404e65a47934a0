/*
 * A Boolean callback that ignores its argument, for slots needing no action.
 */
package cn.jalroren.axchat.ui.view

object NoOpBooleanAction : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
    }
}
