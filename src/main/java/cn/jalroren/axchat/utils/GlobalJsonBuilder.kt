/*
 * Shared Json settings: unknown keys are ignored, parsing is lenient, bad values are coerced to
 * defaults, and default-valued properties are left out when encoding.
 */
package cn.jalroren.axchat.utils

import kotlinx.serialization.json.JsonBuilder

internal val GlobalJsonBuilder: JsonBuilder.() -> Unit = {
    prettyPrint = true
    prettyPrintIndent = " "
    ignoreUnknownKeys = true
    explicitNulls = true
    coerceInputValues = true
    isLenient = true
    allowSpecialFloatingPointValues = true
    encodeDefaults = false
}
