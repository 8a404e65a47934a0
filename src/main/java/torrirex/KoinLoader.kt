package torrirex

import org.koin.mp.KoinPlatformTools as KoinApplicationHolder
import org.koin.core.module.Module

/**
 * Forces the lazy module on each call, then loads it into the default context.
 */
fun loadKoinModules(module: Lazy<Module>) {
    KoinApplicationHolder.defaultContext().loadKoinModules(module.value)
}
