package cn.jalroren.axchat.activity

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * The live screens' small pieces that they call by name: the menu bar, the settings panel, the
 * click without ripple, the system bar colours and the grid's key and content type.
 */

/** DOWN: the trailing content sits in the bar; UP: it opens as a panel under the bar. */
enum class SettingDirect { UP, DOWN }

@Composable
fun MenuBar(
    title: String,
    settingDirect: SettingDirect = SettingDirect.DOWN,
    extra: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    Column(Modifier.fillMaxWidth().background(Color(0xFF1B1B1D))) {
        Row(
            Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(title, Modifier.weight(1f), color = Color.White)
            extra()
            if (settingDirect == SettingDirect.DOWN) content()
        }
        if (settingDirect == SettingDirect.UP) content()
    }
}

/** Settings panel of a live: shows the conference and reloads its streams. */
@Composable
fun LiveSetting(conferenceId: String, onRestart: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(12.dp)) {
        Text(conferenceId, color = Color.White)
        TextButton(onClick = onRestart) { Text("重新加载", color = Color.White) }
    }
}

fun Modifier.clickableWithoutInteractionSource(onClick: () -> Unit): Modifier = composed {
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}

/** Black system bars, content laid out inside them. */
fun SystemUiController.observeSystemUi(activity: ComponentActivity) {
    setSystemBarsColor(Color.Black)
    WindowCompat.setDecorFitsSystemWindows(activity.window, true)
}

@Composable
internal fun OnCreateTopBar(title: String) {
    TopAppBar(title = { Text(title) })
}

/** Grid items are keyed by the user id. */
internal val ContentListKeyLambda: ((String) -> Any)? = { it }

internal class ContentListKey(private val key: (String) -> Any, private val users: List<String>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(users[index])
}

internal class ContentListType(private val users: List<String>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
