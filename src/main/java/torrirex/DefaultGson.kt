package torrirex

import com.google.gson.Gson

/** The Gson used when the SDK was given none. */
object DefaultGson {
    @JvmStatic
    val instance: Gson by lazy { Gson() }
}
