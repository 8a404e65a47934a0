/*
 * Marker interface that adds nothing beyond what CodecBase declares.
 */
package torrirex

interface Codec : CodecBase
