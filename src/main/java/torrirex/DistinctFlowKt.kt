package torrirex

import kotlinx.coroutines.flow.DistinctFlowImpl

/**
 * One shared instance. Reuse checks compare lambdas by identity, so a fresh lambda here would
 * never match.
 */
private val defaultKeySelector: (Any?) -> Any? = { it }

/**
 * Plain equality. This is kept as a single instance for the same identity check.
 */
private val defaultAreEquivalent: (Any?, Any?) -> Boolean = { a, b -> a == b }

/**
 * Returns flow where all subsequent repetitions of the same value are filtered out, when compared
 * with each other via equality. A [ReadonlyFlow] is returned as is.
 */
public fun <T> Flow<T>.distinctUntilChanged(): Flow<T> =
  if (this !is ReadonlyFlow<*>) distinctUntilChangedBy(defaultKeySelector, defaultAreEquivalent)
  else this

/**
 * Returns flow that contains first emitted item from the original flow and emits all further
 * items whose key, produced by the given [keySelector], differs from the key of the previous item
 * when compared via equality.
 */
public fun <T, K> Flow<T>.distinctUntilChangedBy(
  keySelector: (T) -> K,
): Flow<T> = distinctUntilChangedBy(keySelector, defaultAreEquivalent)

// Reuses an existing DistinctFlowImpl when it was built with the same selector and comparator
private fun <T> Flow<T>.distinctUntilChangedBy(
  keySelector: (T) -> Any?,
  areEquivalent: (old: Any?, new: Any?) -> Boolean
): Flow<T> = if (this is DistinctFlowImpl<*> &&
  this.keySelector === keySelector &&
  this.areEquivalent === areEquivalent) {
  // The flow is already distinct with the same functions, so wrapping it again would only add a
  // layer that filters nothing.
  this
} else {
  DistinctFlowImpl(
    this,
    keySelector,
    areEquivalent
  )
}

/**
 * Returns flow where all subsequent repetitions of the same value are filtered out, when compared
 * with each other via the given [areEquivalent] function.
 */
public fun <T> Flow<T>.distinctUntilChanged(
  areEquivalent: (old: T, new: T) -> Boolean
): Flow<T> = distinctUntilChangedBy(defaultKeySelector, areEquivalent as (Any?, Any?) -> Boolean)
