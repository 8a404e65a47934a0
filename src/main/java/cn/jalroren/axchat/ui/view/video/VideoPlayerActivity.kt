/*
 * Plays a single video from the "url" intent extra in a full-screen ExoPlayer, with a bottom sheet
 * that a long press opens for extra actions. ExoPlayer events reach the activity through its
 * Player.Listener callbacks. Those callbacks write Compose state fields and a PlayStatus flow, and
 * the setContent tree reads them to show a spinner and track position and duration. Lifecycle
 * methods pause and resume the player, and onDestroy releases it. The player must exist before
 * setContent runs, because the composition reads it directly.
 */
package cn.jalroren.axchat.ui.view.video

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.annotation.OptIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.lightColors
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLivePlaybackSpeedControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.logger.LogServer
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import torrirex.primaryColor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Acts as the player's listener, so every playback event lands in the callbacks at the bottom of
 * the class rather than in a separate observer object.
 */
class VideoPlayerActivity : BaseActivity(), Player.Listener {

    lateinit var player: ExoPlayer
    /**
     * The writable flow stays private and only the listener callbacks set it; the composition
     * collects the read-only view below.
     */
    private val _playStatus: MutableStateFlow<PlayStatus> = MutableStateFlow(PlayStatus.Init)
    private val playStatus: StateFlow<PlayStatus> = _playStatus.asStateFlow()
    /**
     * Backed by Compose snapshot state, so a write from a listener callback recomposes any reader;
     * the private setters keep writes inside the callbacks.
     */
    var videoSize: VideoSize? by mutableStateOf(null)
        private set
    var playBackStatus by mutableIntStateOf(Player.STATE_IDLE)
        private set
    var isVideoLoading by mutableStateOf(false)
        private set
    var isVideoPlaying by mutableStateOf(false)
        private set


    /**
     * Status derived from player events: onPlaybackStateChanged picks Init, Playing or Pause, and
     * onPlayerError picks Error.
     */
    sealed class PlayStatus {
        data object Init : PlayStatus()

        data object Buffering : PlayStatus()

        data class Playing(
            val currentPosition: Long,
            val duration: Long,
        ) : PlayStatus()

        data class Pause(val currentPosition: Long) : PlayStatus()

        data class Error(val exception: PlaybackException) : PlayStatus()

    }

    @SuppressLint("ResourceAsColor")
    @OptIn(UnstableApi::class)
    @kotlin.OptIn(ExperimentalMaterialApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a URL the activity finishes before the player is built, which is why onDestroy
        // checks that player is initialized.
        val url = intent.getStringExtra("url") ?: run { finish(); return }
        val videoSource = MediaItem.fromUri(Uri.parse(url))
        // The live speed settings only take effect on live streams: a 10 ms minimum between speed
        // updates, speed allowed down to 0.5x, and a 500 ms larger target offset after each
        // rebuffer.
        player = ExoPlayer.Builder(this)
            .setLivePlaybackSpeedControl(
                DefaultLivePlaybackSpeedControl.Builder()
                    .setMinUpdateIntervalMs(10)
                    .setFallbackMinPlaybackSpeed(0.50F)
                    .setTargetLiveOffsetIncrementOnRebufferMs(500)
                    .build()
            )
            .setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)
            .setLooper(Looper.myLooper()!!)
            .build()
        player.addListener(this)

        setContent {
            val systemUiController = rememberSystemUiController()
            val view = LocalView.current

            // Makes the status and system bars transparent after each successful composition; the
            // sheet layout below pads by the status bar inset so content does not sit under it.
            SideEffect {
                systemUiController.setStatusBarColor(Color.Transparent)
                systemUiController.setSystemBarsColor(Color.Transparent)
            }

            var showController by rememberSaveable { mutableStateOf(false) }
            // Copies the loading flag into showController on each change, so the flag turns false
            // again once loading stops.
            LaunchedEffect(isVideoLoading) {
                showController = isVideoLoading
            }

            val playState by playStatus.collectAsState()

            var position by rememberSaveable { mutableFloatStateOf(0f) }
            var currentPosition by rememberSaveable { mutableLongStateOf(0L) }
            var duration by rememberSaveable { mutableLongStateOf(0L) }
            var inSlideProgress by rememberSaveable { mutableStateOf(false) }

            val sheetState =
                rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            val latestPosition by rememberUpdatedState(position)

            // Playback is held while the bottom sheet is open
            LaunchedEffect(sheetState.currentValue) {
                if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
                    player.play()
                } else {
                    player.pause()
                }
            }

