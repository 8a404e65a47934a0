/*
 * Holds a log tag visible only within this file.
 */
package torrirex

private const val PFX_TAG = "PfxTools"
