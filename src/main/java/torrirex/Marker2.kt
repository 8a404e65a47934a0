/*
 * Declares an empty marker interface with no members to implement.
 */
package torrirex

interface Marker2
