/*
 * Shows one live conference on screen, reading the conference id and a starting title from the
 * launching intent and closing at once with a toast when the id is missing. onCreate starts the
 * conference request and collects `conferenceState` from `LiveViewModel`. It passes that state to
 * `ContentList`, which picks a layout by user count and draws each user through `ContentItem`.
 * `ContentItem` asks the view model for that user's stream and attaches its first video track to a
 * native view. The Compose `title` is shared between the top bar and `ContentList`, which
 * overwrites it with the conference title on success, and `LiveUtil.destroyAll()` runs when the
 * activity is destroyed.
 */
package cn.jalroren.axchat.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.viewmodel.LiveViewModel
import cn.jalroren.axchat.webrtc.engine.sfu.LiveUtil
import kotlinx.coroutines.delay

class LiveActivity : BaseActivity() {

    /**
     * Backed by Compose state, so any `MenuBar` reading it recomposes when `ContentList` replaces
     * the intent title with the conference title.
     */
    var title: String by mutableStateOf("")

    /**
     * Scoped to this activity through `viewModels`, so the same instance is kept across
     * configuration changes.
     */
    val liveViewModel by viewModels<LiveViewModel>()

    @Composable
    fun ContentItem(modifier: Modifier, conferenceId: String, id: String) {
        // `createPeer` returns a Compose State read through delegation, so this item recomposes
        // each time the peer's stream state changes.
        val trackState by liveViewModel.createPeer(conferenceId, id)

        when (trackState) {
            StreamState.Init -> {
                Column(
                    modifier,
                    Arrangement.Center, Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator()
                    Spacer(Modifier.height(8.dp))
                    Text("加载中...", color = Color.Black)
                }
            }
            is StreamState.OnSuccess -> {
                // The factory runs when the view first enters composition, so the sink is added
                // once. `onRelease` clears and releases the view when this item leaves
                // composition. If the stream has no video track, the view gets no frames.
                AndroidView(
                    factory = { context ->
                        ScalableFilterMediaView(context).also { view ->
                            view.setScalingType(ScalableFilterMediaView.ScaleType.FIT)
                            (trackState as StreamState.OnSuccess).stream?.videoTracks?.firstOrNull()?.addSink(view)
                            // Mirroring is turned off so frames are drawn unflipped.
                            view.setMirror(false)
                        }
                    },
                    modifier = modifier,
                    onRelease = {
                        it.clearImage()
                        it.release()
                    }
                )

            }
            else->{ }
        }
    }

