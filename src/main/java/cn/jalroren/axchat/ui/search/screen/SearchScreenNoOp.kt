/*
 * A () -> Unit that does nothing when invoked.
 */
package cn.jalroren.axchat.ui.search.screen

private object SearchScreenNoOp : () -> Unit {
    override fun invoke() {
    }
}