            // Keyed on inSlideProgress too, so when a slide ends the effect reruns and picks up
            // the latest playing position again.
            LaunchedEffect(playState, player, inSlideProgress) {
                when (val status = playState) {
                    is PlayStatus.Playing -> {
                        // Playing is only emitted when the player reaches STATE_READY, so these
                        // values are snapshots taken at that moment rather than a running clock.
                        duration = status.duration
                        if (!inSlideProgress) {
                            currentPosition = status.currentPosition
                            // Gives a 0..1 fraction: 30000 ms into a 120000 ms video gives 0.25.
                            // An unknown duration is negative, so the guard yields 0f instead of a
                            // negative fraction or a division by zero.
                            position = if (duration > 0) currentPosition.toFloat() / duration else 0f
                        }
                    }

                    is PlayStatus.Pause -> {
                        currentPosition = status.currentPosition
                        showController = true
                    }

                    else -> Unit
                }
            }

            val coroutineScope = rememberCoroutineScope()

            MaterialTheme(
                colors = lightColors(primary = primaryColor)
            ) {
                // The sheet content gets both callbacks: dismiss hides the sheet from a coroutine,
                // because hide() is a suspend call.
                ModalBottomSheetLayout(
                    modifier = Modifier.padding(WindowInsets.statusBars.asPaddingValues()),
                    sheetState = sheetState,
                    sheetContent = {
                        MoreContent(
                            dismiss = { coroutineScope.launch { sheetState.hide() } },
                            onSave = { downaloadVideo(url) }
                        )
                    },
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Transparent)
                    ) {
                        // The factory runs once, when the view is first created, so setting the
                        // media item and calling prepare here loads the source a single time and
                        // not on each recomposition.
                        AndroidView(
                            modifier = Modifier.align(Alignment.Center),
                            factory = {
                                PlayerView(it).also { playerView ->
                                    playerView.useController = true
                                    playerView.player = player
                                    // Returning true consumes the long press, so the PlayerView
                                    // does not also treat it as an ordinary click.
                                    playerView.setOnLongClickListener {
                                        coroutineScope.launch { sheetState.show() }
                                        true
                                    }
                                    player.setMediaItem(videoSource)
                                    player.prepare()
                                }
                            }
                        )

                        if (isVideoLoading) {
                            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                        }

                        // clickable is applied before padding, so the 16 dp padding is part of the
                        // touch target around the close icon.
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = null,
                            modifier = Modifier
                                .wrapContentSize()
                                .clickable { finish() }
                                .padding(16.dp)
                        )
                    }
                }
            }

            BackHandler(enabled = true) {
                finish()
            }
        }

    }

    /**
     * Builds the sheet body. The only action tile is a save tile, added when
     * ImConstants.isEnableDownloadVideo() returns true. When it returns false, the sheet shows
     * only the cancel button.
     */
    @Composable
    fun MoreContent(
        dismiss: () -> Unit,
        onSave: () -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.common_line_light_color)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.Transparent)
                    .padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LazyRow(state = rememberLazyListState()) {
                    if (ImConstants.isEnableDownloadVideo()) {
                        item {
                            // Passes no image and no vector, so the tile draws no icon.
                            Item(
                                null,
                                null,
                                "",
                                onSave,
                                dismiss
                            )
                        }
                    }

                }
            }
            CancelButton(dismiss)
        }
    }

    /**
     * The spacer is emitted at the call site ahead of the column, which separates the cancel row
     * from the action row above it.
     */
    @Composable
    fun CancelButton(onClick: () -> Unit) {
        Spacer(Modifier.height(8.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 50.dp)
                .background(colorResource(R.color.bg_LinearLayout_background))
                .clip(RoundedCornerShape(4.dp))
                .clickable { onClick() },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.cancel),
                modifier = Modifier.fillMaxWidth(),
                color = Color.Black,
                textAlign = TextAlign.Center,
            )
        }
    }


    /**
     * An action tile: a 78 dp white square with an optional 30 dp picture and a caption below.
     * imagePainter is handed to Coil as the model to load, and it wins over imageVector when both
     * are set.
     */
    @Composable
    fun Item(
        imagePainter: Any? = null,
        imageVector: ImageVector? = null,
        text: String,
        onClick: () -> Unit,
        dismiss: () -> Unit
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier
                    .size(78.dp)
                    .padding(8.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White)
                    .clickable {
                        // The action runs first and the sheet is dismissed after it, so one tap
                        // both performs the action and closes the sheet.
                        onClick()
                        dismiss()
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                if (imagePainter != null) {
                    Image(
                        painter = rememberAsyncImagePainter(imagePainter),
                        contentDescription = null,
                        modifier = Modifier.size(30.dp)
                    )
                } else if (imageVector != null) {
                    Icon(
                        imageVector = imageVector,
                        contentDescription = null,
                        modifier = Modifier.size(30.dp)
                    )
                }
            }
            Text(
                text,
                fontSize = 12.sp,
                color = colorResource(R.color.common_tips_bg_color)
            )
        }
    }


    /**
     * Formats milliseconds as mm:ss, adding an hh: prefix only when there is at least one whole
     * hour. For example, 3725000 ms is 3725 s, which is 62 minutes, so h=1, m=2, s=5 and the
     * result is "01:02:05". 65000 ms gives "01:05".
     */
    fun getTimeStr(mills: Long): String {
        val str = (mills / 1000)
        val min = str / 60

        val h = ((min / 60).toInt())
        val m = (min % 60).toInt()
        val s = ((str % 60).toInt())
        val hs = if (h == 0) "" else if (h < 10) "0$h:" else "$h:"
        val ms = if (m < 10) "0$m" else "$m"
        val ss = if (s < 10) "0$s" else "$s"
        return "$hs$ms:$ss"
    }

    // Player controls that the controller bar calls.
    fun togglePlay() {
        if (player.isPlaying) player.pause() else player.play()
    }

    fun getPosition(): Long = player.currentPosition

    fun isPlaying(): Boolean = player.isPlaying

    fun seekTo(position: Long) = player.seekTo(position)

    // An unknown duration counts as 0.
    fun getDuration(): Long = player.duration.coerceAtLeast(0L)

    /**
     * Stops playback before finishing; releasing the player is left to onDestroy.
     */
    fun exitPlayer() {
        player.stop()
        finish()
    }

    // Back to the orientation the system chooses.
    fun resetOrientation() {
        requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }


    @OptIn(UnstableApi::class)
    override fun onDestroy() {
        super.onDestroy()
        // Skips cleanup when onCreate finished early for a missing URL and never built the player.
        if (!::player.isInitialized) return
        // Detaches the video surface before stop and release, so the player no longer renders into
        // the view.
        player.setVideoSurfaceView(null)
        player.stop()
        player.release()
        player.removeListener(this)
    }

    /**
     * isLoading reports whether the player is fetching media data, which is separate from the
     * playback state. It drives the spinner and, through the effect in setContent, showController.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {
        super.onIsLoadingChanged(isLoading)
        isVideoLoading = isLoading
        LogServer.debug("VideoPlayerActivity", "isVideoLoading: $isVideoLoading")
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        isVideoPlaying = isPlaying
    }

    /**
     * Clearing playWhenReady keeps the player from starting again on its own while the activity is
     * in the background.
     */
    override fun onPause() {
        super.onPause()
        player.playWhenReady = false
        player.pause()
    }

    @OptIn(UnstableApi::class)
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // The raw Player.STATE_* value is kept alongside the mapped PlayStatus.
        playBackStatus = playbackState
        val status = when (playbackState) {
            // READY maps to Playing whether or not playWhenReady is set. The video size is
            // captured here because it is known once the player is ready.
            Player.STATE_READY -> {
                videoSize = player.videoSize
                PlayStatus.Playing(
                    currentPosition = player.contentPosition,
                    duration = player.duration
                )
            }

            // A finished video is reported as Pause at its end position, so the composition shows
            // the controller.
            Player.STATE_ENDED -> {
                PlayStatus.Pause(currentPosition = player.contentPosition)
            }

            else -> {
                // IDLE and BUFFERING both map to Init.
                PlayStatus.Init
            }
        }
        _playStatus.value = status
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // The composition's when falls through to Unit for Error, so this status changes no
        // composable state there.
        _playStatus.value = PlayStatus.Error(error)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including the first start, so playback begins
        // without waiting for a tap.
        player.playWhenReady = true
        player.play()
    }
}
