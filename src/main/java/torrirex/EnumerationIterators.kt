package torrirex

import java.util.Enumeration

/**
 * Returns an iterator over the elements of this enumeration.
 */
operator fun <T> Enumeration<T>.iterator(): Iterator<T> =
  object : Iterator<T> {
    // Reads straight from the enumeration, so one pass consumes it.
    override fun next() = nextElement()
    override fun hasNext() = hasMoreElements()
  }
