package torrirex

import org.koin.mp.KoinPlatformTools
import org.koin.core.module.Module

/**
 * Forces the lazy module on each call, then loads it into the default context.
 */
fun loadKoinModules(module: Lazy<Module>) {
    KoinPlatformTools.defaultContext().loadKoinModules(module.value)
}
