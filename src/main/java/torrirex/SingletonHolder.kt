/*
 * Declares an empty singleton object with no members or state.
 */
package torrirex

object SingletonHolder
