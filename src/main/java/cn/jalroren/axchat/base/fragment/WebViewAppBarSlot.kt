/*
 * Renders the web view's top bar as a composable slot object. When hideHead is false, it shows a
 * white TopAppBar with the current title centred. If the fragment's WebView has back history, it
 * also shows a back arrow at the start. Both hideHead and title are MutableState owned by the
 * caller, so writing to either one recomposes the bar. The back arrow's click is handled by a
 * WebViewGoBack built from the same fragment.
 */
package cn.jalroren.axchat.base.fragment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

internal class WebViewAppBarSlot(
    private val hideHead: MutableState<Boolean>,
    private val fragment: WebViewFragment,
    private val title: MutableState<String>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // When hideHead is true nothing is emitted, so the bar takes no space at all.
        if (!hideHead.value) {
            TopAppBar(
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = Color.White,
                content = {
                    ConstraintLayout(
                        modifier = Modifier.fillMaxWidth()
                    ) {

                        // The third reference is created but never placed
                        val (back, titlex, spare) = createRefs()

                        // canGoBack is a plain WebView call, not observed Compose state, so the
                        // arrow's presence is re-checked only when this slot recomposes, for
                        // example after title or hideHead changes.
                        if (fragment.webView.canGoBack()) {
                            IconButton(
                                onClick = WebViewGoBack(fragment),
                                modifier = Modifier.constrainAs(back) {
                                    top.linkTo(parent.top)
                                    start.linkTo(parent.start, margin = 12.dp)
                                    bottom.linkTo(parent.bottom)
                                }
                            ) {
                                Icon(
                                    modifier = Modifier.size(24.dp),
                                    imageVector = Icons.Filled.ArrowBack,
                                    contentDescription = null,
                                    tint = Color.Black.copy(alpha = 0.4f)
                                )
                            }
                        }

                        // Linked to both parent edges, the title stays centred across the whole
                        // bar width whether or not the back arrow is shown.
                        Text(
                            modifier = Modifier.constrainAs(titlex) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            },
                            text = title.value,
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Black
                        )

                    }
                }
            )
        }
    }
}
