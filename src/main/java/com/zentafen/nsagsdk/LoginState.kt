/*
 * Two-value login state of the VPN: logged in or not.
 */
package com.zentafen.nsagsdk

import torrirex.VersionAnnotation

@VersionAnnotation(version = VERSION.VERSION_1_3)
enum class LoginState {
    /** VPN未登录 */
    NotLogged,

    /** VPN已登录 */
    Logged
}
