package torrirex

import android.os.Build

/** The Android version the app runs on, as sent with the device's registration. */
object DeviceVersion {
    val versionRelease: String get() = Build.VERSION.RELEASE ?: ""
}
