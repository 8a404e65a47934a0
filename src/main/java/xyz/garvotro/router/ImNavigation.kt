/*
 * Shared singleton state: string-keyed navigation actions, a string-to-string replacement map and
 * a default BundleBuilder action that does nothing.
 */
package xyz.garvotro.router

import android.content.Context
import torrirex.BundleBuilder

object ImNavigation {

    val navigationMap = mutableMapOf<String, (BundleBuilder, Context) -> Unit>()

    var urlReplaceMap: MutableMap<String, String> = mutableMapOf()

    var default: BundleBuilder.(Context) -> Unit = {}

}
