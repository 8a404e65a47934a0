/*
 * Lets Gson read and write CidrBlock as a single JSON string of the form ip/prefix.
 */
package net.bralaria

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CidrGsonAdapter : JsonSerializer<CidrBlock>, JsonDeserializer<CidrBlock> {
    /**
     * Goes through CidrBlock.parse, so a bare address gets the full-length prefix and malformed
     * text throws.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ) = CidrBlock.parse(json.asString)


    override fun serialize(
        src: CidrBlock,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonPrimitive(src.cidrString)

}
