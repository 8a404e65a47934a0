/*
 * Function object that runs an item's click callback and then dismisses.
 */
package cn.jalroren.axchat.ui.view.video

class ItemClickAndDismissAction(
    private val onClick: () -> Unit,
    private val dismiss: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        // Dismissal waits until onClick has returned.
        onClick()
        dismiss()
    }
}
