/*
 * PIN rule settings whose numeric limits default to zero and whose text fields default to null.
 */
package com.zentafen.nsagsdk.remote.entity

class PinRulesBean {

    var regexB64: String? = null
    var maxTryNum = 0
    var freezeTime = 0
    var replacementCycle = 0
    var pinRuleDesc: String? = null

}
