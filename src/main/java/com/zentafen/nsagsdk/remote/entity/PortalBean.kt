/*
 * Portal link holder in which both strings start null until assigned.
 */
package com.zentafen.nsagsdk.remote.entity

class PortalBean{
    var index : String? = null
    var signUp: String? = null
}
