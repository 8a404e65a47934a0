/*
 * Builds a reply menu for a message and shows it in a bottom dialog. replyBottomDialog registers
 * the listener's state, show and close wrappers on a base bottom dialog and sets its content.
 * ReplyContent holds two flags, showMenu and showEditInput, and picks a phone or pad layout by
 * isTableDevice. A quick-reply choice dismisses the menu and then passes the text to the
 * listener's onSend. The custom choice hides the menu and opens an edit dialog in one step.
 */
package cn.jalroren.axchat.bottomsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity

import com.alibaba.fastjson.JSONObject
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import torrirex.baseBottomDialog
import torrirex.onClose
import torrirex.onShow
import torrirex.onState
import torrirex.setContent

@Composable
fun Item(isTableDevice: Boolean, text: String, alignment: Alignment.Horizontal =  Alignment.CenterHorizontally, block:(String)->Unit){
    // The interaction source is remembered so that the same instance survives recomposition and
    // keeps its press state.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple()
    val modifier = Modifier
        .clickable(
            interactionSource = interactionSource, indication = indication
        ) {
            block(text)
        }
        .fillMaxWidth()
        .heightIn(min = 52.dp, max = 56.dp)
        .let { if(isTableDevice) it.padding(horizontal = 12.dp, vertical = 0.dp) else it.padding(0.dp) }
        .background(Color.White)

    Column(
        modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = alignment){
        Text(
            text = text,
            fontSize = 16.sp,
        )
    }
}

/**
 * Both layouts get the same callbacks. Each send lambda calls dismiss before listener.onSend, so
 * the dialog is closed before the listener receives the text.
 */
@Composable
fun ReplyContent(isTableDevice:Boolean,msg:JSONObject,replyBottomStateListener: ReplyBottomStateListener, dismiss:()->Unit) {
    // The menu starts visible and the edit dialog hidden. onShowEditDialog sets both flags
    // together, so the two are never shown at once through that path.
    var showMenu by remember { mutableStateOf(true) }
    var showEditInput by remember { mutableStateOf(false) }

    // 创建 FocusRequester
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    AnimatedVisibility(
        visible = showEditInput,
        ) {
        Dialog(
            onDismissRequest = { dismiss() }) {
            // keyboardController may be null, because LocalSoftwareKeyboardController.current is
            // nullable. It is passed on unchanged with the remembered focusRequester.
            ReplyContentBody(msg,keyboardController,focusRequester,replyBottomStateListener,dismiss)
        }
    }
    // The phone layout draws its menu inline, while the pad layout wraps its menu in its own
    // Dialog.
    if(!isTableDevice)
        ReplyContentByPhone(
            showMenu = showMenu,
            onClose = dismiss,
            onShowEditDialog = { showEditInput = true;showMenu = false },
            onSend = { dismiss(); replyBottomStateListener.onSend(it)})
    else
        ReplyContentByPad(
            showMenu = showMenu,
            onClose = dismiss,
            onShowEditDialog = { showEditInput = true;showMenu = false },
            onSend = { dismiss(); replyBottomStateListener.onSend(it)})

}
@Composable
private fun ReplyContentByPad(
    showMenu: Boolean,
    onClose: () -> Unit,
    onShowEditDialog: () -> Unit,
    onSend: (String) -> Unit
){
    AnimatedVisibility(
        visible = showMenu,
        ) {
        Dialog(
            onDismissRequest = { onClose() }) {
            // ReplyContentByPadColumn returns a function, which is invoked at once inside the
            // Dialog.
            ReplyContentByPadColumn(onSend,onShowEditDialog,onClose)()
        }
    }
}

@Composable
private fun ReplyContentByPhone(
    showMenu: Boolean,
    onClose: () -> Unit,
    onShowEditDialog: () -> Unit,
    onSend: (String) -> Unit
){
    val systemUiController = rememberSystemUiController()
    val backgroundColor = colorResource(id = R.color.common_bg_color)

    // SideEffect runs after every successful recomposition, so the bar colour is set to the common
    // background with dark icons each time.
    SideEffect {
        systemUiController.setSystemBarsColor(
            color = backgroundColor,
            darkIcons = true
        )
    }

    // When showMenu is false, nothing is emitted here, so the phone layout shows only the edit
    // dialog.
    if (showMenu) {
        LazyColumn(
            Modifier
                .fillMaxWidth()
                .heightIn(min = 220.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 8.dp
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A blank item with a no-op click takes one row of 52 to 56dp at the top of the list.
            item {
                Item(
                    isTableDevice = false,
                    text = " ",
                ) {}
            }
            item {
                // Each factory returns a function of the item scope, and that function is called
                // with the current scope.
                ReplyComingUpItem(onSend)(this)
            }
            item { ReplyContentByPhoneCopyItem(onSend)(this) }
            item { ReplyContentByPhoneOkItem(onSend)(this) }
            item { ReplyCustomizationItem(onShowEditDialog)(this) }
            item { ReplyCancelItem(onClose)(this) }
        }
    }
}
/**
 * Each call replaces the stored callback, so the last block set is the one that receives sent
 * text.
 */
fun ReplyBottomStateListener.onSend(block:(String)->Unit) {
    this.onSend = block
}
/**
 * height defaults to 0 and is passed through with false, without any other change.
 */
fun replyBottomDialog(
    activity:BaseActivity,
    height:Int = 0,
    msg:JSONObject,
    bottomStateListener: ReplyBottomStateListener
): BaseBottomDialog {
    return baseBottomDialog(
        activity,
        height,
        false,
    ){
        onState(ReplyBottomStateCallback(bottomStateListener))
        onShow(ReplyBottomShowCallback(bottomStateListener))
        onClose(ReplyBottomCloseCallback(bottomStateListener))

        // The enclosing receiver is passed as dialog, and the lambda's argument goes to the
        // returned content function.
        setContent {
            ReplyBottomContent(
                msg = msg,
                listener = bottomStateListener,
                dialog =this
            )(it)
        }
    }
}
/**
 * apply runs block on a new listener and returns it. Callbacks set inside block, such as onSend,
 * are therefore already in place when the listener reaches replyBottomDialog.
 */
fun replyBottomStateListener(block: (ReplyBottomStateListener) -> Unit): ReplyBottomStateListener {
    return ReplyBottomStateListener().apply(block)
}
