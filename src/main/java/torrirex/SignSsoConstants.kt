/*
 * Holds one compile-time string constant, MODULE_NAME, inlined at each use site.
 */
package torrirex

object SignSsoConstants {

    const val MODULE_NAME = "SignSsoModuleImpl"

}
