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
 * Builds the screen watermark: the signed-in user's name and phone tail, repeated diagonally over
 * a transparent bitmap the size of the screen. Null until the config has loaded or while nobody
 * is signed in.
 */
fun initWaterMark(context: Context, config: ConfigState?): ImageBitmap? {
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
    val stepX = paint.measureText(text) + 60 * metrics.density
    val stepY = 100 * metrics.density
    canvas.rotate(-20f, width / 2f, height / 2f)
    var y = -height / 2f
    while (y < height * 1.5f) {
        var x = -width / 2f
        while (x < width * 1.5f) {
            canvas.drawText(text, x, y, paint)
            x += stepX
        }
        y += stepY
    }
    return bitmap.asImageBitmap()
}
