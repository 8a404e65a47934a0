package torrirex

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import io.github.g00fy2.quickie.QRResult
import io.github.g00fy2.quickie.ScanCustomCode
import io.github.g00fy2.quickie.config.BarcodeFormat
import io.github.g00fy2.quickie.config.ScannerConfig

/**
 * The scanner's settings as the app gives them (the overlay's title and tip as text, whether to
 * keep scanning after a hit); written from its callers. The scanner itself is quickie's:
 * [Contract] hands it the settings it knows (formats, drawable, haptics, torch, frame ratio, camera).
 * formats holds BarcodeFormat ordinals.
 */
class ScannerOptions(
    val formats: IntArray,
    val title: String,
    val tip: String,
    val drawableRes: Int?,
    val hapticFeedback: Boolean,
    val showTorchToggle: Boolean,
    val horizontalFrameRatio: Float,
    val useFrontCamera: Boolean,
    val showCloseButton: Boolean,
    val keepScreenOn: Boolean,
    val continueCheck: Boolean
) {
    fun toConfig(): ScannerConfig = ScannerConfig.build {
        setBarcodeFormats(formats.map { BarcodeFormat.values()[it] })
        setOverlayDrawableRes(drawableRes)
        setHapticSuccessFeedback(hapticFeedback)
        setShowTorchToggle(showTorchToggle)
        setHorizontalFrameRatio(horizontalFrameRatio)
        setUseFrontCamera(useFrontCamera)
    }

    class Builder {
        private var formats = intArrayOf(BarcodeFormat.FORMAT_ALL_FORMATS.ordinal)
        private var title = ""
        private var drawableRes: Int? = null
        private var hapticFeedback = true
        private var showTorchToggle = false
        private var horizontalFrameRatio = 1f
        private var useFrontCamera = false
        private var showCloseButton = false
        private var continueCheck = false

        fun setBarcodeFormats(formats: List<BarcodeFormat>) = apply { this.formats = formats.map { it.ordinal }.toIntArray() }
        fun setOverlayStringRes(title: String) = apply { this.title = title }
        fun setOverlayDrawableRes(drawableRes: Int?) = apply { this.drawableRes = drawableRes }
        fun setHapticSuccessFeedback(enable: Boolean) = apply { hapticFeedback = enable }
        fun setShowTorchToggle(enable: Boolean) = apply { showTorchToggle = enable }
        fun setHorizontalFrameRatio(ratio: Float) = apply { horizontalFrameRatio = ratio }
        fun setUseFrontCamera(enable: Boolean) = apply { useFrontCamera = enable }
        fun setShowCloseButton(enable: Boolean) = apply { showCloseButton = enable }
        fun setContinueCheck(enable: Boolean) = apply { continueCheck = enable }

        fun build() = ScannerOptions(
            formats, title, "", drawableRes, hapticFeedback, showTorchToggle,
            horizontalFrameRatio, useFrontCamera, showCloseButton, false, continueCheck
        )
    }

    /** Starts quickie's scanner with these options. */
    class Contract : ActivityResultContract<ScannerOptions, QRResult>() {
        private val scan = ScanCustomCode()

        override fun createIntent(context: Context, input: ScannerOptions): Intent =
            scan.createIntent(context, input.toConfig())

        override fun parseResult(resultCode: Int, intent: Intent?): QRResult = scan.parseResult(resultCode, intent)
    }

    companion object {
        fun build(block: Builder.() -> Unit): ScannerOptions = Builder().apply(block).build()
    }
}
