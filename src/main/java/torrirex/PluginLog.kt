package torrirex

import cn.jalroren.axchat.logger.LogServer

/** Tagged log lines of the plugins and document screens, written through LogServer. */
object PluginLog {

    @JvmStatic
    fun i(tag: String, msg: String?) = LogServer.debug(tag, msg)

    @JvmStatic
    fun e(tag: String, msg: String?) = LogServer.error(tag, msg)

    /** LogServer writes each line as it comes, so there is nothing held back to flush. */
    @JvmStatic
    fun flush() = Unit
}
