/*
 * Full-width invite entry for the member sheet's LazyColumn. A click first calls inviteMember on
 * the fragment's shared view model. It then asks that same view model to close the sheet, so both
 * steps run on one click.
 */
package cn.jalroren.axchat.ui.call

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.InviteMemberButton(fragment: BottomMembersMoreFragment){
    TextButton(
        onClick = {
            fragment.memberViewModelKt.inviteMember()
            fragment.memberViewModelKt.dismissBottomMemberMoreDialogState()
        },
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp)
    ) {

    }
}
