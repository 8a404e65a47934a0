/*
 * Shows one in-app reminder as a card with the sender, message and an optional group line, and
 * lets the user dismiss it by dragging it up, pressing close, or pressing one of three action
 * buttons. Each action button launches a coroutine on the remembered scope, starts a child job for
 * its server call or navigation, and calls onClear without waiting for that child. ignoreRemind
 * and markAsRead turn callback-based ChatApi requests into suspend functions that resume with
 * either the response object or the exception. On success, markAsRead also posts a conversation
 * event. readNow either opens the chat for the conversation or opens a web page in the app's
 * WebView activity.
 */
package cn.jalroren.axchat.remind

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.activity.WebViewActivityKt
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.utils.ChatUtils
import com.alibaba.fastjson.JSONObject
import torrirex.ChatApi
import torrirex.ConversationEvent
import torrirex.ConversationInfo
import torrirex.ResponseCallback
import torrirex.AppState.conversationBus
import torrirex.md_theme_dark_onSurfaceVariant
import torrirex.primaryColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.Serializable
import kotlin.coroutines.resume
import kotlin.math.roundToInt

/**
 * Holds no reminder list of its own: the caller passes currentRemindListSize, which only changes
 * the bottom padding and whether the close-all button shows. onClear and onClearAll hand removal
 * back to the caller.
 */
@Composable
fun DingContent(
    context: Context,
    name: String,
    message: String,
    groupName: String,
    isConversation: Boolean,
    remindId: String,
    isGroup: Boolean = false,
    conversation: ConversationInfo?,
    currentRemindListSize: Int,
    onClear: () -> Unit,
    onClearAll: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // The same color is used for the group name text and for the borders of the ignore and
    // mark-as-read buttons.
    val defaultTextColor = md_theme_dark_onSurfaceVariant
    // Both offsets start at 0 px. They are read inside the lambda form of Modifier.offset, so drag
    // updates are applied during placement rather than by recomposing the whole card.
    val offsetX = remember { mutableFloatStateOf(with(density) { 0.dp.roundToPx() }.toFloat()) }
    var offsetY = remember { mutableFloatStateOf(with(density) { 0.dp.roundToPx() }.toFloat()) }
    val cardShape = RoundedCornerShape(10.dp)
    // The bottom padding grows by 0.1 dp per reminder: with 5 reminders it is 20 + 5 × 0.1 = 20.5
    // dp, and with 0 it stays at 20 dp.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 12.dp,
                end = 12.dp,
                top = 4.dp,
                bottom = (20 + 1 * (currentRemindListSize * 0.1)).toFloat().dp
            )
            .offset {
                // Offsets are stored in pixels as floats and rounded to whole pixels for
                // placement. Only offsetY is changed by the drag handler.
                IntOffset(offsetX.floatValue.roundToInt(), offsetY.floatValue.roundToInt())
            }
            .pointerInput(Unit) {
                // Dragging the card far enough upwards dismisses it, otherwise it snaps back
                detectVerticalDragGestures(
                    onDragEnd = {
                        if (offsetY.floatValue <= -200f) {

                            // The -200 threshold is in raw pixels, because dragAmount is in
                            // pixels, so the distance in dp depends on screen density. For
                            // example, a net upward drag of 250 px gives -250 and dismisses the
                            // card, while 150 px gives -150 and snaps it back.
                            LogServer.error("拖拽完成，结束")
                            onClear()
                        } else {
                            // The card jumps back to its resting position at once, with no
                            // animation, when the drag ends short of the threshold.
                            offsetY.floatValue = 0f;
                        }
                    },
                    onVerticalDrag = { change, dragAmount ->
                        offsetY.floatValue += dragAmount
                        change.consume()
                    }
                )
            },
        shape = cardShape,
        backgroundColor = Color.White,
        contentColor = Color.Black,
        border = null,
        elevation = 2.dp
    ) {
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .heightIn(min = 80.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painterResource(R.drawable.im_in_application),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp)
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(stringResource(R.string.remind) + " ", fontSize = 10.sp)
                        Divider(
                            modifier = Modifier
                                .height(12.dp)
                                .width(1.dp)
                        )
                        Text(" " + stringResource(R.string.in_app), fontSize = 10.sp)
                    }
                    Row(
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The close-all button is offered only when more than one reminder is
                        // pending. With a single reminder, only the close icon remains.
                        if (currentRemindListSize > 1) {
                            TextButton(
                                onClick = { onClearAll() },
                            ) {
                                Text("全部关闭")
                            }
                        }
                        // The close icon only calls onClear. It sends nothing to the server,
                        // unlike the ignore and mark-as-read buttons below.
                        IconButton(
                            onClick = { scope.launch { onClear() } },
                        ) {
                            Icon(Icons.Default.Close, contentDescription = "Close")
                        }
                    }
                }
                // Sender and message are joined with a colon and cut off with an ellipsis after
                // three lines.
                Text(
                    text = "$name:$message",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )
                // The group row needs both flags. A group reminder that is not a conversation
                // shows no group name.
                if (isConversation && isGroup) {
                    Spacer(modifier = Modifier.height(10.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.im_group_ding),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(
                            text = groupName,
                            color = defaultTextColor,
                            fontSize = 14.sp
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives each of the three buttons an equal share of the row width, with
                // 5 dp of padding on each side.
                val buttonModifier = Modifier
                    .heightIn(min = 32.dp)
                    .weight(1f)
                    .padding(horizontal = 5.dp)
                val buttonBorder = BorderStroke(1.dp, defaultTextColor)
                val buttonShape = RoundedCornerShape(5.dp)
                TextButton(
                    onClick = {
                        scope.launch(Dispatchers.IO) {
                            // The request runs in a child coroutine, so onClear runs right away
                            // instead of after the server replies. If onClear makes this card
                            // leave the composition, the remembered scope is cancelled, the child
                            // is cancelled with it, and the isActive check in ignoreRemind skips
                            // the resume.
                            launch {
                                ignoreRemind(remindId)
                            }
                            onClear()
                        }
                    },
                    buttonModifier,
                    shape = buttonShape,
                    border = buttonBorder
                ) {
                    Text(text = stringResource(R.string.ignore))
                }
                TextButton(
                    onClick = {
                        scope.launch {
                            // Unlike ignore, this request starts on the scope's default
                            // dispatcher. onClear below again does not wait for the reply.
                            launch {
                                markAsRead(remindId)
                            }
                            onClear()
                        }
                    },
                    buttonModifier,
                    shape = buttonShape,
                    border = buttonBorder
                ) {
                    Text(text = stringResource(R.string.mark_as_read))
                }
                TextButton(
                    onClick = {
                        scope.launch {
                            launch {
                                // readNow is not a suspend function, so this child runs it
                                // straight through on the scope's dispatcher once it is scheduled.
                                readNow(isConversation, conversation, context)
                            }
                            onClear()
                        }
                    },
                    buttonModifier,
                    shape = buttonShape,
                    border = BorderStroke(
                        1.dp,
                        primaryColor
                    ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = primaryColor
                    ),
                ) {
                    Text(text = stringResource(R.string.look_now))
                }
            }
        }
    }
}

