/*
 * Connects a web view's media calls to one shared Android MediaPlayer. media_load downloads an
 * audio file into the "audio" folder of the external cache and records its url under the media id.
 * media_play later builds a fresh player from that local file, or from the recorded url if there
 * is no file. The player, url map, playing flag and current play state live in the companion, so
 * all instances share them and each media_play replaces the player. Results go back through named
 * JS callbacks on the web view, and playback starts only once the seek made in the prepared
 * listener completes.
 */
package cn.jalroren.axchat.base.view.webview

import android.content.Context
import android.content.MutableContextWrapper
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cn.jalroren.axchat.common.DownloadListener
import cn.jalroren.axchat.common.DownloadManager
import cn.jalroren.axchat.common.onDownloaded
import cn.jalroren.axchat.common.onFailure
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.logger.LogServer
import com.alibaba.fastjson.JSON
import torrirex.OkHttpHelper
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt
import kotlin.reflect.full.createInstance
import kotlinx.coroutines.flow.MutableStateFlow

class AudioExec(private val webView: BaseWebView,private  val context: Context) {
    /**
     * Unwraps a MutableContextWrapper so that audioPath and setDataSource use the underlying
     * context.
     */
    private val baseContext: Context =
       if(context is MutableContextWrapper)  context.baseContext else context
    companion object {
        private const val TAG = "AudioExec"

        internal var audioManager: AudioManager? = null

        private var mediaPlayer: MediaPlayer? = null

        /**
         * Maps media id to remote url. An entry is added only after its download succeeds, and
         * media_play rejects any id that is missing from this map.
         */
        internal val urls: ConcurrentHashMap<String, String> = ConcurrentHashMap()
        /**
         * Written by media_play before the player is built, so the player listeners can read the
         * id, start time and speed of the current request.
         */
        private var currentMediaPlayState: MediaPlayState? by mutableStateOf(null)

        /**
         * Monitor for the check-then-set of audioManager in media_load, which is shared across
         * instances.
         */
        private val lock = Unit

        /**
         * Becomes true only in the seek-complete listener. Pause, error and completion set it back
         * to false.
         */
        private val isAudioPlaying = MutableStateFlow(false)

        /**
         * Releases the shared player and drops the audio manager for every instance. The url map
         * and the playing flag are left unchanged.
         */
        fun onDestroy(){
            mediaPlayer?.release()
            mediaPlayer = null
            audioManager = null
        }

        @JvmStatic
        fun isAudioPlaying(): MutableStateFlow<Boolean> {
            return isAudioPlaying
        }

        @JvmStatic
        fun pauseMediaPlayer(view: BaseWebView?) {
            // If pause throws, the flag is not cleared, but onPause is still sent.
            try {
                mediaPlayer?.pause()
                isAudioPlaying().value = false
            } catch (e: Throwable) {
            }
            // Sends onPause for every loaded id, not only the one playing. Nothing is sent when
            // view is null.
            for (key in urls.keys) {
                if (view != null) {
                    view.evalNativeJs("media.onPause", null, key)
                }
            }
        }
    }

    /**
     * Returns the downloaded file's absolute path only when the id stays inside the audio folder
     * and names a regular file. Null makes media_play stream from the url instead.
     */
    private fun audioPath(id: String): String? {
        val dir = File(
            baseContext.externalCacheDir, "audio"
        )
        if (!isInsideDir(dir, id)) {
            return null
        }
        val file = File(dir, id)
        return if (file.isFile) file.absolutePath else null
    }

    /**
     * Canonical paths resolve ".." and links. Example: dir /cache/audio with name "a/../../b"
     * gives /cache/b, which is outside, so the result is false. A name that resolves to the folder
     * itself, such as ".", is also rejected. Any exception gives false.
     */
    private fun isInsideDir(dir: File, name: String): Boolean {
        return try {
            val base = dir.canonicalFile
            val target = File(base, name).canonicalFile
            target != base && target.toPath().startsWith(base.toPath())
        } catch (e: Exception) {
            false
        }
    }

