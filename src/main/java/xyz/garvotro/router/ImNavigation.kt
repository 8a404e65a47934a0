package xyz.garvotro.router

import android.content.Context
import torrirex.bj4

object ImNavigation {

    /**
     * Registering an existing key replaces its handler.
     */
    val navigationMap = mutableMapOf<String, (bj4, Context) -> Unit>()

    var urlReplaceMap: Map<String, String> = mutableMapOf()

    var default: bj4.(Context) -> Unit = {}

}
