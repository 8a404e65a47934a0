/*
 * Header value with parameters; quality reads q only within 0..1, so q=2 gives 1.0.
 */
package torrirex

data class HeaderValue(
    val value: String,
    val params: List<HeaderValueParam> = emptyList()
) {
    val quality: Double = params.find { it.name == "q" }?.value?.toDoubleOrNull()?.takeIf { it in 0.0..1.0 } ?: 1.0
}
