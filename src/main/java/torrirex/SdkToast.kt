@file:JvmName("SdkToast")

package torrirex

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** A short toast of msg, shown on the main thread whatever thread asks. */
fun showToast(context: Context, msg: CharSequence) {
    val show = { Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show() }
    if (Looper.myLooper() == Looper.getMainLooper()) show() else Handler(Looper.getMainLooper()).post(show)
}

@JvmName("showToastIn")
fun Context.showToast(msg: CharSequence) = showToast(this, msg)

@JvmName("toastIn")
fun Context.toast(msg: CharSequence) = showToast(this, msg)
