package torrirex

/** HTTP header names (used by cn.jalroren.axchat.utils.CoilImageLoader). */
object HttpHeaders {
    const val userAgent = "User-Agent"
}
