package torrirex

/**
 * Read once at initialization; defaults to false, so without the property DefaultDelay is
 * NoOpDelay.
 */
private val defaultMainDelayOptIn: Boolean = SystemProps.systemProp(
    "kotlinx.coroutines.main.delay", false
)

/**
 * The [Delay] used by default: the main dispatcher when opted in through `kotlinx.coroutines.main.delay`,
 * present and implementing [Delay]; [NoOpDelay] otherwise.
 */
@ExperimentalApi
public val DefaultDelay: Delay = if (defaultMainDelayOptIn) {
    CoroutineDispatchers.Main.run {
        // A missing main dispatcher, or one that is not a Delay, is not used.
        if (!isMissing(this) && this is Delay) this else NoOpDelay
    }
} else {
    NoOpDelay
}
