/*
 * Draws the web view screen's top app bar as a callable composable object, and draws nothing when
 * the activity asks to hide it. Flags read from the activity decide which buttons appear: back
 * always, close and refresh only when enabled. An empty box at the right end is sized from the
 * same flags. The title comes from shared mutable state, so assigning a new value recomposes the
 * bar with it.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class WebViewTopBar(
    private val activity: WebViewActivityKt,
    private val title: MutableState<String>
) : @Composable () -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        // With hideHead set, no bar is emitted at all, so it takes no space in the layout.
        if (!activity.hideHead) {
            TopAppBar(
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.White
                ),
                title = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The back button is the one fixed 40 dp item on the left; its click is
                        // delegated to WebViewBackHandler with the activity.
                        IconButton(
                            onClick = WebViewBackHandler(activity),
                            modifier = Modifier.size(40.dp),
                        ) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Default.ArrowBack,
                                contentDescription = null
                            )
                        }
                        // The optional close button adds another 40 dp on the left, so the left
                        // side is 40 or 80 dp wide.
                        if (activity.hasCloseButton) {
                            // The method reference finishes the activity directly, with no extra
                            // handling.
                            IconButton(
                                onClick = activity::finish,
                                modifier = Modifier.size(40.dp),
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Close,
                                    contentDescription = null
                                )
                            }
                        }
                        // The weight gives the title all width left after the fixed 40 dp items,
                        // and long titles are cut to one ellipsized line.
                        Text(
                            text = title.value,
                            modifier = Modifier.weight(1f),
                            fontSize = 18.sp,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )

                        // Refresh is delegated to WebViewReloadHandler and adds 40 dp on the right
                        // before the spacer box.
                        if (activity.isEnableRefresh) {
                            IconButton(
                                onClick = WebViewReloadHandler(activity),
                                modifier = Modifier.size(40.dp),
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Refresh,
                                    contentDescription = null,
                                )
                            }
                        }
                        // Spacer that keeps the title centered against the buttons on the left
                        if (activity.isEnableRefresh && activity.hasCloseButton) {
                            // With close and refresh both shown, the left holds 80 dp and the
                            // right 40 dp of refresh plus this 40 dp box, also 80.
                            Box(
                                modifier = Modifier.size(40.dp)
                            )
                        } else if (activity.hasCloseButton) {
                            // With close but no refresh, this 80 dp box alone matches the back and
                            // close buttons.
                            Box(
                                modifier = Modifier.size(80.dp)
                            )
                        } else {
                            // With neither close nor refresh, this 40 dp box mirrors the single
                            // back button.
                            Box(
                                modifier = Modifier.size(40.dp)
                            )
                        }
                    }
                }
            )
        }
    }
}
