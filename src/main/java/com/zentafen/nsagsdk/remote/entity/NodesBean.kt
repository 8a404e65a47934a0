/*
 * Mutable node record in which every field starts null until assigned.
 */
package com.zentafen.nsagsdk.remote.entity

class NodesBean {
    var id: String? = null
    var name: String? = null
    var url: String? = null
}
