/*
 * URL parsing with OkHttp: parseUrlOrNull returns null on invalid input, and parseUrl throws
 * IllegalArgumentException quoting the input.
 */
package torrirex

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object UrlParsing {

    /** 解析成失败则抛异常 */
    @JvmStatic
    @get:JvmName("get")
    inline val String.parseUrl: HttpUrl
        get() = this.parseUrlOrNull ?: throw IllegalArgumentException("url 解析失败: $this")

    /** 解析成失败则 null */
    @JvmStatic
    inline val String.parseUrlOrNull: HttpUrl?
        get() = this.toHttpUrlOrNull()
}
