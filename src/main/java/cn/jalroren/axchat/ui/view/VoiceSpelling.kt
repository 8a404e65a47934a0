/*
 * Runs a tap-to-toggle voice input panel that records 16 kHz mono PCM with AudioRecord, streams
 * chunks toward a recognition service and saves the audio as WAV. init must run first: it prepares
 * AudioRecord, builds composeView and initialises the service for the chosen language. A tap
 * launches startRecord, which reads audio, writes a PCM file and pushes chunk copies into
 * bufferChannel. A parallel coroutine starts the service and calls sendBufferedAudio. The next tap
 * calls stopRecord, which ends the read loop. States flow out through currentRecordStatusFlow, and
 * Pause delivers the file via onSend.
 */
package cn.jalroren.axchat.ui.view

import android.Manifest.permission.RECORD_AUDIO
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.spelling.baidu.BaiduSpellingService

import torrirex.PcmConverter
import torrirex.RecordFinishObj
import torrirex.SpellingClient
import torrirex.SpellingService
import torrirex.MessageCallbacks

import java.io.File
import java.io.FileOutputStream

import kotlin.io.deleteRecursively

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class VoiceSpelling(
    private val context: Context,
    val onBackToMainMenu: () -> Unit,
    val onClearInputText: () -> Unit,
    val onSend: (RecordFinishObj) -> Unit,
    val onInputText: (String) -> Unit,
    val onInputFinalText: (String) -> Unit,
    val onRecordState: (state: RecordState) -> Unit,
) {
    /**
     * Converts the codes used in languageMapBaidu to the "xunfei" engine's codes, for example
     * "kor" to "ko". initContent uses it only for the starting language, and unknown codes pass
     * through unchanged.
     */
    private val langMapXunfei = mutableStateMapOf(
        "zh" to "cn",
        "en" to "en",
        "jp" to "ja",
        "ru" to "ru",
        "kor" to "ko",
        "spa" to "es",
        "fra" to "fr",
        "de" to "de",
        "ara" to "ar"
    )
    /**
     * Its keys, in insertion order, are the dropdown entries; under the "xunfei" engine,
     * onChangeLanguage receives the value for the picked name.
     */
    val languageMapXunfei = linkedMapOf(
        "简体中文" to "cn",
        "English" to "en",
        "日本語" to "ja",
        "Русский язык" to "ru",
        "Deutsch" to "de",
        "한국어" to "ko",
        "Français" to "fr",
        "Español" to "es",
        "بالعربية" to "ar"
    )

    /**
     * Same display names mapped to the codes sent for any engine value other than "xunfei".
     */
    val languageMapBaidu = linkedMapOf(
        "简体中文" to "zh",
        "English" to "en",
        "日本語" to "jp",
        "Русский язык" to "ru",
        "Deutsch" to "de",
        "한국어" to "kor",
        "Français" to "fra",
        "Español" to "spa",
        "بالعربية" to "ara"
    )

    /**
     * Used only for the dropdown's first label. A code missing here, such as "cn" or "ja", is
     * shown as the raw code.
     */
    val languageMapReverseBaidu = linkedMapOf(
        "zh" to "简体中文",
        "en" to "English",
        "jp" to "日本語",
        "ru" to "Русский язык",
        "kor" to "한국어",
        "spa" to "Español",
        "fra" to "Français",
        "de" to "Deutsch",
        "ara" to "بالعربية"
    )

    var composeView: ComposeView? = null

    /**
     * The startRecord coroutine; recordCancel cancels it.
     */
    var recordJob: Job? = null
    /**
     * Compose state, so the text element recomposes when it changes; reset empties it.
     */
    var currentInputText: String by mutableStateOf("")
    /**
     * Read by the panel and forwarded to onRecordState. tryEmit on a MutableStateFlow always
     * succeeds and keeps only the latest state.
     */
    val currentRecordStatusFlow = MutableStateFlow<RecordState>(RecordState.Init)
    /**
     * Added in dp to the 64 dp button while recording; amplitude 10 gives a 74 dp target.
     */
    private val currentRecordAmplitude = MutableStateFlow(0)

    private var audioRecord: AudioRecord? = null
    /**
     * Zero until initRecord runs with the permission granted; after that it is 1280.
     */
    private var audioBufSize = 0
    /**
     * Holds up to 500 chunk copies. startRecord uses trySend, so when the channel is full a chunk
     * is dropped and logged rather than suspending the read loop.
     */
    val bufferChannel = Channel<ByteArray>(500, BufferOverflow.SUSPEND)

    /**
     * Deletes the whole voice folder, finished WAV files included.
     */
    private fun clearAllFile() {
        File(context.externalCacheDir ?: context.cacheDir, "voice").let {
            if (it.exists()) {
                it.deleteRecursively()
            }
        }
    }

    /**
     * Chosen once, at construction: SpellingClient for "xunfei" and BaiduSpellingService for every
     * other value. initSpelling, though, accepts only "baidu" and "xunfei".
     */
    val spellingService: SpellingService = if (ImConstants.voiceInputEngine == "xunfei") {
        SpellingClient()
    } else {
        BaiduSpellingService()
    }

    /**
     * Partial and final results both go to onInputText, not onInputFinalText, which only
     * onFinishedRecording calls. Translations are only logged.
     */
    private val spellingStatusListener = MessageCallbacks().apply {
        // Initialisation is only logged; recognition starts from the record button.
        onInitStatus = { status ->
            LogServer.debug("VoiceSpelling", "初始化:$status")
        }
        onReceiveTransferMsg = { result ->
            LogServer.debug("VoiceSpelling", "onReceiveTransferMsg:$result")
            LogServer.debug("VoiceSpelling", "onReceiveTransferMsg")
            onInputText(result)
        }
        onReceiveTranslateMsg = { str ->
            LogServer.debug("VoiceSpelling", "翻译:$str")
        }
        onReceiveFinalTransferMsg = { result ->
            LogServer.debug(
                "VoiceSpelling",
                "onReceiveFinalTransferMsg:$result"
            )

            LogServer.debug("VoiceSpelling", "onReceiveFinalTransferMsg")

            onInputText(result)
        }
    }

    /**
     * Reports the starting language through onChangeLanguage before building the UI; under
     * "xunfei", "jp" becomes "ja". The same callback runs again for every dropdown pick.
     */
    private fun initContent(currentLanguage: String, onChangeLanguage: (String) -> Unit) {
        onChangeLanguage(
            if (ImConstants.voiceInputEngine == "xunfei") {
                langMapXunfei[currentLanguage] ?: currentLanguage
            } else {
                currentLanguage
            }
        )

        composeView = ComposeView(context).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )
            setContent {
                val haptic = LocalHapticFeedback.current
                val state by currentRecordStatusFlow.collectAsState()
                val recordState = rememberUpdatedState(newValue = state)
                val recordAmplitude by currentRecordAmplitude.collectAsState()
                val coroutineScope = rememberCoroutineScope()

                val langList = remember {
                    arrayListOf<String>().apply {
                        addAll(languageMapXunfei.map { it.key })
                    }
                }

                // Keyed on Unit, so one collector lives as long as the composition and forwards
                // every state to onRecordState.
                LaunchedEffect(Unit) {
                    currentRecordStatusFlow.collect {
                        onRecordState(it)
                    }
                }

                // Restarts on each new state. Pause, emitted when startRecord finishes, sends the
                // RecordFinishObj and returns to the main menu; the other branches only log.
                LaunchedEffect(recordState.value) {
                    LogServer.debug("VoiceSpelling", "gg:${recordState.value}")
                    when (recordState.value) {
                        RecordState.StartRecord -> {
                            LogServer.debug("VoiceSpelling", "开始录制")
                        }

                        is RecordState.Recording -> {
                            LogServer.debug("VoiceSpelling", "录制中")
                        }

                        is RecordState.Pause -> {
                            LogServer.debug("VoiceSpelling", "停止录制")
                            onSend((recordState.value as RecordState.Pause).recordFinishObj)
                            onBackToMainMenu()
                        }

                        else -> {}
                    }
                }

                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 12.dp)
                ) {
                    val (languageSelector, inputText, recordButton) = createRefs()

                    // 是否处于录音中
                    val isRecording by remember {
                        // Reads the state delegate, so isRecording changes when the flow enters or
                        // leaves StartRecord and Recording.
                        derivedStateOf {
                            state is RecordState.StartRecord || state is RecordState.Recording
                        }
                    }

                    // 录音按钮尺寸随音量变化
                    val buttonSize by animateDpAsState(
                        targetValue = if (isRecording) (64 + recordAmplitude).dp else 64.dp
                    )

                    var expanded by remember { mutableStateOf(false) }

                    // Starts from languageMapReverseBaidu and keeps, across recompositions,
                    // whichever name was picked later.
                    var selectedLanguage by remember {
                        mutableStateOf(languageMapReverseBaidu[currentLanguage] ?: currentLanguage)
                    }

                    Box(
                        modifier = Modifier.constrainAs(languageSelector) {
                            top.linkTo(parent.top, 12.dp)
                            start.linkTo(parent.start)
                        }
                    ) {
                        Text(
                            text = selectedLanguage,
                            modifier = Modifier.clickable { expanded = true }
                        )
                        DropdownMenu(
                            expanded = expanded,
                            onDismissRequest = { expanded = false }
                        ) {
                            // Each pick re-runs onChangeLanguage, which in init re-initialises the
                            // service; a name missing from the map is passed through unchanged.
                            langList.forEach { name ->
                                DropdownMenuItem(
                                    text = { Text(text = name) },
                                    onClick = {
                                        expanded = false
                                        selectedLanguage = name
                                        // 按当前引擎换算语言代码
                                        onChangeLanguage(
                                            if (ImConstants.voiceInputEngine == "xunfei") {
                                                languageMapXunfei[name] ?: name
                                            } else {
                                                languageMapBaidu[name] ?: name
                                            }
                                        )
                                    }
                                )
                            }
                        }
                    }

                    Text(
                        text = currentInputText,
                        modifier = Modifier.constrainAs(inputText) {
                            top.linkTo(languageSelector.bottom, 12.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                    )

                    // While recording, a tap calls stopRecord; the released AudioRecord then makes
                    // the read loop exit. Otherwise it clears the old text and the service
                    // history, then launches recording and service streaming as two coroutines.
                    // Both coroutines belong to the composition scope and are cancelled if the
                    // composition leaves.
                    Box(
                        modifier = Modifier
                            .size(buttonSize)
                            .clip(CircleShape)
                            .clickable {
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                if (isRecording) {
                                    stopRecord()
                                } else {
                                    onClearInputText()
                                    spellingService.clearHistory()
                                    recordJob = coroutineScope.launch {
                                        startRecord()
                                    }
                                    coroutineScope.launch {
                                        spellingService.start()
                                        sendBufferedAudio(this@VoiceSpelling)
                                    }
                                }
                            }
                            .constrainAs(recordButton) {
                                bottom.linkTo(parent.bottom, 12.dp)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = if (isRecording) "停止" else "录音")
                    }
                }
            }
        }
    }

    /**
     * Returns early, leaving audioRecord null, when the permission is missing; startRecord calls
     * it again on each start while audioRecord is null.
     */
    private fun initRecord() {
        // 检查录音权限
        if (ContextCompat.checkSelfPermission(context, RECORD_AUDIO) != PERMISSION_GRANTED) return

        // 采样率
        val sampleRateInHz = 16000
        // 单声道，16位PCM
        val channelConfig = AudioFormat.CHANNEL_IN_MONO
        val audioFormat = AudioFormat.ENCODING_PCM_16BIT

        // 缓冲区大小固定为1280
        audioBufSize = if (AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat)
                .also { audioBufSize = it } == 1280
        ) {
            audioBufSize
        } else 1280

        // 初始化AudioRecord
        audioRecord = AudioRecord(
            // 默认音频源
            MediaRecorder.AudioSource.DEFAULT,
            sampleRateInHz,
            channelConfig,
            audioFormat,
            audioBufSize
        )
    }

    /**
     * "baidu" gets its id and key, an empty secret and the language pair as given. "xunfei" keeps
     * destLanguage only when the source is "cn", so source "en" targets "cn". Any other engine
     * value calls onInitFailure.
     */
    private fun initSpelling(
        bdId: String,
        bdKey: String,
        xfId: String,
        xfKey: String,
        xfSecretKey: String,
        language: String,
        destLanguage: String,
        onInitFailure: () -> Unit,
    ) {
        when (ImConstants.voiceInputEngine) {
            "baidu" -> {
                spellingService.init(
                    bdId,
                    bdKey,
                    "",
                    language,
                    destLanguage,
                    spellingStatusListener
                )
            }

            "xunfei" -> {
                spellingService.init(
                    xfId,
                    xfKey,
                    xfSecretKey,
                    language,
                    if (language == "cn") destLanguage else "cn",
                    spellingStatusListener
                )
            }

            else -> {
                onInitFailure()
            }
        }
    }

    /**
     * Loops until a read reports an error, so it returns only after stopRecord or cancellation.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun startRecord() {
        if (audioRecord == null) {
            initRecord()
        }

        try {
            val dir =
                File(context.externalCacheDir ?: context.cacheDir, "voice")
            val cacheFilePathPlus = dir.toString()
            // 存放目录
            File(cacheFilePathPlus).apply {
                if (!isDirectory) {
                    deleteRecursively()
                }
                mkdirs()
            }
            // 存放原始PCM数据的文件
            val recordingInputStream = File(dir, "${System.currentTimeMillis()}.pcm").apply {
                if (exists()) {
                    delete()
                }
                createNewFile()
            }
            // 存放录音数据的文件
            val recordingOutputStream = File(dir, "${System.currentTimeMillis()}.wav").apply {
                if (exists()) {
                    delete()
                }
                createNewFile()
            }

            // 开始录音
            audioRecord?.startRecording()

            // Emitted after startRecording so the panel switches to its stop label.
            currentRecordStatusFlow.tryEmit(RecordState.StartRecord)

            val buffer = ByteArray(audioBufSize)

            val os = FileOutputStream(recordingInputStream)

            var readResult = 0
            while (true) {
                // A null audioRecord, as after stopRecord, reads as ERROR_INVALID_OPERATION, which
                // is how a stop tap ends the loop.
                readResult = audioRecord?.read(
                    buffer,
                    0,
                    buffer.size
                ) ?: AudioRecord.ERROR_INVALID_OPERATION
                if (readResult == AudioRecord.ERROR_DEAD_OBJECT
                    || readResult == AudioRecord.ERROR_INVALID_OPERATION
                    || readResult == AudioRecord.ERROR_BAD_VALUE
                ) {
                    break
                }

                currentRecordStatusFlow.tryEmit(
                    RecordState.Recording(
                        buffer,
                        recordingOutputStream.length()
                    )
                )

                // Copied because the next read overwrites the same buffer while the consumer may
                // still hold the chunk.
                val sendResult = bufferChannel.trySend(buffer.copyOf())
                if (sendResult.isFailure) {
                    LogServer.debug(
                        "VoiceSpelling",
                        "传输buffer到channel失败:${sendResult.exceptionOrNull()?.message}"
                    )
                }

                // Only the readResult bytes actually read are written.
                os.write(buffer, 0, readResult)
                os.flush()

                // Waits 40 ms between reads. A cancelled recordJob throws here and lands in the
                // catch, which emits Cancel.
                delay(40)
            }

            LogServer.debug("VoiceSpelling", "break了$readResult")

            os.close()

            // Builds the WAV from the PCM file, and the PCM file is deleted afterwards.
            PcmConverter().pcmToWav(
                recordingInputStream.absolutePath,
                recordingOutputStream.absolutePath
            )

            // 音频的录制的总时长 = 音频总字节数 / （采样率 × 通道数 × 每个采样点的字节数）
            val headSize = recordingOutputStream.length() / (16000 * 1 * 2.0)
            recordingInputStream.delete()

            LogServer.debug("VoiceSpelling", "录制完成")

            // Truncated to whole seconds: a 96,000-byte WAV gives 3.0 and then 3, and 47,999 bytes
            // give 1.49 and then 1.
            val interval = headSize.toInt()
            currentRecordStatusFlow.tryEmit(
                RecordState.Pause(
                    interval,
                    RecordFinishObj(
                        recordingOutputStream,
                        interval,
                        ""
                    )
                )
            )
        } catch (e: Throwable) {
            // Any failure, cancellation included, becomes Cancel carrying the message.
            LogServer.debug("VoiceSpelling", "初始化失败" + e.localizedMessage)
            currentRecordStatusFlow.tryEmit(
                RecordState.Cancel(
                    "录音初始化失败:${e.localizedMessage}"
                )
            )
        }
    }

    /**
     * Drops the reference after release, so the read loop ends and the next startRecord builds a
     * new AudioRecord through initRecord.
     */
    fun stopRecord() {
        audioRecord?.let {
            it.stop()
            it.release()
        }

        audioRecord = null

        LogServer.debug("VoiceSpelling", "清理现场")
    }

    // The press-to-talk panel's flags (VoiceSpellingConstraintContent): its down arrow folds the
    // panel, and finishing cancels the recording and hands the text on as the final text.
    var extendsCurve by mutableStateOf(true)
    /**
     * isSwapInit and extendsCurve are Compose state, so their readers recompose; isPause is a
     * plain field.
     */
    var isSwapInit by mutableStateOf(false)
    var isPause = false

    /**
     * stopRecord first ends the read loop; cancelling the job then stops the coroutine at its next
     * suspension.
     */
    fun recordCancel() {
        stopRecord()
        recordJob?.cancel()
    }

    /**
     * Only text reaches onInputFinalText; state and messages feed the log line.
     */
    fun onFinishedRecording(text: String, state: RecordState, messages: List<String>) {
        LogServer.debug("VoiceSpelling", "完成:$state ${messages.size}")
        onInputFinalText(text)
    }

    /**
     * Must run before composeView is used. It prepares AudioRecord and then builds the panel, with
     * language defaulting to "en". The first onChangeLanguage call initialises the service
     * synchronously with the mapped code.
     */
    fun init(
        bdId: String,
        bdKey: String,
        xfId: String,
        xfKey: String,
        xfSecretKey: String,
        language: String?,
        destLanguage: String,
        onInitFailure: () -> Unit
    ) {
        initRecord()

        initContent(language ?: "en") {
            LogServer.debug("Language", it)
            initSpelling(bdId, bdKey, xfId, xfKey, xfSecretKey, it, destLanguage, onInitFailure)
        }
    }

    /**
     * Returns the panel to idle: empties the text, deletes the recordings, clears the service
     * history and emits Init, which onRecordState receives.
     */
    fun reset() {
        currentInputText = ""
        clearAllFile()
        spellingService.clearHistory()

        currentRecordStatusFlow.tryEmit(RecordState.Init)
    }
}
