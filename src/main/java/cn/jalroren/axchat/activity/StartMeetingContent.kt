/*
 * Draws one of two screens, picked by the activity's view model: a form to create a meeting or
 * live stream, or a form to join one by number. Both forms edit the caller-owned title1State, and
 * every keystroke also sets activity.disableDetect to false. The buttons pass the entered text and
 * the fixed constructor values to activity.startmeetingActivityAction, which does the actual
 * create, join or stream step. Reads of membersState and title1State during composition make the
 * member count and the field text redraw when those states change.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.PaddingValues

import cn.jalroren.axchat.R
import torrirex.MemberInfo
import torrirex.primaryColor

/**
 * Holds no state of its own. The MutableState and State objects belong to the caller, so edits
 * made here are visible to the activity and changes made there show up here. title,
 * conferenceProvider and toId stay fixed for the life of the instance.
 */
class StartMeetingContent(
    private val activity: StartMeetingActivity,
    private val title1State: MutableState<String>,
    private val title: String,
    private val conferenceProvider: String,
    private val userIdsState: State<List<String>>,
    private val toId: String,
    private val membersState: State<List<MemberInfo>>
) {
    /**
     * As an operator, an instance can be called like a composable function, for example
     * content(paddingValues). The padding goes only on the outer Column of whichever branch runs.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Create mode has a title field and confirm button, plus a stream-to-members button
        // outside live mode. Join mode has a numeric field and a join button.
        if (activity.getStartMeetingViewModel().isCreate()) {
            Column(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                //上半部分
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The heading appears only when creating a meeting, so in live mode the title
                    // field sits at the top with nothing above it.
                    if (!activity.getStartMeetingViewModel().isLive) {
                        Text(
                            text = stringResource(id = R.string.theme_of_conference),
                            fontSize = 20.sp
                        )
                    }

                    // Each edit writes straight into title1State, so the confirm handler below
                    // reads the latest text without any extra callback. This field has no keyboard
                    // type and no label, unlike the join field. It also leaves unfocusedTextColor
                    // at its default.
                    TextField(
                        value = title1State.value,
                        onValueChange = { text ->
                            activity.disableDetect = false
                            title1State.value = text
                        },
                        textStyle = TextStyle(
                            fontSize = 30.sp,
                            textAlign = TextAlign.Center
                        ),
                        singleLine = true,
                        maxLines = 1,
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = Color.White,
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            cursorColor = primaryColor,
                            focusedIndicatorColor = primaryColor,
                            unfocusedIndicatorColor = primaryColor,
                            focusedLabelColor = Color.Transparent,
                            unfocusedLabelColor = primaryColor,
                            focusedPlaceholderColor = Color.Transparent,
                            unfocusedPlaceholderColor = Color.Transparent,
                        )
                    )

                    // Live mode only: 24 dp below the field, a row shows the all-users-can-join
                    // notice.
                    if (activity.getStartMeetingViewModel().isLive) {
                        Spacer(modifier = Modifier.height(24.dp))
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = stringResource(id = R.string.all_users_can_join),
                                fontSize = 12.sp
                            )
                            // Sized to 12 dp so the icon lines up with the 12 sp notice text
                            // beside it.
                            IconButton(modifier = Modifier.size(12.dp), onClick = {
                            }) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_info),
                                    contentDescription = null,
                                )
                            }
                        }
                    }
                }

                //下半部分
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 30.dp, vertical = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Passes the State object userIdsState itself rather than its current list.
                    // The action therefore reads the user ids at the moment it uses them. The
                    // theme text is passed as title1State.value, which can be an empty string if
                    // the user cleared the field.
                    TextButton(
                        onClick = {
                            activity.startmeetingActivityAction.confirmClick(
                                title,
                                conferenceProvider,
                                title1State.value,
                                userIdsState
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = primaryColor)
                    ) {
                        Text(text = stringResource(id = R.string.confirm))
                    }

                    // Shown only when creating a normal meeting, adding a second, default-coloured
                    // button 20 dp under confirm.
                    if (!activity.getStartMeetingViewModel().isLive) {
                        Spacer(modifier = Modifier.height(20.dp))
                        // The stream target is toId, fixed at construction. It does not depend on
                        // anything typed on this screen.
                        TextButton(
                            onClick = { activity.startmeetingActivityAction.startLive(toId) },
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(10.dp)
                        ) {
                            // The label string is joined directly to the member count with no
                            // separator. With three entries in membersState, the text is the label
                            // followed immediately by 3.
                            Text(text = stringResource(R.string.streaming_to_members)+membersState.value.size)
                        }
                    }
                }
            }
        } else {
            // Join branch: same two-part layout, but the field holds a conference number instead
            // of a theme.
            Column(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                //上半部分
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The heading wording depends on isLive, choosing between joining a live
                    // stream and joining a meeting. The rest of this branch is the same for both.
                    Text(
                        text = if (activity.getStartMeetingViewModel().isLive == true)
                            stringResource(id = R.string.join_live)
                        else stringResource(id = R.string.join_meeting),
                        fontSize = 20.sp
                    )

                    // KeyboardType.Number only asks for a numeric keyboard. The value is not
                    // filtered, so pasted or non-digit text still reaches title1State and is
                    // passed to joinClick unchanged. The label is transparent while focused and
                    // uses primaryColor when unfocused.
                    TextField(
                        value = title1State.value,
                        onValueChange = { text ->
                            activity.disableDetect = false
                            title1State.value = text
                        },
                        textStyle = TextStyle(
                            fontSize = 30.sp,
                            textAlign = TextAlign.Center
                        ),
                        singleLine = true,
                        maxLines = 1,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        label = {
                            Text(text = stringResource(R.string.conference_number))
                        },
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = Color.White,
                            unfocusedTextColor = Color.White,
                            focusedContainerColor = Color.Transparent,
                            cursorColor = primaryColor,
                            focusedIndicatorColor = primaryColor,
                            unfocusedIndicatorColor = primaryColor,
                            focusedLabelColor = Color.Transparent,
                            unfocusedLabelColor = primaryColor,
                            focusedPlaceholderColor = Color.Transparent,
                            unfocusedPlaceholderColor = Color.Transparent
                        )
                    )
                }

                //下半部分
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 30.dp, vertical = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Sends the fixed title and the raw entered number to joinClick. Any checking
                    // of an empty or malformed number happens in that action, not here.
                    TextButton(
                        onClick = {
                            activity.startmeetingActivityAction.joinClick(title, title1State.value)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = primaryColor)
                    ) {
                        // The only button in join mode. There is no stream or member option on
                        // this path.
                        Text(text = stringResource(id = R.string.join))
                    }
                }

            }
        }
    }

}
