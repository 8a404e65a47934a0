/*
 * Copies each ScannerOptions setting into a quickie ParcelableScannerConfig by position, so the
 * argument order must match that constructor.
 */
package torrirex

import io.github.g00fy2.quickie.config.ParcelableScannerConfig

fun ScannerOptions.toParcelableConfig(): ParcelableScannerConfig {
    return ParcelableScannerConfig(
        formats,
        title,
        tip,
        drawableRes,
        hapticFeedback,
        showTorchToggle,
        horizontalFrameRatio,
        useFrontCamera,
        showCloseButton,
        keepScreenOn,
        continueCheck
    )
}
