/*
 * Runs start-up work as coroutines on the default dispatcher and keeps each Deferred, so callers
 * can later suspend until all have finished. onRegister must run first, since awaiting and closing
 * both log through koin. Closing cancels the whole scope, including start jobs not yet done.
 */
package org.koin.core.coroutine

import org.koin.core.annotation.KoinExperimentalAPI
import org.koin.core.extension.KoinExtension
import org.koin.core.annotation.KoinInternalApi
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import org.koin.core.Koin

@KoinExperimentalAPI
@KoinInternalApi
class KoinCoroutinesEngine : CoroutineScope, KoinExtension {

    companion object {
        const val EXTENSION_NAME = "coroutine-engine"
    }

    lateinit var koin: Koin

    override fun onRegister(koin: Koin) {
        this.koin = koin
    }

    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
    /**
     * The supervisor job keeps one failed start job from cancelling its siblings or the scope.
     */
    private val supervisorJob = SupervisorJob()
    override val coroutineContext: CoroutineContext = supervisorJob + dispatcher

    internal val startJobs = arrayListOf<Deferred<*>>()

    suspend fun awaitAllStartJobs() {
        koin.logger.debug("await All Start Jobs ...")
        // Jobs are awaited in list order; if one fails, its exception is rethrown here and clear
        // is never reached.
        startJobs.map { it.await() }
        startJobs.clear()
    }

    fun <T> launchStartJob(block: suspend CoroutineScope.() -> T) {
        startJobs.add(this@KoinCoroutinesEngine.async { block() })
    }

    override fun onClose() {
        koin.logger.debug("onClose $this")
        cancel("KoinCoroutinesEngine shutdown")
    }
}
