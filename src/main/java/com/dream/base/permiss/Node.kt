package com.dream.base.permiss

/**
 * One pending permission request: the permissions asked for and who hears the outcome.
 */
class Node(val permissions: Array<String>, val callback: PermissionCallback)