    /**
     * Draws the conference for whichever state has been collected. Only `Success`, `Failure2` and
     * `Loading` render anything; any other state leaves this area empty.
     */
    @Composable
    fun ContentList(modifier: Modifier, conferenceId: String, conferenceState: ConferenceState) {

        when (conferenceState) {
            is ConferenceState.Success -> {
                val liveUsers = conferenceState.users
                // Written during composition, so the top bar switches from the intent title to the
                // conference title on each successful state.
                title = conferenceState.title
                when (liveUsers.size) {

                    // A single user fills the whole area. The user's name is overlaid at the
                    // bottom-right only once `requestUserInfo` reaches `OnSuccess`.
                    1 -> {
                        val ownerInfo by liveViewModel.requestUserInfo(liveUsers[0])
                        Box(modifier, Alignment.TopStart) {
                            ContentItem(Modifier.fillMaxSize(), conferenceId, liveUsers[0])
                            (ownerInfo as? NameState.OnSuccess)?.name?.let {
                                Text(
                                    it, Modifier
                                        .align(Alignment.BottomEnd)
                                        .padding(end = 12.dp, bottom = 12.dp),
                                    color = Color.White
                                )
                            }
                        }
                    }

                    // With two users, `fillParentMaxHeight(0.5f)` gives each half of the list's
                    // viewport height, so both are visible without scrolling.
                    2 -> {
                        LazyColumn(
                            modifier,
                            rememberLazyListState(),
                            content = {
                                items(liveUsers) {
                                    ContentItem(
                                        Modifier
                                            .fillParentMaxHeight(0.5f)
                                            .fillMaxWidth(), conferenceId, it
                                    )
                                }
                            }
                        )
                    }

                    else -> {
                        // Covers three or more users, and also zero, which gives an empty grid.
                        // The adaptive columns are at least 400dp wide. For example, at 900dp
                        // width with 10dp spacing, (900+10)/(400+10) gives 2 columns. The first
                        // user spans the full row, and all items are kept square by
                        // `aspectRatio(1f)`.
                        LazyVerticalGrid(
                            columns = GridCells.Adaptive(400.dp),
                            modifier = modifier,
                            state = rememberLazyGridState(),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            content = {
                                itemsIndexed(liveUsers,
                                    span = { index, _ -> GridItemSpan(if (index == 0) maxLineSpan else 1) }) { index, user ->
                                    ContentItem(
                                        if (index == 0) Modifier
                                            .fillMaxWidth()
                                            .aspectRatio(1f) else Modifier.aspectRatio(1f),
                                        conferenceId,
                                        user
                                    )
                                }
                            }
                        )
                    }
                }
            }
            is ConferenceState.Failure2 -> {
                // The failure reason is formatted into the string resource before the toast is
                // queued.
                ToastManager.enqueueToast(stringResource(R.string.get_live_info_failure, conferenceState.reason))
                // Leave the page a moment after the failure has been shown
                LaunchedEffect(Unit){
                    // Keyed on `Unit`, so the 3000 ms countdown starts once while this branch
                    // stays composed and is cancelled if the state leaves `Failure2` first.
                    delay(3000)
                    finish()
                }
            }
            // Full-screen black loading panel, drawn instead of the grid while the conference
            // state is being fetched.
            ConferenceState.Loading -> {
                Column(
                    Modifier.fillMaxSize().background(Color.Black),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator()
                    Spacer(Modifier.height(12.dp))
                    Text(stringResource(R.string.loading), color = Color.White)
                }
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string so that the emptiness check below handles both
        // cases.
        val conferenceId = intent.getStringExtra("conferenceId") ?: ""
        // Falls back to the `live` string resource when no title extra is given.
        val titleExtra = intent?.getStringExtra("title") ?: getString(R.string.live)
        title = titleExtra
        if (conferenceId.isEmpty()) {
            ToastManager.enqueueToast(getString(R.string.live_not_exist))
            finish()
        }
        setContent {
            Column(Modifier.fillMaxSize()) {
                // Remembered in composition; `true` shows the settings bar and `false` shows the
                // normal bar with the settings icon.
                val setting = remember { mutableStateOf(false) }
                val conferenceState by liveViewModel.conferenceState.collectAsState()
                // Keyed on `conferenceId`, so the request is made once when the content is first
                // composed, not on every recomposition.
                LaunchedEffect(conferenceId) { liveViewModel.requestConferenceState(conferenceId) }

                if(setting.value){
                    // Settings mode: the close icon returns to the normal bar, and `LiveSetting`
                    // is given a callback that calls `liveViewModel.restart()`.
                    MenuBar(title, settingDirect = SettingDirect.UP, extra = {
                        Image(modifier = Modifier.size(28.dp).clickableWithoutInteractionSource {
                            setting.value = false
                        }, imageVector = ImageVector.vectorResource(R.drawable.close),
                            contentDescription = null, contentScale = ContentScale.Fit)
                    }){
                        LiveSetting(conferenceId){
                            liveViewModel.restart()
                        }
                    }
                }else{
                    MenuBar(title) {
                        Image(
                            modifier = Modifier.size(20.dp).clickableWithoutInteractionSource {
                                // The settings panel can only be opened after the conference has
                                // loaded successfully; taps in any other state are ignored.
                                if(conferenceState is ConferenceState.Success)
                                    setting.value = true
                            },
                            imageVector = ImageVector.vectorResource(R.drawable.live_setting),
                            contentDescription = null, contentScale = ContentScale.Fit
                        )
                    }
                }
                ContentList(
                    Modifier
                        .fillMaxSize()
                        .background(Color(0xFF1B1B1D)),conferenceId,conferenceState
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after `super.onDestroy()` on every destruction of this activity, including
        // configuration changes.
        LiveUtil.destroyAll()
    }
}
