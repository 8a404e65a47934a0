/*
 * Draws the white top app bar of the file-share screen. Its title shows the number of shared
 * files, and its back button leaves this activity: it goes to the main activity if one is running,
 * otherwise to the splash activity.
 */
package cn.jalroren.axchat.activity

import android.content.Intent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R
import cn.jalroren.axchat.SplashActivityNew

/**
 * fileCount is read inside the title lambda, so a change to it recomposes the title text.
 */
class TopBarContent(
    private val fileCount: MutableIntState, private val activity: FileShareReceiverActivity
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        val appBarColors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
        TopAppBar(
            title = {
                val middleText = if (fileCount.value > 0) {
                    // With a count of 3, number_count is formatted with 3 and placed into
                    // share_number_files; with 0 or below, an empty string is placed there
                    // instead.
                    stringResource(R.string.number_count, fileCount.value)
                } else ""
                Text(stringResource(R.string.share_number_files, middleText))
            },
            navigationIcon = {
                IconButton(
                    onClick = {
                        // Go back to the running main screen, otherwise start over from the splash screen
                        activity.startActivity(
                            Intent().let { intent ->
                                if (MainActivityKt.mainActivityKt != null) {
                                    // Intent.setClass returns the same Intent, so the let block
                                    // yields the Intent that is passed to startActivity.
                                    intent.setClass(activity, MainActivityKt::class.java)
                                } else {
                                    intent.setClass(activity, SplashActivityNew::class.java)
                                }
                            }
                        )
                        activity.finish()
                    }
                ) {
                    // A null contentDescription gives the icon no spoken label for accessibility
                    // services.
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = null
                    )
                }
            },
            colors = appBarColors
        )
    }
}
