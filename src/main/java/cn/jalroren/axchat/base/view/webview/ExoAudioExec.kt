/*
 * Plays web page audio through one ExoPlayer held in the companion and shared by every instance,
 * with methods named for the page's media bridge. The page calls media_load to register a URL
 * under its id, then media_play to look that id up, attach a new listener and start at the given
 * speed and offset. Player events go back to the page through evalNativeJs as media.onPause,
 * media.onEnd or media.onError, tagged with the callback id and media id of the latest play.
 */
package cn.jalroren.axchat.base.view.webview

import android.content.Context
import android.content.MutableContextWrapper
import androidx.compose.runtime.mutableStateMapOf
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.utils.toAliJsonObject
import kotlin.jvm.JvmName

class ExoAudioExec(private val context: Context, private val webView: BaseWebView) {
    // 使用 MutableContextWrapper 包裹的原始 Context 创建播放器
    private val baseContext = if (context is MutableContextWrapper) context.baseContext else context

    /**
     * Builds a player with the default audio usage and audio focus handling turned on; any
     * exception is logged and turned into null.
     */
    private fun initExoPlayer(): ExoPlayer? {
        return kotlin.runCatching {
            ExoPlayer.Builder(baseContext).setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.DEFAULT.usage).build(), true).build()
        }.apply {
            exceptionOrNull()?.let {
                LogServer.debug(TAG, "初始化ExoPlayer异常:${it.localizedMessage}")
            }
        }.getOrNull()
    }

    // 单例播放器
    companion object {

        const val TAG = "ExoAudioExec"
        private var exoPlayer: ExoPlayer? = null
        /** The last media_play's listener, removed when the next play adds its own. */
        private var playerListener: Player.Listener? = null
        /**
         * Loaded items keyed by media id; loading the same id again replaces its item.
         */
        private val playList = mutableStateMapOf<String, MediaItem>()
        /**
         * Pauses the shared player and sends media.onPause with a null callback id for every
         * loaded id; with a null view it only pauses.
         */
        fun pause(view: BaseWebView?) {
            runCatching { exoPlayer?.pause() }
            playList.forEach {
                view?.evalNativeJs("media.onPause", null, it.key)
            }
        }
    }

    @JvmName("media_getCurrentTime")
    fun media_getCurrentTime(id: String, mediaId: String): Double {
        // A null player gives null here, not false, so no event is sent before any player exists.
        if (exoPlayer?.isPlaying == false) {
            webView.evalNativeJs("media.onPause", id, mediaId)
        }
        // Integer division drops the fraction before the Double conversion, so 2750 ms gives 2.0;
        // with no player the result is 0.0.
        return (exoPlayer?.currentPosition ?: 0L) / 1000 * 1.0
    }

    @JvmName("media_isPlay")
    fun media_isPlay(id: String, params: String): Boolean {
        val mediaId = params.toAliJsonObject().getString("id") ?: return false
        // Reports the shared player's state whatever the id, and false when there is no player.
        return exoPlayer?.isPlaying ?: false
    }

    @JvmName("media_load")
    fun media_load(id: String, params: String) {
        val obj = params.toAliJsonObject()
        val mediaId = obj.getString("id") ?: return
        val url = obj.getString("url") ?: return
        val mediaItem = MediaItem.Builder().setTag(mediaId).setUri(url).build()
        // The item is stored before the player exists, so it stays loaded even if creation below
        // fails.
        playList[mediaId] = mediaItem

        LogServer.debug(TAG, "加入一条新语音${mediaId} ${url}")

        kotlin.runCatching {
            if (exoPlayer == null) {
                // Throwing on a null player makes isFailure true, so a failed creation reaches the
                // onError branch.
                exoPlayer = initExoPlayer() ?: throw Throwable("初始化异常!")
            }
        }.isFailure.let {
            if (it) {
                LogServer.debug(TAG, "初始化失败!")
                webView.evalNativeJs("media.onError", id, mediaId)
            }
        }

    }

    @JvmName("media_pause")
    fun media_pause(id: String, mediaId: String) {
        kotlin.runCatching {
            exoPlayer?.pause()
            webView.evalNativeJs("media.onPause", id, mediaId)
        }.exceptionOrNull()?.let {
            LogServer.debug(TAG, "暂停失败 ${it.localizedMessage}")
        }
    }

    @JvmName("media_play")
    fun media_play(id: String, params: String) {
        val obj = params.toAliJsonObject()
        val mediaId  = obj.getString("id") ?: return
        // The speed is read as a whole number: "speed" first, then "rate", else 1.
        val speed = obj.getInteger("speed") ?: obj.getInteger("rate") ?: 1
        val currentTime = obj.getDouble("currentTime") ?: 0.0
        LogServer.debug(TAG, params)
        // Returns without any event if the id was never loaded or the player cannot be created.
        val mediaItem = playList[mediaId] ?: return
        if (exoPlayer == null) {
            exoPlayer = initExoPlayer() ?: return
        }

        kotlin.runCatching {
            exoPlayer?.apply {

                // Only one listener stays attached, so callbacks carry the id and media id of the
                // latest play.
                playerListener?.let { removeListener(it) }
                addListener(object : Player.Listener {
                    /**
                     * 播放状态变化
                     */
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        super.onIsPlayingChanged(isPlaying)
                        // 改为暂停状态
                        if (!isPlaying) {
                            webView.evalNativeJs("media.onPause", id, mediaId)
                        }
                    }

                    /**
                     * 播放结束
                     */
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        LogServer.debug(TAG, "state :$playbackState")
                        if (playbackState == Player.STATE_ENDED) {
                            webView.evalNativeJs(
                                "media.onEnd",
                                id, mediaId,
                                ((exoPlayer?.currentPosition ?: 0L) / 1000 * 1.0).toString()
                            )
                        }
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        super.onPlayerError(error)
                        webView.evalNativeJs("media.onError", id, mediaId)
                    }

                    /**
                     * 跳转后继续播放
                     */
                    override fun onPositionDiscontinuity(
                        oldPosition: Player.PositionInfo,
                        newPosition: Player.PositionInfo,
                        reason: Int
                    ) {
                        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
                        // A seek, including the one media_play makes, resumes playback.
                        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                            play()
                        }
                    }
                }.also { playerListener = it })

                playWhenReady = true
                setMediaItem(mediaItem)
                setPlaybackSpeed(speed.toFloat())
                prepare()
                // The offset is truncated to whole seconds first: 12.9 becomes 12000 ms.
                seekTo(currentTime.toLong() * 1000)
                play()
            }
        }
    }
}
