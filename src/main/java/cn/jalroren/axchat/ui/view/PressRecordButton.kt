/*
 * Turns a press-and-hold on this button into an AAC voice recording. A down touch asks
 * StartRecordHandler to start recording 300 ms later, which opens a dialog, writes the file and
 * launches AmplitudeThread. VolumeHandler turns the thread's readings into a volume icon and runs
 * a ten-step countdown that a timer triggers at 291 s. Sliding the finger up past
 * MIN_CANCEL_DISTANCE marks the take for cancelling, and the up event either discards it or hands
 * the file to recordStateListener. The companion flag mIsPressed and RecordUtils.inPressRecord
 * carry the press state.
 */
package cn.jalroren.axchat.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import cn.jalroren.axchat.R
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.toast.ToastManager

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import torrirex.PermissionUtils
import torrirex.RecordFinishObj
import torrirex.RecordUtils
import torrirex.StorageUtils
import torrirex.UploadListener
import torrirex.VibratorHelper
import torrirex.WakeLockHelper

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

@AndroidEntryPoint
class PressRecordButton : androidx.appcompat.widget.AppCompatButton {

    /**
     * Compared with the down y minus the current y, in pixels; since y grows downward, a
     * difference above 300 means the finger slid up more than 300 px.
     */
    private val MIN_CANCEL_DISTANCE = 300f
    private var myRecAudioFile: File? = null
    private val myHandler = StartRecordHandler(this)
    private var mContext: Context? = null
    private var mThread: AmplitudeThread? = null
    private var mVolumeHandler: Handler? = null
    private var mVoiceTime: Chronometer? = null
    private var mTimeDown: TextView? = null
    private var mVolumeIv: ImageView? = null
    private var mRecordHintTv: TextView? = null
    private var mTimeShort: Dialog? = null
    private var mMicShow: LinearLayout? = null

    /**
     * True once the final countdown has begun; VolumeHandler then ignores volume levels for the
     * hint and reacts only to CANCEL_RECORD.
     */
    private var mTimeUp = false
    /**
     * A cancelled java.util.Timer cannot schedule again, so this flag makes the next down event
     * build a fresh one through createTimer.
     */
    private var isTimerCanceled = false
    private var recorder: MediaRecorder? = null
    private var recordIndicator: Dialog? = null
    private var timer: Timer? = Timer()
    var recordUtils: RecordUtils = RecordUtils
    private var mCountTimer: Timer? = null
    /**
     * Wall-clock start of the recorder; finishRecord deletes takes shorter than 1000 ms measured
     * from here.
     */
    private var startTime = 0L
    private var time1: Long = 0
    private var time2: Long = 0
    var wakeLock: WakeLockHelper = WakeLockHelper(context)
    var vibrator: VibratorHelper = VibratorHelper(context)

    /**
     * mTouchY is the latest move position, mTouchY1 the down position and mTouchY2 the up
     * position.
     */
    var mTouchY = 0f
    internal var recordStateListener: UploadListener? = null
    var mTouchY1 = 0f
    var mTouchY2 = 0f

    constructor(context: Context) : super(context) {
        mContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        mContext = context
        init()
    }

    /**
     * Discards the current take. It drops queued countdown steps 291–300, stops the timers, thread
     * and recorder, closes the dialog and deletes the file; mVolumeHandler is set in init, so the
     * non-null assertions hold.
     */
    private fun cancelRecord() {
        mVolumeHandler!!.removeMessages(291, null)
        mVolumeHandler!!.removeMessages(292, null)
        mVolumeHandler!!.removeMessages(293, null)
        mVolumeHandler!!.removeMessages(294, null)
        mVolumeHandler!!.removeMessages(295, null)
        mVolumeHandler!!.removeMessages(296, null)
        mVolumeHandler!!.removeMessages(297, null)
        mVolumeHandler!!.removeMessages(298, null)
        mVolumeHandler!!.removeMessages(299, null)
        mVolumeHandler!!.removeMessages(300, null)
        mTimeUp = false
        cancelTimer()
        stopRecording()
        recordIndicator?.dismiss()
        myRecAudioFile?.delete()
    }

    /**
     * Only the start timer sets isTimerCanceled, because startRecording replaces mCountTimer with
     * a new Timer on every take.
     */
    private fun cancelTimer() {
        timer?.let {
            it.cancel()
            it.purge()
            isTimerCanceled = true
        }
        mCountTimer?.let {
            it.cancel()
            it.purge()
        }
    }

