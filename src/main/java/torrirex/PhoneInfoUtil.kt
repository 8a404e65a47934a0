package torrirex

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager

/**
 * The device's IMEIs for the terminal information. Apps without the privileged phone-state
 * permission (every ordinary app since Android 10) get "".
 */
object PhoneInfoUtil {
    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic
    fun getIMEI1(context: Context, slot: Int): String = runCatching {
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).getImei(slot)
    }.getOrNull() ?: ""

    @JvmStatic
    fun getIMEI2(context: Context): String = getIMEI1(context, 1)
}
