package torrirex

/** A holder of coroutines: kotlinx.coroutines' CoroutineScope, under the name its users know. */
typealias CoroutineScopeHost = kotlinx.coroutines.CoroutineScope
