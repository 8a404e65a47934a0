package torrirex

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import net.bralaria.CidrBlock
import net.bralaria.CidrGsonAdapter

object DefaultGson {
    /** Writes and reads CIDR blocks as their "address/prefix" text (the TUN parameter file holds them). */
    @JvmStatic
    val instance: Gson by lazy { GsonBuilder().registerTypeAdapter(CidrBlock::class.java, CidrGsonAdapter()).create() }
}
