package torrirex

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

// Names that only the torrirex shard files use and that no served library offers under a
// reachable name (the libraries keep theirs internal or private). Only
// the members those files use.

/** Marks an inline function whose body is only ever inlined (CharsetKt, PropertyDelegatesKt). */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
internal annotation class InlineOnly

/** Marks a declaration that came out of experimental status (ScopedBlock). */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
internal annotation class WasExperimental(vararg val markerClass: KClass<out Annotation>)

/** Markers that carry no members (ConfigMarker, EmptyHolder7, ExperimentalMarker, OptInMarker, ExperimentalMethod). */
annotation class ConfigAnnotation

annotation class HolderMarker

annotation class MarkerScope

annotation class ExperimentalMarkerApi

annotation class ApiDsl

annotation class OptionalExperimentalAPI

interface MarkerBase

/** Supertype of Codec. */
interface CodecBase

/** Supertype of ConstantsHolder2 and PrivateConstants: holders that are never created. */
abstract class ConstantsBase

/** Supertype of PlatformUtils. */
abstract class PlatformRandomBase

/** The reverse of ComparableComparator; reversing it gives the natural order back. */
internal object ReverseComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = ComparableComparator
}

/** The heap that a HeapNode sits in. */
open class NodeHeap<T>

/** A map that delegates to [map] (MapDelegate). */
interface MapHolder<K, out V> : Map<K, V> {
    val map: Map<K, V>
}

/** The value under [key]; a missing key throws, as a property delegated to a map does. */
internal fun <K, V> Map<out K, V>.getOrImplicitDefaultNullable(key: K): V {
    @Suppress("UNCHECKED_CAST")
    if (this is MapHolder<*, *>) return (this.map as Map<K, V>).getOrImplicitDefaultNullable(key)
    @Suppress("UNCHECKED_CAST")
    return if (containsKey(key)) get(key) as V else throw NoSuchElementException("Key $key is missing in the map.")
}

/** The upper [bitCount] bits of this Int, shifted down (0 for a count of 0). */
internal fun Int.takeUpperBits(bitCount: Int): Int =
    this.ushr(32 - bitCount) and (-bitCount).shr(31)

/** Something shared by reference count (ReferenceUtils). */
interface ReferenceCounted {
    val referenceCount: Int
}

/** The coroutine context that a response observer runs in. */
class ResponseObserverContext(val value: CoroutineContext) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> get() = Key

    companion object Key : CoroutineContext.Key<ResponseObserverContext>
}

/** Debug probes with no debugger attached: they hand the continuation back unchanged. */
internal object DebugProbesCreated {
    fun <T> probeCoroutineCreated(continuation: Continuation<T>): Continuation<T> = continuation
}

internal object DebugProbesResumed {
    fun <T> probeCoroutineResumed(continuation: Continuation<T>) {}
}

/** Rewrites text from [offset]; returns how many chars it consumed (0: none). */
abstract class TextTranslator {
    abstract fun translate(input: String, offset: Int, stringBuilder: StringBuilder): Int
}

/** A translator that looks at one code point at a time. */
abstract class CodePointTranslator : TextTranslator() {
    abstract fun translate(codePoint: Int, stringBuilder: StringBuilder): Boolean

    override fun translate(input: String, offset: Int, stringBuilder: StringBuilder): Int {
        val codePoint = Character.codePointAt(input, offset)
        return if (translate(codePoint, stringBuilder)) Character.charCount(codePoint) else 0
    }
}

/** A char's code, as the lookup keys of LookupTranslator. */
data class CharCode(val code: Short)

/** Supertype of NamedGrammar. */
abstract class Grammar

/** Shows the result at once, with no animation (Transition.TransitionFactory.NONE). */
class NoneTransitionFactory : Transition.TransitionFactory {
    override fun create(target: coil.transition.TransitionTarget, result: coil.request.ImageResult): Transition =
        object : Transition {
            override fun transition() {
                when (result) {
                    is coil.request.SuccessResult -> target.onSuccess(result.drawable)
                    is coil.request.ErrorResult -> target.onError(result.drawable)
                }
            }
        }
}

/** The Base64 text of these bytes (PinningTrustManager's pins). */
internal fun ByteArray.toBase64String(): String = java.util.Base64.getEncoder().encodeToString(this)

/** Runs on the calling thread until the coroutine it was started for completes (runSuspend). */
internal class BlockingContinuation : Continuation<Unit> {
    override val context: CoroutineContext get() = kotlin.coroutines.EmptyCoroutineContext

    private var result: Result<Unit>? = null

    override fun resumeWith(result: Result<Unit>) = synchronized(this) {
        this.result = result
        (this as Object).notifyAll()
    }

    fun await() = synchronized(this) {
        while (true) {
            when (val result = this.result) {
                null -> (this as Object).wait()
                else -> {
                    result.getOrThrow()
                    return
                }
            }
        }
    }
}

