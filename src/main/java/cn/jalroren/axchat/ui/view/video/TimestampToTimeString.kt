package cn.jalroren.axchat.ui.view.video

/**
 * Milliseconds as [hh:]mm:ss, the hour part only when nonzero: 3725000 gives "01:02:05", 65000
 * gives "01:05".
 */
fun timestampToTimeString(mills: Long): String {
    val seconds = mills.coerceAtLeast(0L) / 1000
    val h = seconds / 3600
    val m = seconds / 60 % 60
    val s = seconds % 60
    return (if (h > 0) "%02d:".format(h) else "") + "%02d:%02d".format(m, s)
}
