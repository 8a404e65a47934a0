/*
 * Draws the action bar at the bottom of a user profile screen from two observed states: the app
 * configuration and the loaded user info. Nothing is drawn until the configuration data is
 * non-null and the user-info state is OnSuccess. After that, the user's JSON fields decide which
 * buttons appear. Each button's click builds a new action object from the activity and context and
 * calls it at once. The buttons share the row width equally through weight(1f), with a 10dp spacer
 * before each one after the first.
 */
package cn.jalroren.axchat.activity

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.viewmodel.UserInfoViewModel

import torrirex.primaryColor

/**
 * The captured values come from the activity; disablePrivateChatBySide is used only when the
 * user's own permissions give no isDisablePrivateChat value.
 */
internal class UserInfoContentLambda(
    private val disablePrivateChatBySide: Int,
    private val configState: State<ConfigState>,
    private val userInfoState: State<UserInfoViewModel.UserInfoState>,
    private val themeColor: Color,
    private val userInfoActivity: UserInfoActivityKt,
    private val context: Context,
) {
        /**
         * Because it is an operator invoke, an instance can be called like a composable function;
         * reading both State values here makes the bar recompose when either one changes.
         */
        @Composable
        operator fun invoke() {

            // The value is copied into a local so the `is OnSuccess` check can smart-cast it; a
            // State's value property cannot be smart-cast directly.
            val state = userInfoState.value
            // A missing configuration hides the whole bar, not just the email button that later
            // reads from it.
            if (configState.value.data != null) {
                // Any state other than OnSuccess, such as loading or failure, falls through and
                // draws nothing.
                when {
                    state is UserInfoViewModel.UserInfoState.OnSuccess -> {
                        // A null obj and a missing key both end up as an empty string, so the
                        // isNotEmpty checks below treat them the same way.
                        val phone = state.obj?.getString("phone") ?: ""
                        val tel = state.obj?.getString("tel") ?: ""
                        val email = state.obj?.getString("email") ?: ""

                        // Without a per-user permission entry the side-wide setting applies
                        val disablePrivateChat =
                            state.obj?.getJSONObject("permissions")
                                ?.getInteger("isDisablePrivateChat")
                                ?: disablePrivateChatBySide

                        // Only the value 0 shows the bar. For example, side value 1 with per-user
                        // permissions {isDisablePrivateChat: 0} gives 0 and shows it. Side value 1
                        // with no permissions object gives 1, which hides every button, including
                        // call and email.
                        if (disablePrivateChat == 0) {
                            // navigationBarsPadding keeps the buttons above the system navigation
                            // bar, and heightIn keeps the row at least 48dp tall even if the
                            // button contents are smaller.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = 20.dp, end = 20.dp, top = 10.dp, bottom = 10.dp
                                    )
                                    .navigationBarsPadding()
                                    .heightIn(min = 48.dp),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The chat button is the only unconditional one, so a shown bar
                                // always holds at least this button.
                                TextButton(
                                    modifier = Modifier.weight(1f),
                                    onClick = {
                                        ToChatAction(
                                            userInfoActivity, context
                                        )()
                                    },
                                    elevation = ButtonDefaults.elevation(
                                        defaultElevation = 0.dp,
                                        pressedElevation = 0.dp
                                    ),
                                    shape = RoundedCornerShape(12.dp),
                                    colors = ButtonDefaults.buttonColors(
                                        backgroundColor = themeColor.copy(alpha = 0.2f)
                                    )
                                ) {
                                    SendMessageContent(themeColor)(this)
                                }
                                // SMS depends only on the mobile "phone" field; a user with only
                                // "tel" gets a call button but no SMS button.
                                if (phone.isNotEmpty()) {
                                    Spacer(modifier = Modifier.width(10.dp))
                                    TextButton(
                                        modifier = Modifier.weight(1f),
                                        onClick = {
                                            SendSmsAction(
                                                userInfoActivity, context, phone
                                            )()
                                        },
                                        elevation = ButtonDefaults.elevation(
                                            defaultElevation = 0.dp,
                                            pressedElevation = 0.dp
                                        ),
                                        shape = RoundedCornerShape(12.dp),
                                        colors = ButtonDefaults.buttonColors(
                                            backgroundColor = themeColor.copy(alpha = 0.2f)
                                        )
                                    ) {
                                        TextsmsButtonContent(themeColor)
                                    }
                                }
                                // The call button appears when either number is present, and both
                                // strings are passed to the action as they are, including an empty
                                // one.
                                if (phone.isNotEmpty() || tel.isNotEmpty()) {
                                    Spacer(modifier = Modifier.width(10.dp))
                                    TextButton(
                                        modifier = Modifier.weight(1f),
                                        onClick = {
                                            mockCallPhoneAction(
                                                phone, tel, userInfoActivity, context
                                            )()
                                        },
                                        elevation = ButtonDefaults.elevation(
                                            defaultElevation = 0.dp,
                                            pressedElevation = 0.dp
                                        ),
                                        shape = RoundedCornerShape(12.dp),
                                        colors = ButtonDefaults.buttonColors(
                                            backgroundColor = themeColor.copy(alpha = 0.2f)
                                        )
                                    ) {
                                        CallButtonContent(themeColor)
                                    }
                                }
                                // An email button needs both the user's email and a sendMailUrl in
                                // the configuration.
                                if (email.isNotEmpty()) {
                                    Spacer(modifier = Modifier.width(10.dp))
                                    // If the key is absent, the result is an empty string and the
                                    // button is skipped, while the spacer above is still added.
                                    val sendMailUrl =
                                        configState.value.data?.getString("sendMailUrl") ?: ""
                                    if (sendMailUrl.isNotEmpty()) {
                                        // This button uses an 8dp corner and primaryColor for its
                                        // background, while the others use 12dp and themeColor.
                                        TextButton(
                                            modifier = Modifier.weight(1f),
                                            onClick = {
                                                mockSendEmailAction(
                                                    userInfoActivity,
                                                    context,
                                                    sendMailUrl,
                                                    email
                                                )()
                                            },
                                            elevation = ButtonDefaults.elevation(
                                                defaultElevation = 0.dp,
                                                pressedElevation = 0.dp
                                            ),
                                            shape = RoundedCornerShape(8.dp),
                                            colors = ButtonDefaults.buttonColors(
                                                backgroundColor = primaryColor.copy(alpha = 0.2f)
                                            )
                                        ) {
                                            EmailButtonContent(themeColor)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
