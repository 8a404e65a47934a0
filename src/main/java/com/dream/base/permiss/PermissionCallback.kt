package com.dream.base.permiss

/**
 * Outcome of PermissionHelper.request. shouldShowRational comes before the system prompt
 * (before = true) when the user turned a permission down once; the caller explains and then calls
 * PermissionHelper.requestAgain with the node.
 */
interface PermissionCallback {
    fun onPermissionGranted()

    fun onPermissonReject(rejectPermissons: Array<String>)

    fun shouldShowRational(requestBean: Node, rationalPermissons: Array<String>, before: Boolean)
}
