/*
 * Shows a conference's live streams, with one HTTP-FLV player per user. onCreate reads the title
 * and conferenceId extras and sets the Compose content. ContentList reads requestConferenceState
 * and, only once that state is Success, places a ContentItem for each user: full screen for a
 * single user, otherwise in a two-column grid. Each ContentItem owns its own ExoPlayer and
 * releases it when it leaves composition. onDestroy also calls LiveUtil.destroyAll.
 */
package cn.jalroren.axchat.activity

import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.annotation.OptIn
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.toast.enqueueToast
import cn.jalroren.axchat.webrtc.engine.sfu.LiveUtil
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import torrirex.primaryColor

class LiveActivityHttp : BaseActivity() {
    @OptIn(UnstableApi::class)
    @Composable
    fun ContentItem(modifier: Modifier, conferenceId: String, createUserId: String) {
        val context = this
        // The player is remembered so recomposition keeps the same instance. Each ContentItem call
        // site gets its own player, which the DisposableEffect below frees.
        var player = remember {
            ExoPlayer.Builder(context).build()
        }

        // Keyed on Unit, the effect is set up once, so release happens only when this item leaves
        // composition, for example when a grid cell is disposed or the content is torn down.
        DisposableEffect(Unit) {
            onDispose {
                player.release()
            }
        }
        // The factory runs when the view is created, so the player is configured and started there
        // rather than on every recomposition.
        AndroidView(
            factory = {
                PlayerView(it).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    setBackgroundColor(ContextCompat.getColor(it, R.color.black))
                    useController = false // hide system player ui controller.
                    setShutterBackgroundColor(ContextCompat.getColor(it, R.color.black))
                    setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
                    // Set before prepare so playback begins as soon as enough data is buffered,
                    // without a later start call.
                    player.playWhenReady = true
                    player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)
                    player.setVideoChangeFrameRateStrategy(C.VIDEO_CHANGE_FRAME_RATE_STRATEGY_ONLY_IF_SEAMLESS)
                    val uri =
                        Uri.parse("https://${ImConstants.liveServer}/${conferenceId}/${createUserId}.flv")
                    val mediaItem: MediaItem = MediaItem.fromUri(uri)
                    player.setMediaItem(mediaItem)
                    // The view is attached to the player before prepare, so the first decoded
                    // frames have a surface to render into.
                    this.player = player
                    player.prepare()
                    player.play()
                }
            },
            modifier = modifier
        )
    }

    @Composable
    fun ContentList(modifier: Modifier, conferenceId: String) {
        val state = requestConferenceState(conferenceId)
        // Only ConferenceState.Success passes this test. While the state is Loading or Init, or on
        // failure, nothing is drawn here.
        if (state.value !is ConferenceState.Failure2
            && state.value != ConferenceState.Init
            && state.value != ConferenceState.Loading
            && state.value is ConferenceState.Success
        ) {
            val data = (state.value as ConferenceState.Success).users
            // A single user gets the whole area. An empty list falls to the grid branch and shows
            // an empty grid.
            if (data.size == 1) {
                ContentItem(
                    modifier = Modifier.fillMaxSize(),
                    conferenceId = conferenceId,
                    createUserId = data.get(0)
                )
            } else {
                // Grid keys are the user ids, so they must be unique within data. A cell keeps its
                // player across list updates for as long as its id stays in the list.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = modifier,
                    state = rememberLazyGridState()
                ) {
                    // one player per user, keyed by the user id
                    itemsIndexed(data, key = { _, item -> item }) { _, item ->
                        ContentItem(
                            modifier = Modifier.fillMaxSize(),
                            conferenceId = conferenceId,
                            createUserId = item
                        )
                    }
                }
            }
            // Logs the user count at error level on each recomposition that reaches the Success
            // branch.
            LogServer.error(data.size)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra("title") ?: getString(R.string.live)
        val conferenceId = intent.getStringExtra("conferenceId") ?: ""
        // finish() does not return from onCreate, so the content below is set in both cases.
        if (conferenceId.isEmpty()) {
            getString(R.string.live_not_exist).enqueueToast()
            finish()
        }
        setContent {
            val systemUiController = rememberSystemUiController()
            // Starts observing the system UI for this activity once, when the content first
            // composes.
            LaunchedEffect(Unit) {
                systemUiController.observeSystemUi(this@LiveActivityHttp)
            }
            MaterialTheme(
                colors = lightColors(
                    primary = primaryColor,
                    surface = primaryColor
                )
            ) {
                OnCreateScaffoldContent(title, conferenceId)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown. The ContentItem players are released separately by their
        // own DisposableEffect.
        LiveUtil.destroyAll()
    }

    @Composable
    fun requestConferenceState(conferenceId: String): State<ConferenceState> {
        // Starts as Loading and restarts its producer whenever conferenceId changes. The producer
        // runs loadConferenceState for that id.
        return produceState<ConferenceState>(
            initialValue = ConferenceState.Loading,
            conferenceId
        ) {
            loadConferenceState(
                conferenceId = conferenceId
            )
        }
    }
}
