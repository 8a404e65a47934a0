/*
 * Policy holder whose two lateinit lists throw if read before assignment.
 */
package com.zentafen.nsagsdk.remote.entity

class MyPolicyBean {
    lateinit var appResources: List<AppResourcesBean>

    lateinit var dns:List<String>

    var grayRelease:UpgradeBean? = null
}
