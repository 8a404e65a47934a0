/*
 * Renders a tappable status banner inside a Column, but only when the user-status feature is
 * enabled and a status icon is present. Tapping it opens the WebView screen with a status page URL
 * built from ImConstants.mobileStaticServer. That URL keeps a literal {access_token} placeholder.
 * The banner text is the icon followed by the title, passed through Emoticons' spannable filter
 * into a TextView hosted by AndroidView. Navigation failures are only logged.
 */
package cn.jalroren.axchat.ui.user

import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.logger.LogServer
import torrirex.Emoticons
import xyz.garvotro.router.ImNavigation
import xyz.garvotro.router.NavigatorScreen
import xyz.garvotro.router.imNavListener
import xyz.garvotro.router.imNavParams
import xyz.garvotro.router.navigateTo
import xyz.garvotro.router.onFailure
import xyz.garvotro.router.put

/**
 * The fragment supplies the context at click time; requireContext throws if the fragment is no
 * longer attached when the banner is tapped.
 */
class UserStatusContent(
    private val userStatusIcon: String,
    private val fragment: MyFragment,
    private val userStatusTitle: String,
) {
    @Composable fun ColumnScope.invoke() {
        // An empty icon hides the whole banner even when a title is set.
        if (ImConstants.isEnableUserStatus && userStatusIcon.isNotEmpty()) {
            // Remembered so the same interaction source survives recomposition and the ripple
            // state is not reset.
            val source = remember { MutableInteractionSource() }
            // Padding comes before clip and clickable, so the rounded corners, ripple and touch
            // area cover only the inner box, not the margins.
            Box(
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp, top = 68.dp, bottom = 20.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .clickable(
                        interactionSource = source,
                        indication = ripple(), onClick = {
                            val url =
                                ImConstants.mobileStaticServer + "/external/my-status/index.html#/?access_token={access_token}"
                            ImNavigation.navigateTo(
                                NavigatorScreen.WebViewScreen.path,
                                fragment.requireContext(),
                                imNavParams {
                                    // The URL is passed unchanged, with the {access_token}
                                    // placeholder still in it.
                                    put("url", url)
                                    put("hideHead", true)
                                    put("isNotify", true)
                                    put("isResume", true)
                                },
                                imNavListener {
                                    // On failure, the stack trace is logged at debug level under
                                    // the "MyFragment" tag, and the user gets no feedback.
                                    onFailure { error ->
                                        LogServer.debug(
                                            "MyFragment",
                                            error.stackTraceToString()
                                        )
                                    }
                                }
                            )
                        }),
                contentAlignment = Alignment.TopStart
            ) {
                // The factory creates the TextView once, and update reapplies the filter to icon
                // plus title with no separator, so icon "A" and title "Busy" become "ABusy".
                AndroidView(factory = { TextView(it) }, update = {
                    Emoticons.spannableEmoticonFilter(
                        it,
                        userStatusIcon + userStatusTitle
                    )
                })
            }
        }
    }
}
