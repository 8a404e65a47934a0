package com.zentafen.smf.api;

import com.zentafen.smf.model.SmfApiResult;
import com.zentafen.smf.model.response.BaseResponse;

/**
 * Base of the SMF APIs: one SmfApi to call, and the copy of a call's code and message into the
 * API's response type.
 */
public abstract class AbstractSmfApi<R extends BaseResponse> {

	protected final SmfApi smfApi = new SmfApi();

	/** Copies code and message of r into response and returns response. */
	protected R updateResponse(SmfApiResult r, R response) {
		response.setCode(r.getCode());
		response.setMsg(r.getMessage());
		return response;
	}
}