    private fun getMediaPlayer(): MediaPlayer {
        // 初始化一个MediaPlayer对象
        val mediaPlayer = MediaPlayer()
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setFlags(AudioAttributes.FLAG_HW_AV_SYNC)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build()
        )
        // Reports onPause for the current id, or for "" if there is none. Returning true marks the
        // error as handled, so the completion listener is not also called.
        mediaPlayer.setOnErrorListener { mp: MediaPlayer, _: Int, _: Int ->
            val id: String = currentMediaPlayState?.mediaId ?: ""
            webView.evalNativeJs("media.onPause", null, id)
            isAudioPlaying.value = false
            mp.reset()
            true
        }
        // Sends onEnd, then stop and reset leave the player idle. The next media_play builds a new
        // player anyway.
        mediaPlayer.setOnCompletionListener { mp: MediaPlayer ->
            val id: String = currentMediaPlayState?.mediaId ?: ""
            try {
                val duration = mp.getDuration()
            } catch (ignored: Throwable) {
            }
            LogServer.debug(
                TAG,

            "id:" + currentMediaPlayState?.mediaId + " duration:" + mp.getDuration() + " stateTime:" + currentMediaPlayState?.time + " "
            )
            webView.evalNativeJs("media.onEnd", null, id)
            isAudioPlaying.value = false
            mp.stop()
            mp.reset()
        }
        mediaPlayer.setScreenOnWhilePlaying(true)


