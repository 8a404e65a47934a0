/*
 * Wraps one Android policy, and reading it before assignment throws.
 */
package com.zentafen.nsagsdk.remote.entity

class PubPolicyBean {
    lateinit var android: AndroidPubPolicyBean
}