/** Names the annotation type a class is bound to (ServiceMarker). */
@Retention(AnnotationRetention.BINARY)
annotation class BindsTo(val value: KClass<*>)

/** Meta-annotation of an annotation type (RetainedMarker). */
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class MetaAnnotation

/** Equal entry sets (StringValuesMap.equals); ktor keeps its own private. */
internal fun entriesEquals(a: Set<Map.Entry<String, List<String>>>, b: Set<Map.Entry<String, List<String>>>): Boolean =
    a == b

/** The hash of an entry set on a seed (StringValuesMap.hashCode); ktor keeps its own private. */
internal fun entriesHashCode(entries: Set<Map.Entry<String, List<String>>>, seed: Int): Int =
    seed * 31 + entries.hashCode()

/** Attributes in a plain hash map, for one thread (Attributes(false)); ktor keeps its own private. */
class HashAttributeMap : AttributeMapBase() {
    override val map: MutableMap<io.ktor.util.AttributeKey<*>, Any?> = HashMap()
}

/** Attributes in a concurrent map (Attributes(true)); ktor keeps its own private. */
class ConcurrentAttributeMap : AttributeMapBase() {
    override val map: MutableMap<io.ktor.util.AttributeKey<*>, Any?> = java.util.concurrent.ConcurrentHashMap()

    @Synchronized
    override fun <T : Any> computeIfAbsent(key: io.ktor.util.AttributeKey<T>, block: () -> T): T =
        super.computeIfAbsent(key, block)
}

/** What HashAttributeMap and ConcurrentAttributeMap share: ktor's Attributes over a map. */
abstract class AttributeMapBase : io.ktor.util.Attributes {
    protected abstract val map: MutableMap<io.ktor.util.AttributeKey<*>, Any?>

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getOrNull(key: io.ktor.util.AttributeKey<T>): T? = map[key] as T?

    override fun contains(key: io.ktor.util.AttributeKey<*>): Boolean = map.containsKey(key)

    override fun <T : Any> put(key: io.ktor.util.AttributeKey<T>, value: T) {
        map[key] = value
    }

    override fun <T : Any> remove(key: io.ktor.util.AttributeKey<T>) {
        map.remove(key)
    }

    override fun <T : Any> computeIfAbsent(key: io.ktor.util.AttributeKey<T>, block: () -> T): T =
        getOrNull(key) ?: block().also { put(key, it) }

    override val allKeys: List<io.ktor.util.AttributeKey<*>> get() = map.keys.toList()
}

/**
 * An output that hands byte ranges to a destination and closes it (StreamByteWriter). ktor-io's own
 * base (Output) passes its bytes as an inline Memory class, which no override outside ktor-io can
 * name.
 */
abstract class PooledOutput(protected val pool: io.ktor.utils.io.pool.ObjectPool<io.ktor.utils.io.core.internal.ChunkBuffer>) : java.io.Closeable {
    abstract fun flush_62zg_DM(source: java.nio.ByteBuffer, offset: Int, length: Int)

    abstract fun closeDestination()

    override fun close() = closeDestination()
}

/** The part [offset, offset + length) of this buffer as a buffer of its own, this one left as it was. */
internal fun java.nio.ByteBuffer.sliceSafe(offset: Int, length: Int): java.nio.ByteBuffer =
    (duplicate().apply { position(offset); limit(offset + length) } as java.nio.ByteBuffer).slice()

/** A task that carries the context it runs in (TaskContextKt). */
interface TaskHolder {
    val taskContext: TaskCallback
}

/** How a thread parks and is woken (ParkingControl). */
interface ParkingImpl<T> {
    fun park(nanos: Long)

    fun unpark(thread: T)
}

/** Parking through LockSupport: the default for every thread. */
object DefaultParkingImpl : ParkingImpl<Thread> {
    override fun park(nanos: Long) = java.util.concurrent.locks.LockSupport.parkNanos(nanos)

    override fun unpark(thread: Thread) = java.util.concurrent.locks.LockSupport.unpark(thread)
}

/** Parking on a thread that must not block (ParkingControl.prohibitParking): parking fails. */
object ProhibitedParkingImpl : ParkingImpl<Thread> {
    override fun park(nanos: Long) = throw IllegalStateException("Parking is prohibited on this thread")

    override fun unpark(thread: Thread) = java.util.concurrent.locks.LockSupport.unpark(thread)
}

/** The parts of a select clause (SelectClauseImpl): its object, how it registers, how its result is read. */
interface SelectClause<P, Q> {
    val clauseObject: Any
    val regFunc: (Any, SelectInstance<*>, Any?) -> Unit
    val processResFunc: (Any, Any?, Any?) -> Any?
    val onCancellationConstructor: ((SelectInstance<*>, Any?, Any?) -> ((Throwable, Any?, CoroutineContext) -> Unit)?)?
}

/** A select expression under way, as a clause registers with it (SelectClause). */
interface SelectInstance<in R>
