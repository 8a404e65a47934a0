/*
 * Public string constant holding the name SharedCookiesAuth.
 */
package torrirex

public const val SHARED_COOKIES_AUTH: String = "SharedCookiesAuth"
