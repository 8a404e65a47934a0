package com.zentafen.smf.model.response;

import com.zentafen.smf.model.response.cert.CertMgrResponse;

import torrirex.ApiResult;

/**
 * Turns an SMF response into the ApiResult that the certificate helper's screens read: its code
 * as text ("0" on success), its message as the error, and a command's answer as the result.
 * Used by SmfCertHelper.
 */
public final class ResultBuilder {
	private ResultBuilder() {
	}

	public static ApiResult buildResultBean(BaseResponse response) {
		ApiResult result = new ApiResult(String.valueOf(response.getCode()), response.getMsg());
		if (response instanceof CertMgrResponse) {
			result.setResult(((CertMgrResponse) response).getData());
		}
		return result;
	}
}
