package com.zentafen.nsagsdk.exception

import com.zentafen.nsagsdk.VERSION
import com.zentafen.nsagsdk.remote.entity.MfaErrorData

import torrirex.GsonHelper
import torrirex.VersionAnnotation

/**
 * 需要二次认证，code 为 40007，详细信息见 [mfa]。
 */
@VersionAnnotation(version = VERSION.VERSION_1_3)
class MfaException(val mfa: MfaErrorData) :
    NsagException(40007, "需要二次认证", GsonHelper.toJson(mfa))
