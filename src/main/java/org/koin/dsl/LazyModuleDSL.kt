package org.koin.dsl

import torrirex.ar6
import torrirex.er5
import torrirex.fr5
import torrirex.module

/**
 * Lazy modules declaration function
 *
 * @param moduleDefinition - module definition
 */
@er5
@fr5
fun lazyModule(moduleDefinition: ar6.() -> Unit): Lazy<ar6> =
        lazy(LazyThreadSafetyMode.NONE) { module { moduleDefinition() } }
