/*
 * Builds a bottom dialog that shows MessageListContent in a top-rounded card and raises a count on
 * the shared IMSocket while shown. Back presses, from the content or the dialog, go to the
 * caller's onBackPressed.
 */
package cn.jalroren.axchat.bottomsheet

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.components.remember.MessageListContent
import cn.jalroren.axchat.im.websocket.IMSocket
import cn.jalroren.axchat.viewmodel.MainViewModel
import cn.jalroren.axchat.viewmodel.MessageViewModel
import torrirex.baseBottomDialog
import torrirex.onBackPressed
import torrirex.onClose
import torrirex.onShow
import torrirex.onState
import torrirex.setContent
import org.koin.android.ext.android.inject

fun messageListBottomDialog(
    activity: BaseActivity,
    height: Int = 0,
    showBack: Boolean = false,
    isPinnedToTop: Boolean = false,
    onBackPressed: (BaseBottomDialog) -> Unit = {},
    bottomDialogStateListener: BottomDialogStateListener
): BaseBottomDialog {
    return baseBottomDialog(
        activity = activity,
        height = height,
        isPinnedToTop = isPinnedToTop,
    ) {
        // Koin's by inject is lazy, so each dependency is resolved on first access.
        val messageViewModel by inject<MessageViewModel>()
        val mainViewModel by inject<MainViewModel>()
        val imSocket by inject<IMSocket>()
        setContent {
            Card(
                shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
                elevation = CardDefaults.cardElevation()
            ) {
                MessageListContent(
                    messageViewModel,
                    mainViewModel,
                    imSocket,
                    activity,
                    showBack = showBack,
                ) {
                    // this@baseBottomDialog passes the dialog being built, not the Card's scope.
                    onBackPressed.invoke(this@baseBottomDialog)
                }
            }
        }
        onShow {
            // Paired with downCount in onClose, so each show adds one to the socket's count until
            // that dialog closes.
            imSocket.addCount()
        }
        onClose {
            imSocket.downCount()
        }
        this.onBackPressed(onBackPressed)
        // Forwards every state change unchanged to the required listener.
        onState { bottomSheetDialog, state -> bottomDialogStateListener.onState.invoke(bottomSheetDialog, state) }
    }
}
