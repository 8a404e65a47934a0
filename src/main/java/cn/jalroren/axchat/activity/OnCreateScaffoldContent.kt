/*
 * Builds a full-screen Scaffold that passes the title to OnCreateTopBar and the conference id to
 * ContentList, which fills the body.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
internal fun LiveActivityHttp.OnCreateScaffoldContent(title: String, conferenceId: String) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { OnCreateTopBar(title) },
        content = { padding ->
            ContentList(
                Modifier
                    .fillMaxSize()
                    .background(Color.Black)
                    .padding(padding),
                conferenceId
            )
        }
    )
}
