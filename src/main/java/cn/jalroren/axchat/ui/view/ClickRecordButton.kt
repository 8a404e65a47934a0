/*
 * Drives a tap-to-record voice message control: it fills the given ComposeView with a cancel link
 * and a record button, and records AAC files with MediaRecorder. Taps call startRecord,
 * finishRecord, sendRecord or cancelRecord, which change _currentRecordState. A LaunchedEffect
 * keyed on that state then runs the side effects: it counts seconds into recordTimeFlow, toggles
 * recordUtils.inClickRecord and calls the constructor callbacks. The usual order is Init,
 * StartRecord, Recording, then Send once stopped, then Finish once sent. Cancel can replace
 * Recording or Send. The content is installed from init, so constructing the object is enough.
 */
package cn.jalroren.axchat.ui.view

import android.app.Activity
import android.content.Context
import android.media.MediaRecorder
import android.text.format.DateFormat
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.toast.ToastManager
import torrirex.RecordFinishObj
import torrirex.RecordUtils
import torrirex.UploadListener
import torrirex.VibratorHelper
import torrirex.WakeLockHelper
import torrirex.primaryColor
import java.io.File
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClickRecordButton(
    val context: Context,
    val composeView: ComposeView,
    val onFinished: () -> Unit,
    val onSendRecord: () -> Unit,
    val onCancelRecord: () -> Unit,
    val onClickRecording: () -> Unit,
) {
    /**
     * Set by startRecord; cleared after stop and release in finishRecord, after release in
     * cancelRecord, and when startRecord fails.
     */
    private var recorder: MediaRecorder? = null
    var vibrator: VibratorHelper = VibratorHelper(context)
    var wakeLock: WakeLockHelper = WakeLockHelper(context)
    /**
     * Assigned only after MediaRecorder.start has returned, so finishRecord and sendRecord see a
     * file only for a recording that actually began.
     */
    private var file: File? = null
    /**
     * Elapsed seconds of the current recording. The Recording effect increments it, and Finish and
     * Cancel reset it to 0. Send does not reset it, so the Send label and sendRecord still see the
     * final length.
     */
    internal val recordTimeFlow = MutableStateFlow(0)
    private val _currentRecordState = MutableStateFlow<RecordState>(RecordState.Init)
    /**
     * Optional listener; while it is null, the onStart, onUpload and failure notifications are
     * skipped.
     */
    internal var recordFinish: UploadListener? = null

    /**
     * Shared object: this class sets its inClickRecord flag, and its inPressRecord flag blocks
     * starting a tap recording.
     */
    var recordUtils: RecordUtils = RecordUtils

    private val _showDialog = MutableStateFlow(false)
    init {
        setContent()
    }

    /**
     * Stops a running recording and chooses the next state. Under one second (for example time 0),
     * it shows a toast, deletes the file and sets Cancel. Otherwise it sets Send, which carries
     * the file and waits for a second tap or the cancel link. The state is set before the recorder
     * is stopped, and any error from stop or release is only logged.
     */
    internal fun finishRecord(time: Int) {
        _currentRecordState.value = if (time < 1) {
            ToastManager.enqueueToast(context.getString(R.string.record_time_to_short))
            file?.deleteRecursively()
            RecordState.Cancel(context.getString(R.string.record_time_to_short))
        } else {
            if (file != null) RecordState.Send(file!!) else RecordState.Cancel(context.getString(R.string.record_file_not_exist))
        }
        runCatching {
            recorder?.apply {
                stop()
                release()
            }
            recorder = null
        }.onFailure { LogServer.error(it) }

    }
    /**
     * Abandons the recording. It sets Cancel, so the effect zeroes the timer and calls
     * onCancelRecord, then releases the recorder without stopping it and deletes the file;
     * failures are logged.
     */
    internal fun cancelRecord() {
        _currentRecordState.value = RecordState.Cancel("正常取消")
        runCatching {
            recorder?.release()
            recorder = null
            file?.deleteRecursively()
        }.onFailure { LogServer.error(it) }
    }

    /**
     * Hands the stopped file to recordFinish as a RecordFinishObj with the given seconds and an
     * empty third argument, then sets Finish so the effect zeroes the timer and calls onFinished.
     * Without a file, it reports failure and sets Cancel instead.
     */
    internal fun sendRecord(time: Int) {
        if (file != null) {

            val finishObj = RecordFinishObj(file!!, time, "")
            recordFinish?.onUpload(false, finishObj)
            _currentRecordState.value = RecordState.Finish(finishObj)
        } else {
            recordFinish?.failure(context.getString(R.string.record_file_not_exist))
            _currentRecordState.value =
                RecordState.Cancel(context.getString(R.string.record_file_not_exist))
        }
    }

    /**
     * Runs once from init. The keep-screen-on flag is cleared only when context is an Activity.
     */
    private fun setContent() {
        (context as? Activity)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)

        composeView.setContent {
            val recordTime by recordTimeFlow.collectAsState()
            val recordState by _currentRecordState.collectAsState()
            val isShowDialog by _showDialog.collectAsState()
            // Keyed on the state, so every state change cancels the running block and starts a new
            // one. This is what ends the seconds loop once a tap moves the state out of Recording.
            LaunchedEffect(recordState) {
                withContext(Dispatchers.Main) {
                    when (recordState) {
                        is RecordState.Recording -> {
                            LogServer.debug("ClickRecordButton", "录音中")
                            recordUtils.inClickRecord.value = true
                            onClickRecording()
                            // Counts one second per pass and then stops the recording itself. With
                            // maxRecordSeconds of 60, for example, the warning fires at recordTime
                            // 40 and finishRecord(60) runs after the sixtieth increment.
                            // recordTime is a state delegate, so each check reads the latest
                            // value.
                            while (recordTime < ImConstants.maxRecordSeconds) {
                                // Only when exactly 20 seconds remain: vibrate, stop the vibration
                                // two seconds later in a child coroutine so the count keeps going,
                                // and toast the remaining seconds.
                                if (ImConstants.maxRecordSeconds - recordTime == 20) {
                                    vibrator.vibrate(longArrayOf(100, 200, 100, 200, 100), -1)
                                    launch {
                                        delay(2000)
                                        vibrator.cancel()
                                    }
                                    ToastManager.enqueueToast(
                                        context.getString(
                                            R.string.record_will_stop_in_second,
                                            ImConstants.maxRecordSeconds - recordTime
                                        )
                                    )
                                }
                                delay(1000)
                                recordTimeFlow.value = recordTimeFlow.value + 1
                            }
                            finishRecord(recordTime)
                        }

                        is RecordState.Finish -> {
                            recordTimeFlow.value = 0
                            LogServer.debug("ClickRecordButton", "录音结束")
                            recordUtils.inClickRecord.value = false
                            onFinished()
                        }

                        is RecordState.Send<*> -> {
                            LogServer.debug("ClickRecordButton", "发送")
                            recordUtils.inClickRecord.value = false
                            onSendRecord()
                        }

                        is RecordState.Cancel -> {
                            LogServer.debug("ClickRecordButton", "收到Cancel，计时清零")
                            recordTimeFlow.value = 0
                            recordUtils.inClickRecord.value = false
                            onCancelRecord()
                        }

                        else -> {}
                    }
                }
            }

            MaterialTheme(colors = lightColors(primary = primaryColor)) {
                // Local to this composition; the cancel link sets it, and either dialog button or
                // a dismissal clears it.
                var showCancelDialog by remember {
                    mutableStateOf(false)
                }

                AnimatedVisibility(visible = showCancelDialog) {
                    AlertDialog(
                        onDismissRequest = {
                            showCancelDialog = false
                        },

                        confirmButton = {
                            TextButton(onClick = {
                                onCancelRecord()
                                cancelRecord()
                                showCancelDialog = false
                            }) {
                                Text("确定")
                            }

                        },
                        dismissButton = {
                            TextButton(onClick = {
                                showCancelDialog = false
                            }) {
                                Text("取消")
                            }

                        },

                        text = {
                            Text("取消后录音将终止")
                        },
                    )
                }

                Row(
                    modifier = Modifier.fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The cancel link's width fraction animates toward 0.5 in Send and back to 1
                    // otherwise; the link itself exists only in Send.
                    val buttonWidthTendTo by animateFloatAsState(
                        targetValue = if (recordState is RecordState.Send<*>) 0.5f else 1f,
                        label = ""
                    )
                    if (recordState is RecordState.Send<*>) {
                        CancelButton(
                            modifier = Modifier.fillMaxWidth(buttonWidthTendTo)
                        ) {
                            showCancelDialog = true
                        }
                    }
                    // Taps reach the class methods through these lambdas. onStart notifies
                    // recordFinish before startRecord, and onFinish and onSend pass the current
                    // recordTime.
                    RecordButton(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .fillMaxHeight()
                            .align(Alignment.CenterVertically)
                            .padding(start = 2.dp),
                        onStart = {
                            recordFinish?.onStart()
                            startRecord()
                        },
                        onFinish = {
                            finishRecord(recordTime)
                        },
                        onSend = {
                            sendRecord(recordTime)
                        },
                    )

                }
            }

            // Swallow back presses while recording
            BackHandler(enabled = recordState is RecordState.Recording) {

            }
        }
    }

    /**
     * Sets StartRecord and prepares a file in the voice folder of the external cache, or of
     * filesDir when that is null. It then starts MediaRecorder on that file. Any exception
     * releases the recorder, deletes the file and sets Cancel with the exception message.
     */
    internal fun startRecord() {
        _currentRecordState.value = RecordState.StartRecord
        val path = context.externalCacheDir ?: context.filesDir
        val dir = File(path.absolutePath + "/voice")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // Names have one-second resolution, so a second start within the same second reuses the
        // name; the older file is deleted first.
        val name = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA))

        val file = File(dir, "$name.aac")
        if (file.isFile) {
            file.delete()
        }
        try {
        file.createNewFile()
        // MediaRecorder needs the source and output format set before the encoder and output file,
        // and prepare before start. The settings give 128 kbps stereo 44.1 kHz AAC in an ADTS
        // stream.
        recorder = MediaRecorder()
        recorder?.apply {

            setAudioSource(MediaRecorder.AudioSource.MIC)
            setAudioEncodingBitRate(128000)
            setAudioChannels(2)
            setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setAudioSamplingRate(44100)
            setOutputFile(file.absolutePath)
            prepare()
            setOnErrorListener { mediaRecorder, i, i2 ->
                LogServer.debug("RecordVoiceController", "recorder prepare failed!")
            }
            // Recording is set before start() so the effect's timer begins; if start throws, the
            // catch replaces it with Cancel.
            _currentRecordState.value = RecordState.Recording(byteArrayOf(),0)
            start()
            this@ClickRecordButton.file = file
        }
        } catch (e: Exception) {
            LogServer.error(e)
            runCatching { recorder?.release() }
            recorder = null
            file.delete()
            _currentRecordState.value = RecordState.Cancel(e.message ?: "")
        }
    }


    /**
     * Red 12 sp text that calls onCancel on tap; indication = null removes the press ripple.
     */
    @Composable
    fun CancelButton(
        modifier: Modifier,
        onCancel: () -> Unit
    ) {
        val text = stringResource(R.string.cancel)
        val interaction = remember {
            MutableInteractionSource()
        }
        Text(
            modifier = modifier
                .clickable(
                    interactionSource = interaction,
                    indication = null,
                    onClick = onCancel
                ),
            text = text,
            color = Color.Red,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }

    /**
     * Draws a thin grey divider unless recording, then a tappable label whose text and action both
     * follow the current state.
     */
    @Composable
    fun RecordButton(
        modifier: Modifier,
        onStart: () -> Unit,
        onFinish: () -> Unit,
        onSend: () -> Unit,
    ) {
        val interaction = remember {
            MutableInteractionSource()
        }
        val recordState by _currentRecordState.collectAsState()
        val recordTime by recordTimeFlow.collectAsState()
        // Read through .value at tap time, so a press recording that is already running blocks a
        // new tap recording and shows a toast instead.
        val inRecord = recordUtils.inPressRecord
        if (recordState !is RecordState.Recording) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(vertical = 4.dp)
                    .width(1.dp)
                    .background(Color.Gray.copy(alpha = 0.4f))
            )
        }

        // Send, and Recording with 60 or more seconds left, show elapsed minutes and seconds
        // padded to two digits; recordTime 75 gives "01" and "15". With fewer than 60 seconds
        // left, the remaining seconds are shown instead.
        val text = when (recordState) {
            is RecordState.Send<*> -> {
                stringResource(
                    R.string.send_time,
                    if ((recordTime / 60) < 10) "0${recordTime / 60}" else "${recordTime / 60}",
                    if ((recordTime % 60) < 10) "0${recordTime % 60}" else "${recordTime % 60}"
                )
            }

            is RecordState.Recording -> {
                if (ImConstants.maxRecordSeconds - recordTime < 60) {
                    stringResource(R.string.have_second, ImConstants.maxRecordSeconds - recordTime)
                } else {
                    stringResource(
                        R.string.recording_second,
                        if ((recordTime / 60) < 10) "0${recordTime / 60}" else "${recordTime / 60}",
                        if ((recordTime % 60) < 10) "0${recordTime % 60}" else "${recordTime % 60}"
                    )
                }

            }

            else -> {

                stringResource(R.string.click_to_record)
            }
        }

        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {

            // Init, Cancel and Finish start a recording, and Send sends it. Any other state, such
            // as StartRecord or Recording, stops it through finishRecord.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interaction,
                        indication = null,
                        onClick = {
                            when (recordState) {
                                is RecordState.Cancel, is RecordState.Init, is RecordState.Finish -> {
                                    if (inRecord.value) {
                                        ToastManager.enqueueToast(context.getString(R.string.recording))
                                    } else {
                                        onStart()
                                    }
                                }

                                is RecordState.Send<*> -> {
                                    onSend()
                                }

                                else -> {
                                    onFinish()
                                }
                            }
                        }
                    ),
                text = text,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )

        }
    }
}