    private fun createTimer(): Timer {
        val timer = Timer()
        this.timer = timer
        isTimerCanceled = false
        return timer
    }

    @SuppressLint("SetTextI18n")
    private fun dismissDialog() {
        recordIndicator?.dismiss()
        // The hard-coded label is used only when mContext is null.
        val string = mContext?.getString(R.string.press_to_record)?: "按住说话"
        setText(string)
    }

    /**
     * Ends a take normally, also when VolumeHandler's countdown reaches zero. Under 1000 ms since
     * start the file is deleted. Otherwise MediaPlayer reads its length, which is turned into
     * whole seconds, clamped to 1–300 and sent to recordStateListener. For example, an 800 ms file
     * gives 800 / 1000 = 0 and is sent as 1.
     */
    private fun finishRecord() {
        cancelTimer()
        stopRecording()
        recordIndicator?.dismiss()
        if ((System.currentTimeMillis() - startTime) < 1000) {
            mMicShow?.visibility = View.GONE
            myRecAudioFile!!.delete()
        } else {
            mMicShow?.visibility = View.VISIBLE
            myRecAudioFile?.let {
                if (it.exists()) {
                    val mPlay = MediaPlayer()
                    var duration = 0
                    try {
                        mPlay.setDataSource(FileInputStream(it).fd)
                        mPlay.prepare()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    duration = mPlay.duration / 1000
                    mPlay.release()
                    if (duration < 1) {
                        duration = 1
                    } else if (duration > 300) {
                        duration = 300
                    }
                    recordStateListener?.onUpload(false, RecordFinishObj(it, duration, ""))
                }
            }
        }

        // Removing the queued countdown steps keeps a late step from updating the dialog or
        // calling finishRecord again.
        mVolumeHandler?.removeMessages(291, null)
        mVolumeHandler?.removeMessages(292, null)
        mVolumeHandler?.removeMessages(293, null)
        mVolumeHandler?.removeMessages(294, null)
        mVolumeHandler?.removeMessages(295, null)
        mVolumeHandler?.removeMessages(296, null)
        mVolumeHandler?.removeMessages(297, null)
        mVolumeHandler?.removeMessages(298, null)
        mVolumeHandler?.removeMessages(299, null)
        mVolumeHandler?.removeMessages(300, null)
    }

    /**
     * Every constructor calls this. Handler() binds VolumeHandler to the constructing thread's
     * looper. Indices 0–4 of the image table match AmplitudeThread's volume levels, and index 5
     * matches CANCEL_RECORD.
     */
    private fun init() {
        mVolumeHandler = VolumeHandler(this)
        res = intArrayOf(R.drawable.jmui_mic, R.drawable.jmui_mic, R.drawable.jmui_mic, R.drawable.jmui_mic, R.drawable.jmui_mic, R.drawable.jmui_cancel_record)
    }

    /**
     * Runs when StartRecordHandler finds the press still held. It creates <filesDir>/voice if
     * needed and names the file after the current date and time. It builds the dialog and caches
     * the views that startRecording and VolumeHandler update, then starts recording before showing
     * the dialog. The context must be an Activity because of the cast.
     */
    @SuppressLint("SetTextI18n")
    private fun initDialogAndStartRecord() {

        val sdcard = mContext!!.filesDir.absolutePath
        val voice = "$sdcard/voice"
        val path = File(voice)
        if (!path.exists()) {
            path.mkdirs()
        }
        myRecAudioFile = File(voice, DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)).toString() + ".aac")

