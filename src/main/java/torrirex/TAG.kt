/*
 * Declares a private TAG string and a public LOCK_NAME constant.
 */
package torrirex

private const val TAG = "WakeLockTool"
const val LOCK_NAME = "acme:vpnlock"
