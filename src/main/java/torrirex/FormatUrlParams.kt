package torrirex

/** UrlUtils.formatUrlParams for Kotlin callers that import it as a function. */
fun formatUrlParams(url: String): String = UrlUtils.formatUrlParams(url)
