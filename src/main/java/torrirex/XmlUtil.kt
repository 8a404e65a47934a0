package torrirex

/** Reads values out of the small XML messages of the end-point log-in (SplashViewModel). */
object XmlUtil {
    /** The text inside the first <tag>...</tag> of xml, trimmed; null when xml has no such element. */
    @JvmStatic
    fun getXmlValue(xml: String, tag: String): String? =
        Regex("<$tag(\\s[^>]*)?>(.*?)</$tag>", RegexOption.DOT_MATCHES_ALL).find(xml)?.groupValues?.get(2)?.trim()
}
