/*
 * Function object that asks the fragment's shared view model to close the sheet.
 */
package cn.jalroren.axchat.ui.call

class DismissMoreDialogAction(private val fragment: BottomMembersMoreFragment): () -> Unit{
    override fun invoke() {
        fragment.memberViewModelKt.dismissBottomMemberMoreDialogState()
    }

}