/**
 * Never throws for a failed request: both the JSON reply, which may be null, and the
 * DDOkHttpException are returned as values through the Serializable? return type. The call site in
 * DingContent discards the result.
 */
private suspend fun ignoreRemind(remindId: String): Serializable? =
    suspendCancellableCoroutine { continuation ->
        ChatApi.setIgnoreRemind(
            remindId,
            object : ResponseCallback<JSONObject?> {
                override fun onFail(httpException: DDOkHttpException) {
                    // The isActive check skips resume when the waiting coroutine has already been
                    // cancelled or resumed, so a late callback causes no effect.
                    if (continuation.isActive) {
                        continuation.resume(
                            httpException
                        )
                    }
                }

                override fun onSuccess(obj: JSONObject?) {
                    if (continuation.isActive) {
                        continuation.resume(
                            obj
                        )
                    }
                }

            })
    }

/**
 * The remind-read API takes a list, so the single id is wrapped in a one-element list. Failures
 * are returned as values, the same way as in ignoreRemind.
 */
private suspend fun markAsRead(remindId: String): Serializable? =
    suspendCancellableCoroutine { continuation ->
        ChatApi.remindHasRead(
            arrayListOf(remindId),
            object : ResponseCallback<JSONObject?> {
                override fun onFail(httpException: DDOkHttpException) {
                    if (continuation.isActive) {
                        continuation.resume(
                            httpException
                        )
                    }
                }

                override fun onSuccess(obj: JSONObject?) {
                    // The event is posted before the isActive check, so it goes out even when the
                    // waiting coroutine has been cancelled. It is never posted on failure.
                    conversationBus.post(
                        ConversationEvent(
                            1012
                        )
                    )
                    if (continuation.isActive) {
                        continuation.resume(
                            obj
                        )
                    }
                }

            })
    }

/**
 * Chooses between two destinations: the chat screen when this is a conversation reminder with a
 * conversation object, and otherwise the reminder web page.
 */
private fun readNow(isConversation: Boolean, conversation: ConversationInfo?, context: Context) {
    // The intent is built on both paths but is used only in the web page branch.
    val intent = Intent()
    if (isConversation && conversation != null) {
        // The message id comes from conversation.ext. If the key is missing or its value is not a
        // String, an empty string is passed instead.
        ChatUtils.toChat(
            context,
            conversation,
            null,
            true,
            conversation.ext["messageId"] as? String ?: ""
        )
    } else {
        // The braces around access_token are plain text in this Kotlin string because there is no
        // dollar sign, so the URL is passed with that placeholder unfilled.
        intent.putExtra(
            "url",
            ImConstants.mobileStaticServer
                    + "/external/remind/index.html#/"
                    + "?access_token={access_token}"
        )
        intent.putExtra(
            "hideHead",
            true
        )
        intent.setClass(
            context,
            WebViewActivityKt::class.java
        )
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a Context that
        // is not an Activity, and the context type here is not fixed.
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
        )
        context.startActivity(intent)
    }
}
