package cn.jalroren.axchat.components.remember

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.im.constants.UserConstants

/**
 * The watermark laid over a screen: the signed-in user's name and phone, repeated on a slant in
 * light grey over a bitmap the size of the display. Null until the config has loaded, or when no
 * user is signed in. Written from its callers (BaseActivity, BaseFragment).
 */
fun initWaterMark(context: Context, config: ConfigState): ImageBitmap? {
    if (config !is ConfigState.OnFinished) return null
    val user = UserConstants.USER_INFO ?: return null
    val text = listOfNotNull(user.name, user.phone?.takeLast(4)).joinToString(" ")
    if (text.isBlank()) return null
    val metrics = context.resources.displayMetrics
    val width = metrics.widthPixels.coerceAtLeast(1)
    val height = metrics.heightPixels.coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x22000000
        textSize = 14 * metrics.density
    }
    val step = (paint.measureText(text) + 60 * metrics.density).toInt().coerceAtLeast(1)
    canvas.rotate(-30f, width / 2f, height / 2f)
    var y = -height
    while (y < height * 2) {
        var x = -width
        while (x < width * 2) {
            canvas.drawText(text, x.toFloat(), y.toFloat(), paint)
            x += step
        }
        y += (100 * metrics.density).toInt().coerceAtLeast(1)
    }
    return bitmap.asImageBitmap()
}
