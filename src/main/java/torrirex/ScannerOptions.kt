package torrirex

import io.github.g00fy2.quickie.config.BarcodeFormat
import io.github.g00fy2.quickie.config.ScannerConfig

/**
 * What the QR scanner is opened with (used by the web bridge's qrScan, the more
 * tools panel and toParcelableConfig): the barcode formats (as BarcodeFormat ordinals), the
 * overlay's title and tip, an optional overlay drawable, feedback, torch, frame ratio and camera
 * choices, the close button, keeping the screen on, and whether scanning goes on after a hit.
 * build { ... } fills it the way quickie's ScannerConfig.build does.
 */
class ScannerOptions(
    val formats: IntArray,
    val title: String?,
    val tip: String?,
    val drawableRes: Int?,
    val hapticFeedback: Boolean,
    val showTorchToggle: Boolean,
    val horizontalFrameRatio: Float,
    val useFrontCamera: Boolean,
    val showCloseButton: Boolean,
    val keepScreenOn: Boolean,
    val continueCheck: Boolean,
) {
    class Builder {
        private var formats: IntArray = intArrayOf(BarcodeFormat.FORMAT_ALL_FORMATS.ordinal)
        private var title: String? = null
        private val tip: String? = ""
        private var drawableRes: Int? = null
        private var hapticFeedback = true
        private var showTorchToggle = false
        private var horizontalFrameRatio = 1f
        private var useFrontCamera = false
        private var showCloseButton = false
        private val keepScreenOn = false
        private var continueCheck = false

        fun setBarcodeFormats(formats: List<BarcodeFormat>) = apply { this.formats = formats.map { it.ordinal }.toIntArray() }
        fun setOverlayStringRes(title: String?) = apply { this.title = title }
        fun setOverlayDrawableRes(drawableRes: Int?) = apply { this.drawableRes = drawableRes }
        fun setHapticSuccessFeedback(enable: Boolean) = apply { hapticFeedback = enable }
        fun setShowTorchToggle(enable: Boolean) = apply { showTorchToggle = enable }
        fun setHorizontalFrameRatio(ratio: Float) = apply { horizontalFrameRatio = ratio }
        fun setUseFrontCamera(enable: Boolean) = apply { useFrontCamera = enable }
        fun setShowCloseButton(enable: Boolean) = apply { showCloseButton = enable }
        fun setContinueCheck(enable: Boolean) = apply { continueCheck = enable }

        fun build() = ScannerOptions(
            formats, title, tip, drawableRes, hapticFeedback, showTorchToggle, horizontalFrameRatio,
            useFrontCamera, showCloseButton, keepScreenOn, continueCheck
        )
    }

    /**
     * The served quickie's config for the scanner screen (BaseActivity's codeLauncher): formats,
     * feedback, torch, frame ratio and camera carry over; that library has no text overlay, close
     * button or continued scanning, so title, tip, showCloseButton, keepScreenOn and continueCheck
     * stay behind.
     */
    fun toScannerConfig(): ScannerConfig = ScannerConfig.Builder()
        .setBarcodeFormats(formats.map { BarcodeFormat.values()[it] })
        .setOverlayDrawableRes(drawableRes)
        .setHapticSuccessFeedback(hapticFeedback)
        .setShowTorchToggle(showTorchToggle)
        .setHorizontalFrameRatio(horizontalFrameRatio)
        .setUseFrontCamera(useFrontCamera)
        .build()

    companion object {
        fun build(block: Builder.() -> Unit): ScannerOptions = Builder().apply(block).build()
    }
}
