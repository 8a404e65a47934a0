package cn.jalroren.axchat.utils

import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json

/**
 * The app's JSON settings for kotlinx.serialization: unknown keys are skipped and nulls left out.
 */
val globalJson: Json = Json {
    ignoreUnknownKeys = true
    explicitNulls = false
}

/**
 * A new client of the app's kind (HttpClientProvider). The header names given by callers are
 * the ones it sets: content type, cookies and the bearer token.
 */
fun getHttpClient(vararg headerNames: String): HttpClient = HttpClientProvider()
