/*
 * Hosts the group screen in Compose, under the app theme, with a Koin-provided view model and a
 * back action that closes the activity.
 */
package cn.jalroren.axchat.activity

import android.os.Bundle

import androidx.activity.compose.setContent

import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.ui.theme.AppMd3Theme
import cn.jalroren.axchat.viewmodel.MyGroupViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class MyGroupActivityKt : BaseActivity() {

    /**
     * Koin resolves this lazily on first access and scopes it to the activity, so the same
     * instance survives configuration changes.
     */
    private val myGroupViewModel by viewModel<MyGroupViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppMd3Theme {
                // onBack calls finish(), so leaving the screen ends this activity.
                MyGroupScreen(
                    activityKt = this,
                    myGroupViewModel = myGroupViewModel,
                    onBack = { finish() },
                )
            }
        }
    }
}
