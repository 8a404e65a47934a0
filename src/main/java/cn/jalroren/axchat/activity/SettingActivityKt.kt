/*
 * Settings screen activity whose whole UI is built with Compose. onCreate calls setComposeView,
 * which collects the app config and update-download state as Compose state. It also keeps the
 * dialog flags, reads the push status and the stored "showDev" flag once, and styles the system
 * bars. It then hands all of these states, together with the activity itself, to
 * SettingActivityContent for rendering. showDevMode is observable state that is also refreshed in
 * onResume, and updateVersion chains an update check into a dialog and then into a
 * permission-gated update.
 */
package cn.jalroren.axchat.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.lightColors
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.push.common.Push
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.utils.CacheUtils
import cn.jalroren.axchat.utils.VersionUtilKt
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import torrirex.SpUtils
import torrirex.primaryColor
import java.io.File
import org.koin.android.ext.android.inject as koinInject

class SettingActivityKt : BaseActivity() {

    /**
     * Resolved lazily through Koin on first access, which happens during composition or in
     * updateVersion.
     */
    val versionUtilKt: VersionUtilKt by koinInject()

    /**
     * Backed by mutableStateOf, so any composable that reads it recomposes when onResume or the
     * LaunchedEffect assigns a new value.
     */
    var showDevMode by mutableStateOf(false)

    private fun setComposeView() = setContent {
        val systemUiController = rememberSystemUiController()
        val primary = primaryColor
        val background = colorResource(id = R.color.common_bg_color)
        // Holds ConfigState.Init until the repository flow emits its first value.
        val configState = AppRepository.config.collectAsState(
            ConfigState.Init
        )
        // rememberSaveable keeps the dialog open or closed across configuration changes such as
        // rotation.
        val showPushDialog = rememberSaveable {
            mutableStateOf(
                false
            )
        }
        val showClearCacheDialog = rememberSaveable {
            mutableStateOf(
                false
            )
        }
        // Uses plain remember, so after recreation it falls back to the "close" text until the
        // LaunchedEffect below recomputes it from the real push state.
        val pushEnabledText =
            remember { mutableStateOf(getString(R.string.close_offline_push)) }
        var showExitDialog = rememberSaveable {
            mutableStateOf(
                false
            )
        }
        val downloadUpdate = versionUtilKt.downloadUpdateState.collectAsState()
        // The constant Unit key makes this block run once when the content enters composition, not
        // on every recomposition.
        LaunchedEffect(key1 = Unit) {
            pushEnabledText.value = if (with(Push) { this@SettingActivityKt.isPushEnabled }) {
                getString(
                    R.string.close_offline_push
                )
            } else {
                getString(
                    R.string.enable_offline_push
                )
            }
            // Reads the same key as onResume, so both paths agree on the stored value.
            showDevMode = SpUtils.getBoolean("showDev", false)
        }
        // Runs after every successful recomposition, so the white bars and window fitting are
        // reapplied whenever the screen redraws.
        SideEffect {
            systemUiController.setSystemBarsColor(
                Color.White
            )
            // Passing true keeps content laid out inside the system bars instead of drawing behind
            // them.
            WindowCompat.setDecorFitsSystemWindows(
                window,
                true
            )
        }
        val appName = "示例应用"
        // The screen itself: its dialogs and the list of settings.
        SettingActivityContent(
            showClearCacheDialog, this@SettingActivityKt, showPushDialog, pushEnabledText,
            downloadUpdate, showExitDialog, appName, configState
        )()
    }

    /**
     * Adds a 10 dp vertical gap as its own list item, so callers insert it between groups of rows.
     */
    fun spacer(scope: LazyListScope) {
        scope.item {
            Spacer(modifier = Modifier.height(10.dp))
        }
    }

    /**
     * The callback that receives forceUpdate opens the update dialog, and only that dialog's first
     * callback starts updateWithPermission with the given config and the activity's
     * lifecycleScope. Every other callback is an empty lambda.
     */
    fun updateVersion(configState: ConfigState) {
        versionUtilKt.checkUpdateVersion(this, { forceUpdate ->
            versionUtilKt.dialog(this, forceUpdate, {
                versionUtilKt.updateWithPermission(this, configState, lifecycleScope)
            }, {})
        }, {}, {})
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setComposeView()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so a change to "showDev" made elsewhere appears when the user
        // returns to this screen.
        showDevMode = SpUtils.getBoolean("showDev", false)
    }
}
