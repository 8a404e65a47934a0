/*
 * Builds a Compose settings screen of labelled rows, each tied to a string key, inside a themed
 * scaffold whose top bar finishes the activity on back. Content lays out the rows through
 * preferenceItem, which wraps preference in a lazy-list item. Each row keeps its own state holder
 * and hands it to the view model's bindGetter when first composed. Taps and switch changes are
 * reported through bindSetter with the same key. onCreate makes the system bars transparent and
 * then shows Content.
 */
package cn.jalroren.axchat.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.jalroren.axchat.R
import cn.jalroren.axchat.viewmodel.ModifyViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import torrirex.primaryColor

class ModifyActivity : ComponentActivity() {
    private val modifyViewModel: ModifyViewModel by viewModels()

    @Composable
    private fun Content() {
        // Light palette built from the shared primary color and the app's common background, with
        // black onBackground so text reads on that background.
        MaterialTheme(
            colors = lightColors(
                primary = primaryColor,
                background = colorResource(R.color.common_bg_color),
                onBackground = Color.Black
            )
        ) {
            Scaffold(
                topBar = {
                    CommonTopBar(
                        title = stringResource(R.string.user_setting),
                        onBackPressed = {
                            finish()
                        },
                        isNeedConfirm = true
                    )
                },
                content = {
                    LazyColumn(
                        modifier = Modifier
                            .padding(it)
                            .fillMaxWidth()
                    ) {
                        // Rows appear in this order. A final argument of true marks a row as a
                        // toggle; the others default to false, so a tap or switch never changes
                        // their value.
                        preferenceItem(this@LazyColumn, "avatar", "头像", "")
                        preferenceItem(this@LazyColumn, "name", "昵称", "")
                        preferenceItem(this@LazyColumn, "phone", "手机号", "")
                        preferenceItem(
                            this@LazyColumn,
                            "pin",
                            "PIN码",
                            "配置新设备请使用该密码",
                            true
                        )
                        preferenceItem(this@LazyColumn, "2fa", "二次验证", "发送消息需要指纹识别", true)
                        preferenceItem(this@LazyColumn, "group2fa", "群聊二次验证", "发送消息需要指纹识别", true)
                        preferenceItem(
                            this@LazyColumn, "prompt", "确认框提示", "设置是否启用确认框提示", true
                        )
                        preferenceItem(this@LazyColumn, "clean", "清除聊天信息", "")
                    }
                }
            )
        }
    }

    /**
     * Adds one lazy-list item per call, so each row is composed only while visible. The boolean is
     * passed through as preference's value flag.
     */
    private fun preferenceItem(
        scope: LazyListScope,
        key: String,
        title: String,
        summary: String,
        boolean: Boolean = false
    ) {
        scope.item {
            preference(key = key, title = title, summary = summary, value = boolean)
        }
    }

    @Composable
    private fun preference(
        key: String, title: String, summary: String, value: Boolean = false
    ) {
        // Starts as null until bindGetter or a tap sets it. remember keeps it across
        // recompositions of this row, giving one holder per row.
        val state = remember {
            mutableStateOf<Any?>(null)
        }
        // Resolved from the activity as owner, so every row talks to one shared view model
        // instance.
        val model = viewModel<ModifyViewModel>()
        // Runs once for each key and again only if the key changes, not on every recomposition.
        LaunchedEffect(key) {
            model.bindGetter(key, state)
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .clickable {
                    // Only toggle rows flip here: null or false becomes true, and true becomes
                    // false.
                    if (value) {
                        state.value = (state.value as Boolean?) != true
                    }
                    // Called on every tap, toggle or not. A non-toggle row passes whatever its
                    // state currently holds, which is null until bindGetter fills it.
                    model.bindSetter(key, state.value)
                }
                .padding(horizontal = 12.dp)
                .heightIn(min = 60.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(1F),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(text = title)
                    if (summary.isNotEmpty()) {
                        Text(text = summary, fontSize = 12.sp)
                    }
                }
                val getState = state.value
                // A switch is shown while the state is null or Boolean, so a row whose state holds
                // another type shows only its text.
                if (getState == null || getState is Boolean) {
                    Switch(
                        checked = state.value as Boolean? == true,
                        onCheckedChange = remember(model, key, value) {
                            bindSetter@{
                                // Non-toggle rows ignore switch changes, leaving both the state
                                // and the view model untouched.
                                if (!value) {
                                    return@bindSetter
                                }
                                state.value = it
                                model.bindSetter(key, it)
                            }
                        },
                        colors = SwitchDefaults.colors(checkedThumbColor = primaryColor),
                    )
                }
            }
            Spacer(
                modifier = Modifier
                    .height(2.dp)
                    .background(Color.Gray.copy(alpha = 0.2f))
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The lambda that sets the bar colors is remembered per controller. SideEffect reruns
            // it after every successful composition, so the bars stay transparent with light
            // icons.
            rememberSystemUiController().run {
                remember(
                    this
                ) {
                    {
                        setSystemBarsColor(
                            color = Color.Transparent, darkIcons = false
                        )
                    }
                }
            }.run {
                SideEffect(this)
            }

            Content()
        }
    }
}
