package cn.jalroren.axchat.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import cn.jalroren.axchat.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DevActivity : FragmentActivity() {

    @Composable
    private fun SettingItem(
        title: @Composable () -> Unit = {},
        subTitle: @Composable () -> Unit = {},
        action: @Composable () -> Unit = {},
        onItemClick: () -> Unit,
    ) {
        // clickable comes after padding, so the 8 dp side insets fall outside the touch and ripple
        // area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 64.dp)
                .padding(horizontal = 8.dp)
                .clickable(onClick = onItemClick),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) lets the text column take the remaining width and keeps the action at the
            // end of the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                title()
                subTitle()
            }
            action()
        }
    }

    /**
     * Each call fetches the "logStatus" preferences file in private mode. This screen only reads
     * it and never writes any key.
     */
    private fun useSp(): SharedPreferences? = getSharedPreferences(
        "logStatus", MODE_PRIVATE
    )

    /**
     * Adds exactly one list item. A click on the row and a flip of the switch go to separate
     * callbacks, so both must update the same state.
     */
    fun LazyListScope.switchItem(
        value: Boolean,
        title: @Composable () -> Unit = {},
        subTitle: @Composable () -> Unit = {},
        onCheckChanged: (Boolean) -> Unit = {},
        onItemClick: () -> Unit,
    ) {
        item {
            SettingItem(
                title = title,
                subTitle = subTitle,
                action = {
                    Switch(
                        checked = value, onCheckedChange = onCheckChanged
                    )
                },
                onItemClick = onItemClick,
            )
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SettingList() {
        // These states use remember, not rememberSaveable, so they reset when the activity is
        // recreated.
        val startLogServer = remember {
            mutableStateOf(false)
        }
        val writeToFile = remember {
            mutableStateOf(false)
        }
        val showInputDialog = remember {
            mutableStateOf(false)
        }
        val editLogServer = remember {
            mutableStateOf("")
        }
        val logServer = remember {
            mutableStateOf("")
        }
        val showLogServerDetailDialog = remember {
            mutableStateOf(false)
        }

        // Runs once on entering composition, after the first frame, so that frame shows the false
        // and empty defaults. The effect below first runs with sendLog off and registers the empty
        // strategy, then runs again once these values load.
        LaunchedEffect(Unit) {
            startLogServer.value = useSp()?.getBoolean("sendLog", true) ?: true
            // The literal fallback applies only when useSp() or getString yields null. A missing
            // "url" key returns the getString default instead.
            editLogServer.value = useSp()?.getString("url", "") ?: "ws://192.168.1.105:2333/ws"
            writeToFile.value = useSp()?.getBoolean("writeToFile", true) ?: true
            // Copies the loaded address into the applied value, so the field starts in the matched
            // state and the server effect picks up the stored address.
            logServer.value = editLogServer.value
        }

        // Runs again whenever the switch or the applied address changes. Each run registers under
        // the same "server" name, using either the server strategy or useEmptyLogImpl.
        LaunchedEffect(startLogServer.value, logServer.value) {
            if (startLogServer.value) {
                LogUtils.getConfig().getOtherLogStrategy().register("server") {
                    // Reads logServer.value when the strategy is invoked, not when it is
                    // registered.
                    useLogServer(logServer.value)(this)
                }
                LogUtils.info("日志服务已启动 : ${logServer.value}")
            } else {
                LogUtils.getConfig().getOtherLogStrategy().register("server", useEmptyLogImpl)
            }
        }
        Scaffold(modifier = Modifier.fillMaxSize(), topBar = {
            CenterAlignedTopAppBar(title = {
                Row(
                    Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        "开发者设置",
                        fontSize = 20.sp
                    )
                }
            }, navigationIcon = {
                IconButton(onClick = { finish() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            })
        }) { innerPadding ->
            AnimatedVisibility(visible = showLogServerDetailDialog.value) {
                AlertDialog(onDismissRequest = {
                    showLogServerDetailDialog.value = false
                }, confirmButton = {
                    TextButton(onClick = {
                        showLogServerDetailDialog.value = false
                    }) {
                        Text(text = "确定")
                    }
                }, title = {
                    Text("服务器详细信息")
                })
            }
            AnimatedVisibility(visible = showInputDialog.value) {
                AlertDialog(title = {
                    Text("日志服务器地址")
                }, text = {
                    TextField(
                        value = editLogServer.value, onValueChange = {
                            editLogServer.value = it
                        }, leadingIcon = {
                            if (logServer.value != editLogServer.value) {
                                Icon(
                                    painter = painterResource(id = R.drawable.chat_processing_line),
                                    contentDescription = "连接中...",
                                    modifier = Modifier.run {
                                        // One full linear turn every 1000 ms, restarting at 0 each
                                        // cycle. The transition is remembered only while this
                                        // branch is composed.
                                        rotate(
                                            rememberInfiniteTransition().animateFloat(
                                                initialValue = 0f, targetValue = 360f, animationSpec = infiniteRepeatable(
                                                    animation = tween(
                                                        1000, 0, LinearEasing
                                                    ), RepeatMode.Restart
                                                )
                                            ).value
                                        )
                                    },
                                    tint = Color.Gray
                                )
                            } else {
                                Icon(
                                    painter = painterResource(id = R.drawable.success_line),
                                    contentDescription = "已连接",
                                    tint = Color.Green
                                )
                            }
                        },
                        placeholder = { Text("请输入日志服务器地址") },
                        maxLines = 2,
                    )
                }, confirmButton = {
                    TextButton(onClick = {
                        logServer.value = editLogServer.value
                        showInputDialog.value = false
                    }) {
                        Text(text = "确定")
                    }
                }, dismissButton = {
                    TextButton(onClick = {
                        showLogServerDetailDialog.value = true
                        showInputDialog.value = false
                    }) {
                        Text(text = "详细信息")
                    }
                }, onDismissRequest = {
                    showInputDialog.value = false
                })
            }
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                content = {
                    item {
                        HorizontalDivider()
                    }
                    item {
                        Row(
                            modifier = Modifier.padding(12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                "日志服务器设置",
                                color = MaterialTheme.colorScheme.primary
                            )
                        }
                    }
                    switchItem(value = startLogServer.value, title = {
                        Text(this@DevActivity.localeLabelMap["dev_log_server_open"] ?: "开启日志信息告知")
                    }, subTitle = {
                        Text(this@DevActivity.localeLabelMap["dev_log_server_open_desc"] ?: "将日志信息发送到服务器。")
                    }, onItemClick = {
                        startLogServer.value = !startLogServer.value
                    }, onCheckChanged = {
                        startLogServer.value = it
                    })
                    item {
                        // Shows the stored "url" value. logServer.value appears only when useSp()
                        // or getString yields null, so a confirmed edit does not show here.
                        SettingItem(title = {
                            Text(this@DevActivity.localeLabelMap["dev_log_server"] ?: "日志服务器地址")
                        }, subTitle = {
                            Text(
                                useSp()?.getString("url", "") ?: logServer.value,
                            )
                        }, onItemClick = {
                            showInputDialog.value = true
                        }, action = {
                            Icon(
                                painter = painterResource(id = R.drawable.open_line),
                                contentDescription = null
                            )
                        })
                    }
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before setContent so the window draws edge-to-edge from the first frame.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            // Runs after every successful recomposition of the root. If the decor view's params
            // are not WindowManager.LayoutParams, the cast yields null and nothing is set.
            SideEffect {
                (window.decorView.layoutParams as? WindowManager.LayoutParams)?.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            }
            MaterialTheme {
                SettingList()
            }
        }
    }
}