        // 当准备完成的时候设置播放速度和播放时长调度监听器, 继续播放。
        mediaPlayer.setOnPreparedListener { mp: MediaPlayer ->
            val id: String = currentMediaPlayState?.mediaId ?: ""
            val duration = mp.getDuration()
            LogServer.debug(
                TAG,
                "id:" + currentMediaPlayState?.mediaId + " " + duration
            )
            val playbackParams: PlaybackParams = PlaybackParams()
            playbackParams.setSpeed(currentMediaPlayState?.speed ?: 1F)
            mediaPlayer.setPlaybackParams(playbackParams)
            mp.seekTo((1000.0 * (currentMediaPlayState?.time ?: 0.0)).roundToInt())


            webView.evalNativeJs("media.onLoaded", null, id)
            LogServer.debug(TAG,"准备完成,seek To " + 1000.0 * (currentMediaPlayState?.time ?: 0.0) + "s")
        }
        // Each completed seek on this player calls start and sets the playing flag.
        mediaPlayer.setOnSeekCompleteListener { mp: MediaPlayer ->
            isAudioPlaying.value = true
            mp.start()
            LogServer.debug(TAG,"Seek 完成,开始播放"
            )
        }
        mediaPlayer.isLooping = false
        return mediaPlayer
    }

    /**
     * id is unused. When no shared player exists, it reports onError and onPause but does not stop
     * the caller.
     */
    private fun validate(id: String, mediaId: String) {
            if (mediaPlayer == null) {
            webView.evalNativeJs("media.onError", null, mediaId)
            webView.evalNativeJs("media.onPause", null, mediaId)
        }
    }

    /**
     * Returns the position in seconds, for example 12345 ms gives 12.345, or 0 with no player.
     * Each call made while not playing also posts an onPause.
     */
    @JvmName("media_getCurrentTime")
    fun media_getCurrentTime(id: String, mediaId: String): Double {
        validate(id, mediaId)
        if (!isAudioPlaying.value) {
            OkHttpHelper.getHandler().post(java.lang.Runnable { webView.evalNativeJs("media.onPause", id, mediaId) })
        }
        return (mediaPlayer?.getCurrentPosition() ?: 0) * 1.0 / 1000
    }

    /**
     * The answer is the shared flag, which is the same whichever id is asked about. Missing JSON
     * or a missing id gives false.
     */
    @JvmName("media_isPlay")
    fun media_isPlay(id: String, params: String): Boolean {
        val obj = JSON.parseObject(params)
        if (obj == null) {
            return false
        }
        val mediaId = obj.getString("id") ?: return false
        validate(id, mediaId)
        return isAudioPlaying.value
    }

    @JvmName("media_load")
    @Synchronized
    fun media_load(id: String, params: String) {
        val obj = JSON.parseObject(params)
        if (obj == null) {
            return
        }

        val mediaId: String = obj.getString("id") ?: return
        val url = obj.getString("url")
        if (url == null) {
            return
        }
        // The media id becomes the file name, so an id that would resolve outside the audio folder
        // is refused before any download.
        val audioDir = File(context.externalCacheDir, "audio")
        if (!isInsideDir(audioDir, mediaId)) {
            webView.evalNativeJs("media.onError", null, mediaId)
            webView.evalNativeJs("media.onPause", null, mediaId)
            return
        }
        // The task uses the JSON object's hash as its id and saves to the audio folder under the
        // media id.
        val task = DownloadManager.DownloadData(
            obj.hashCode(), url,
            audioDir.absolutePath, mediaId
        )
        val listener = DownloadListener::class.createInstance()
        // The url is recorded only here, so media_play fails for this id until the download
        // finishes.
        listener.onDownloaded = {
            LogServer.debug("AudioExec","下载" + mediaId + " 完成 " + it)
            urls[mediaId] = url
            LogServer.debug("AudioExec","载入一条新的音频" + mediaId + " => " + url)
            webView.evalNativeJs("media.onLoaded", null, mediaId)
        }
        listener.onFailure = {
            webView.evalNativeJs("media.onError", null, mediaId)
            webView.evalNativeJs("media.onPause", null, mediaId)
        }
        DownloadManager
            .startDownloadWithOutChannel(
                DownloadManager.DownloadAction(listener, task)
            )
        // The audio manager is looked up once and then reused by every instance. A failure is only
        // logged.
        try {
            synchronized(lock) {
                if (audioManager == null) {
                    audioManager =
                        context.getSystemService(AudioManager::class.java)
                }
            }
        } catch (e: Throwable) {
            LogServer.error(e)
        }
    }

    @JvmName("media_pause")
    @Throws(DDOkHttpException::class)
    fun media_pause(id: String, mediaId: String) {
        validate(id, mediaId)
        try {
            // Runs on the posted handler, so the pause and the flag change happen after this
            // method returns.
            OkHttpHelper.getHandler().post(java.lang.Runnable {
                mediaPlayer?.pause()
                webView.evalNativeJs("media.onPause", id, mediaId)
                isAudioPlaying.value = false
            })
        } catch (ignored: Throwable) {
        }
    }

    @JvmName("media_play")
    fun media_play(id: String, params: String) {
        val obj = JSON.parseObject(params)
        if (obj == null) {
            return
        }
        val mediaId: String = obj.getString("id") ?: return
        var rate = 1F;
        // "speed" wins over "rate", and the default is 1. Example: {"rate":1.5} gives 1.5.
        rate = (obj.getFloat("speed") ?: obj.getFloat("rate")) ?: rate
        // currentTime is in seconds and is converted to milliseconds by the prepared listener.
        val time = obj.getDouble("currentTime") ?: 0.0
        LogServer.debug("AudioExec",params)
        val url = urls[mediaId]
        if (url == null) {
            webView.evalNativeJs("media.onError", id, mediaId)
            webView.evalNativeJs("media.onPause", null, mediaId)
            return
        }
        val audio = audioPath(mediaId)
        // Set before the new player exists so that its listeners see this request.
        currentMediaPlayState = MediaPlayState(mediaId, time, rate.toFloat())
        // Pause the player that is still playing before it is replaced
        if (isAudioPlaying.value
        ) {
            mediaPlayer?.pause()
        }
        // The old player is released and replaced on every call, so only one track plays at a
        // time.
        mediaPlayer?.release()
        mediaPlayer = getMediaPlayer()
        // Forces normal audio mode and turns the speakerphone on before playback.
        audioManager?.mode = AudioManager.MODE_NORMAL
        if (audioManager?.isSpeakerphoneOn == false) {
            audioManager?.isSpeakerphoneOn = true
        }

        mediaPlayer?.apply {
            try {
                reset()
                // The local file is preferred, and the url is the fallback.
                setDataSource(
                    baseContext,
                    if (audio != null)
                        Uri.parse(audio)
                    else
                        Uri.parse(url)
                )   // 设置音频资源路径，可以为网络url
                prepare()
            } catch (e: Throwable) {
                LogServer.debug("AudioExec",e.toString())
                webView.evalNativeJs("media.onError", null, mediaId)
                webView.evalNativeJs("media.onPause", null, mediaId)
            }
        }
    }
}
