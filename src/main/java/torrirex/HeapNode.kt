/*
 * Interface exposing a mutable nullable NodeHeap reference and an integer index.
 */
package torrirex

import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
interface HeapNode {
    var heap: NodeHeap<*>?
    var index: Int
}
