package torrirex

import com.google.gson.Gson

/** The SDK's shared Gson, for the entities it reads from and writes to the gateway. */
object GsonHelper {
    @JvmStatic
    val gson: Gson = Gson()

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)
}

/** This object as JSON, through GsonHelper. */
fun Any.toJsonString(): String = GsonHelper.toJson(this)