        recordIndicator = Dialog(context, R.style.jmui_record_voice_dialog)
        recordIndicator!!.setContentView(R.layout.jmui_dialog_record_voice)
        mVolumeIv = recordIndicator!!.findViewById(R.id.jmui_volume_hint_iv)
        mRecordHintTv = recordIndicator!!.findViewById(R.id.jmui_record_voice_tv)
        mVoiceTime = recordIndicator!!.findViewById(R.id.voice_time)
        mTimeDown = recordIndicator!!.findViewById(R.id.time_down)
        mMicShow = recordIndicator!!.findViewById(R.id.mic_show)
        mRecordHintTv?.text = context.getString(R.string.cancel_send)
        PermissionUtils.requestPermissions(context as Activity, 0, arrayOf(android.Manifest.permission.RECORD_AUDIO))
        startRecording()
        recordIndicator!!.show()
    }

    /**
     * MediaRecorder.stop throws when no valid audio was captured, for example right after start.
     * The exception is only logged; finally still releases the recorder and clears the field, and
     * AmplitudeThread checks that field to leave its loop.
     */
    private fun releaseRecorder() {
        if (this.recorder != null) {
            try {
                this.recorder!!.stop()
            } catch (e: Exception) {
                LogServer.debug("RecordVoice", "Catch exception: stop recorder failed!")
            } finally {
                recorder!!.release()
                recorder = null
            }
        }
    }

    /**
     * Closes the dialog 1000 ms later through a Handler on the calling thread's looper; mTimeShort
     * is whichever dialog the latest touch event built.
     */
    private fun showCancelDialog() {
        mTimeShort?.show()
        Looper.myLooper()?.let { looper ->
            Handler(looper).postDelayed({
                mTimeShort?.dismiss()
            }, 1000)
        }
    }

    /**
     * MediaRecorder needs its calls in this order: audio source, output format before encoder,
     * output file, then prepare before start. After start it records startTime and restarts the
     * dialog's chronometer from the current elapsed time.
     */
    private fun startRecording() {
        try {
            recorder = MediaRecorder()
            recorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)

// 设置录音文件的写入比率
            recorder?.setAudioEncodingBitRate(128000)
// 设置录音文件的声道数量
            recorder?.setAudioChannels(2)
// 设置输出格式为AAC
            recorder?.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            recorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
// 设置录音文件的采样率
            recorder?.setAudioSamplingRate(44100)

            recorder!!.setOutputFile(myRecAudioFile!!.absolutePath)
            recorder!!.prepare()
            recorder!!.setOnErrorListener { mr, what, extra -> LogServer.debug("RecordVoiceController", "recorder prepare failed!") }
            recorder!!.start()
            this.startTime = System.currentTimeMillis()
            mVoiceTime!!.base = SystemClock.elapsedRealtime()
            mVoiceTime!!.start()
            // Starts the last 10-second countdown before the 300-second limit
            mCountTimer = Timer()
            // At 291 000 ms the task sets mTimeUp and posts what 290 with restTime 10, which
            // VolumeHandler turns into a chain of one-second steps.
            mCountTimer!!.schedule(object : java.util.TimerTask() {
                override fun run() {
                    mTimeUp = true
                    val message = mVolumeHandler!!.obtainMessage()
                    message.what = 290
                    val time = Bundle()
                    time.putInt("restTime", 10)
                    message.data = time
                    message.sendToTarget()
                    mCountTimer!!.cancel()
                }
            }, 291000)
        } catch (e2: IOException) {
            e2.printStackTrace()
            cancelTimer()
            dismissDialog()
            if (mThread != null) {
                mThread!!.exit()
                mThread = null
            }
            myRecAudioFile?.delete()
            recorder!!.release()
            recorder = null

        } catch (e2: RuntimeException) {
            e2.printStackTrace()
            cancelTimer()
            dismissDialog()
            if (mThread != null) {
                mThread!!.exit()
                mThread = null
            }
            myRecAudioFile?.delete()
            recorder!!.release()
            recorder = null
        }
        // This also runs after a failure; with recorder null the thread leaves its loop at the
        // first check.
        mThread = AmplitudeThread()
        mThread!!.start()
    }

    private fun stopRecording() {
        if (mThread != null) {
            mThread!!.exit()
            mThread = null
        }
        releaseRecorder()
    }

    /**
     * While RecordUtils.inClickRecord is true, presses are refused with a toast. Down arms the 300
     * ms start, and move switches between the cancel and send states. Up decides by press length:
     * under 300 ms it only drops the pending start, and from 300 to 999 ms it cancels. From 1000
     * ms it cancels if the finger ended more than 300 px above the down point, or else finishes if
     * the press lasted under five minutes.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (RecordUtils.inClickRecord.value == true) {
            ToastManager.enqueueToast(context.getString(R.string.recording))
            return false
        }
        isPressed = true
        val action = event.action
        mTimeShort = Dialog(context, R.style.jmui_record_voice_dialog)
        mTimeShort!!.setContentView(R.layout.send_voice_time_short)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                recordStateListener?.onStart()
                RecordUtils.inPressRecord.value=true
                text = mContext!!.getString(R.string.jmui_send_voice_hint)
                // StartRecordHandler reads this after the delay; if up clears it first, the start
                // message does nothing.
                mIsPressed = true
                time1 = System.currentTimeMillis()
                mTouchY1 = event.y
                // Returning false on a down event means the view gets no further events of this
                // gesture.
                if (!StorageUtils.isSdCardExist()) {
                    Toast.makeText(context, mContext!!.getString(R.string.jmui_sdcard_not_exist_toast), Toast.LENGTH_SHORT).show()
                    isPressed = false
                    text = mContext!!.getString(R.string.jmui_record_voice_hint)
                    mIsPressed = false
                    return false
                } else {
                    if (isTimerCanceled) {
                        timer = createTimer()
                    }
                    timer!!.schedule(object : java.util.TimerTask() {
                        override fun run() {
                            val message = myHandler.obtainMessage()
                            message.what = START_RECORD
                            message.sendToTarget()
                        }
                    }, 300)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                mTouchY = event.y
                // Sends CANCEL_RECORD so the cancel hint and icon appear. It stops the amplitude
                // thread so volume levels no longer replace that icon, and moving back under the
                // limit starts a new thread.
                if (mTouchY1 - mTouchY > MIN_CANCEL_DISTANCE) {
                    text = mContext!!.getString(R.string.jmui_cancel_record_voice_hint)
                    mVolumeHandler!!.sendEmptyMessage(CANCEL_RECORD)
                    if (mThread != null) {
                        mThread!!.exit()
                        mThread = null
                    }
                } else {
                    text = mContext!!.getString(R.string.jmui_send_voice_hint)
                    if (mThread == null) {
                        mThread = AmplitudeThread()
                        mThread!!.start()
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                RecordUtils.inPressRecord.value=false
                text = mContext!!.getString(R.string.jmui_record_voice_hint)
                mIsPressed = false
                isPressed = false
                mTouchY2 = event.y
                time2 = System.currentTimeMillis()
                // Recording has normally not started yet, so cancelling the timer and removing any
                // queued START_RECORD is enough.
                if (time2 - time1 < 300) {
                    LogServer.error("按下时间太短")
                    cancelTimer()
                    myHandler.removeMessages(START_RECORD)
                    recordStateListener?.onCancel()
                    showCancelDialog()
                    return true
                }
                if ((time2 - time1) < 1000) {
                    showCancelDialog()
                    recordStateListener?.onCancel()
                    cancelRecord()
                } else {
                    if ((mTouchY1 - mTouchY2) > MIN_CANCEL_DISTANCE) {
                        recordStateListener?.onCancel()
                        cancelRecord()
                    } else if (time2 - time1 < 5 * 60 * 1000)
                        finishRecord()
                }
            }
            // A cancelled gesture is treated like a slide-to-cancel and also shows the short-press
            // dialog.
            MotionEvent.ACTION_CANCEL -> {
                setText(mContext!!.getString(R.string.jmui_record_voice_hint))
                isPressed = false
                mIsPressed = false
                isPressed = false
                RecordUtils.inPressRecord.value=false
                recordStateListener?.onCancel()
                showCancelDialog()
                cancelRecord()
            }
        }
        return true
    }

    /**
     * running is volatile, so exit() called on the main thread is seen by the polling loop.
     */
    inner class AmplitudeThread : Thread() {

        @Volatile
        private var running = true

        fun exit() {
            running = false
        }

        override fun run() {
            while (running) {
                try {
                    sleep(200L)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                if (recorder == null || !running) {
                    break
                }
                try {
                    // maxAmplitude is the peak since the previous read; zero is skipped.
                    val maxAmplitude = recorder!!.maxAmplitude
                    if (maxAmplitude != 0) {
                        // The level is 10·log10 of the peak. A peak of 1000 gives 30, which falls
                        // under 32, so level 2 is sent; peaks below 100 give level 0, and 6310 or
                        // more give level 4.
                        val volume = (10 * Math.log(maxAmplitude.toDouble()) / Math.log(10.0)).toInt()
                        if (volume < 20) {
                            mVolumeHandler!!.sendEmptyMessage(0)
                        } else if (volume < 26) {
                            mVolumeHandler!!.sendEmptyMessage(1)
                        } else if (volume < 32) {
                            mVolumeHandler!!.sendEmptyMessage(2)
                        } else if (volume < 38) {
                            mVolumeHandler!!.sendEmptyMessage(3)
                        } else {
                            mVolumeHandler!!.sendEmptyMessage(4)
                        }

                    }
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * The button is held weakly, so a queued message does not keep a discarded view alive.
     */
    class StartRecordHandler(button: PressRecordButton) : Handler() {

        private val lButton: WeakReference<PressRecordButton> = WeakReference(button)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val button = lButton.get()

            if (button != null && msg.what == START_RECORD && mIsPressed) {
                button.initDialogAndStartRecord()
            }
        }
    }

    /**
     * Messages are told apart by restTime in their data: a positive count, zero, or absent (read
     * as -1) for volume levels and CANCEL_RECORD.
     */
    class VolumeHandler(button: PressRecordButton) : Handler() {

        private val lButton: WeakReference<PressRecordButton>

        init {
            lButton = WeakReference(button)
        }

        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {

            val button = lButton.get()
            if (button != null) {
                val time = msg.data.getInt("restTime", -1)
                // Each countdown step shows the remaining seconds instead of the mic. It posts the
                // next step one second later with restTime one lower and what set to 300 - time +
                // 1, so counts 10 down to 1 post what 291 to 300.
                if (time > 0) {
                    button.mTimeUp = true
                    val preMessage = button.mVolumeHandler?.obtainMessage()
                    preMessage?.let {
                        it.what = 300 - time + 1
                    }
                    val message = Bundle()
                    message.putInt("restTime", time - 1)
                    preMessage?.let {
                        it.data = message
                    }
                    preMessage?.let {
                        button.mVolumeHandler?.sendMessageDelayed(it, 1000)
                    }
                    button.mMicShow?.visibility = View.GONE
                    button.mTimeDown?.visibility = View.VISIBLE
                    button.mTimeDown?.text = "" + time
                } else if (time == 0) {
                    button.finishRecord()
                    button.isPressed = false
                    button.mTimeUp = false
                } else {
                    // Outside the countdown, codes below 5 show the slide-to-cancel hint and
                    // CANCEL_RECORD shows the cancel hint on a background. During the countdown
                    // only CANCEL_RECORD changes the hint, and it also discards the take if the
                    // finger is already up.
                    if (!button.mTimeUp) {
                        if (msg.what < 5) {
                            button.mRecordHintTv?.setText(R.string.jmui_move_to_cancel_hint)
                            button.mRecordHintTv?.setBackgroundColor(button.mContext!!.resources.getColor(R.color.transparent))
                        } else {
                            button.mRecordHintTv?.setText(R.string.jmui_cancel_record_voice_hint)
                            button.mRecordHintTv?.setBackgroundColor(button.mContext!!.resources.getColor(R.color.text_back_ground))
                        }
                    } else {
                        if (msg.what == CANCEL_RECORD) {
                            button.mRecordHintTv!!.setText(R.string.jmui_cancel_record_voice_hint)
                            button.mRecordHintTv!!.setBackgroundColor(button.mContext!!.resources.getColor(R.color.text_back_ground))
                            if (!mIsPressed) {
                                button.cancelRecord()
                            }
                        }
                    }
                    // what % 6 picks the icon: 0–4 are volume levels and 5 is CANCEL_RECORD's
                    // cancel image; codes above 300 cancel the take.
                    if (msg.what <= 300) {
                        val index = msg.what % 6
                        button.mVolumeIv?.setImageResource(res[index])
                    } else {
                        button.cancelRecord()
                    }
                }
            }

        }
    }

    companion object {

        /**
         * Shared by every instance through the companion object; both handlers read it to tell
         * whether the finger is still down.
         */
        var mIsPressed: Boolean = false
        private val MIN_INTERVAL_TIME = 1000
        private val START_RECORD = 7
        private val CANCEL_RECORD = 5

        /**
         * init refills this on every construction, and all instances share it.
         */
        private lateinit var res: IntArray
        val scope = CoroutineScope(Dispatchers.IO)


        fun cancelScope() {
            scope.cancel()
        }
    }

}
