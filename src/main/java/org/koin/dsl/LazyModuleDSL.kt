package org.koin.dsl

import org.koin.core.module.Module as ar6
import org.koin.core.module.KoinDslMarker as er5
import org.koin.core.annotation.KoinExperimentalAPI as fr5

/**
 * Lazy modules declaration function
 *
 * @param moduleDefinition - module definition
 */
@er5
@fr5
fun lazyModule(moduleDefinition: ar6.() -> Unit): Lazy<ar6> =
        lazy(LazyThreadSafetyMode.NONE) { module { moduleDefinition() } }
