/*
 * Shows a consent dialog for the privacy policy during the splash screen, and only while the
 * policy URL state holds a URL. The dialog holds a lazy column with a header, the policy text
 * built from that URL, an agree button and a decline button. Agreeing runs the function returned
 * by AgreePrivacyAndHidePolicy with the activity and showPrivacyDialog. Declining only sets
 * showDoubleExitDialog, so another composable must react to it. The theme colour state styles both
 * the policy text and the agree button's background.
 */
package cn.jalroren.axchat

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import cn.jalroren.axchat.im.constants.PolicyUrlState

@Composable fun AnimatedVisibilityScope.SplashActivityNewOnCreate1_8_2(
    policyUrlState: State<PolicyUrlState>,
    activity: SplashActivityNew,
    themeColor: MutableState<Color>,
    showPrivacyDialog: MutableState<Boolean>,
    showDoubleExitDialog: MutableState<Boolean>
) {
        // Copying the value into a local lets the `is` check smart-cast it to HasUrl, so `url` can
        // be read below. The read also makes this composable recompose when the state changes.
        val policyState = policyUrlState.value
        // Any other PolicyUrlState emits nothing, so the dialog leaves composition.
        if (policyState is PolicyUrlState.HasUrl) {
            // The empty dismiss callback, together with back-press and outside-click dismissal
            // turned off, means the dialog can only be left through its buttons.
            Dialog(
                onDismissRequest = { },
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                )
            ) {
                // The vertical padding keeps the surface off the top and bottom edges of the
                // window.
                Surface(
                    modifier = Modifier
                        .padding(vertical = 20.dp),
                    shape = RoundedCornerShape(10.dp)
                ) {
                    // A lazy column lets a long policy text scroll inside the dialog instead of
                    // overflowing it.
                    LazyColumn(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(10.dp)
                    ) {
                        item {
                            SplashActivityNewLambda5()
                        }
                        item {
                            PrivacyTextItem(
                                policyState.url,
                                activity,
                                themeColor
                            )
                        }

                        item {
                            // AgreePrivacyAndHidePolicy returns a function that is called at once
                            // on each click. All elevations are zero, so the button stays flat
                            // when pressed or hovered.
                            TextButton(
                                onClick = {
                                    AgreePrivacyAndHidePolicy(activity, showPrivacyDialog).invoke()
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 10.dp),
                                shape = RoundedCornerShape(10.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = themeColor.value
                                ),
                                elevation = ButtonDefaults.buttonElevation(
                                    defaultElevation = 0.dp,
                                    pressedElevation = 0.dp,
                                    hoveredElevation = 0.dp
                                ),
                            ) {
                                SplashActivityNewLambda6()
                            }
                            // The spacer sits in the same item as the agree button, which puts a
                            // gap of 5 dp before the decline button.
                            Spacer(modifier = Modifier.height(5.dp))
                        }

                        item {
                            // This button does not change policyUrlState, so the dialog stays up
                            // while the exit flag is set.
                            TextButton(
                                onClick = {
                                    showDoubleExitDialog.value = true
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 10.dp),
                                shape = RoundedCornerShape(10.dp),
                                content = {
                                    SplashActivityNewLambda7()
                                },
                            )
                        }

                    }
                }
            }
        }
}
