package torrirex

/** HTTP header names (written from its caller, cn.jalroren.axchat.utils.CoilImageLoader). */
object HttpHeaders {
    const val userAgent = "User-Agent"
}
