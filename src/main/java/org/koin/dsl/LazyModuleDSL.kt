package org.koin.dsl

import org.koin.core.module.Module
import org.koin.core.module.KoinDslMarker
import org.koin.core.annotation.KoinExperimentalAPI

/**
 * Lazy modules declaration function
 *
 * @param moduleDefinition - module definition
 */
@KoinDslMarker
@KoinExperimentalAPI
fun lazyModule(moduleDefinition: Module.() -> Unit): Lazy<Module> =
        lazy(LazyThreadSafetyMode.NONE) { module { moduleDefinition() } }
