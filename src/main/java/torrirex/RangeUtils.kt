/*
 * Range construction for Comparable, Double and Float values. rangeTo builds closed ranges and
 * rangeUntil builds half-open ones, each backed by a dedicated range class. A step check and
 * private contains overloads that accept null complete the helpers.
 */
package torrirex

/**
 * The caller passes its own positivity test. For example, step -2 with false throws "Step must be
 * positive, was: -2."
 */
fun checkStepIsPositive(isPositive: Boolean, step: Number) {
    if (!isPositive) {
        throw IllegalArgumentException("Step must be positive, was: $step.")
    }
}
@kotlin.SinceKotlin(version = "1.3")
private fun <T, R> R.contains(element: T?): Boolean where R: RangeBase<T>, R: Iterable<T> {
    // A null element is reported as not contained, before any membership check on the range runs.
    if (element == null) return false
    return this.contains(element)
}

operator fun <T : Comparable<T>> T.rangeTo(that: T): RangeBase<T> = ComparableRange(this, that)
@kotlin.SinceKotlin(version = "1.9")
operator infix fun <T : Comparable<T>> T.rangeUntil(that: T): OpenEndRange<T> = ComparableClosedRange(this, that)

@kotlin.SinceKotlin(version = "1.9")
private fun <T, R> R.contains(element: T?): Boolean where R: ClosedRange<T>, R: Iterable<T> {
    // Same null rejection as above, for closed ranges that are also iterable.
    if (element == null) return false
    return this.contains(element)
}

@kotlin.SinceKotlin(version = "1.1")
operator fun Double.rangeTo(that: Double): ClosedFloatingPointRange<Double> = DoubleClosedRange(this, that)
@kotlin.SinceKotlin(version = "1.9")
operator fun Double.rangeUntil(that: Double): OpenEndRange<Double> = DoubleHalfOpenRange(this, that)
@kotlin.SinceKotlin(version = "1.1")
operator fun Float.rangeTo(that: Float): ClosedFloatingPointRange<Float> = FloatClosedRange(this, that)
@kotlin.SinceKotlin(version = "1.9")
operator fun Float.rangeUntil(that: Float): OpenEndRange<Float> = FloatHalfOpenRange(this, that)
