/*
 * Adapts a typed session-params handler into a String-to-String function that decodes the JSON
 * request, runs the handler synchronously and returns its encoded response.
 */
package com.zentafen.pasovat

import com.zentafen.pasovat.api.SessionParamsRequest
import com.zentafen.pasovat.api.SessionParamsResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class ContextOnRequireSessionParamsBind(
    private val handler: (SessionParamsRequest) -> SessionParamsResponse
) : (String) -> String {
    override fun invoke(it: String): String {
        val request =
            Json.decodeFromString(Json.serializersModule.serializer<SessionParamsRequest>(), it)
        // An exception from the handler or from decoding propagates to whoever invoked this
        // function.
        val response = handler(request)
        return Json.encodeToString(Json.serializersModule.serializer<SessionParamsResponse>(), response)
    }
}
