package com.zentafen.smf.api.certmgr;

import com.zentafen.smf.api.AbstractSmfApi;
import com.zentafen.smf.constant.CertMgrCmdType;
import com.zentafen.smf.model.SmfApiResult;
import com.zentafen.smf.model.config.cert.CertMgrConfig;
import com.zentafen.smf.model.config.cert.SimpleCertMgrConfig;
import com.zentafen.smf.model.response.BaseResponse;
import com.zentafen.smf.model.response.cert.CertMgrResponse;

/**
 * Certificate management against the certificate service, with the session that an earlier login
 * (fastAuth) opened: each command sends the authorization code and PIN of the config, and the
 * certificate ids that a revoke by id names. The answer's
 * code, message and data go into the response given.
 */
class OnlineCertMgrApi extends AbstractSmfApi<CertMgrResponse> {

	/** The response that prepareJob hands out before any command ran. */
	protected CertMgrResponse response = new CertMgrResponse();

	public BaseResponse prepareJob(CertMgrConfig config) {
		return response;
	}

	protected BaseResponse command(CertMgrCmdType cmd, CertMgrConfig config, CertMgrResponse response) {
		// A revoke by id names its certificate (SimpleCertMgrConfig.certId) or certificates (certIds).
		String certId = config instanceof SimpleCertMgrConfig ? ((SimpleCertMgrConfig) config).getCertId() : null;
		SmfApiResult r = smfApi.certMgr(cmd, config.getAuthCode(), config.getPin(), certId != null ? new String[] {certId} : config.getCertIds());
		return updateResponse(r, response);
	}

	@Override
	protected CertMgrResponse updateResponse(SmfApiResult r, CertMgrResponse response) {
		super.updateResponse(r, response);
		response.setData(r.getData());
		return response;
	}

	public BaseResponse fastAuth(CertMgrConfig config, CertMgrResponse response) {
		return command(CertMgrCmdType.INIT_AUTH, config, response);
	}

	public BaseResponse certEnroll(CertMgrConfig config, CertMgrResponse response) {
		return command(CertMgrCmdType.ENROLL_CERT, config, response);
	}

	public BaseResponse certDelay(CertMgrConfig config, CertMgrResponse response) {
		return command(CertMgrCmdType.DELAY_CERT, config, response);
	}

	public BaseResponse certRevoke(CertMgrConfig config, CertMgrResponse response) {
		return command(CertMgrCmdType.REVOKE_CERT, config, response);
	}

	public BaseResponse certUnlock(CertMgrConfig config, CertMgrResponse response) {
		return command(CertMgrCmdType.UNLOCK_CERT, config, response);
	}

	public BaseResponse certQueryAllEndpoint(CertMgrConfig config, CertMgrResponse response) {
		return command(CertMgrCmdType.QUERY_ALL_ENDPOINT, config, response);
	}

	public BaseResponse certRevokeByCid(CertMgrConfig config, CertMgrResponse response) {
		return command(CertMgrCmdType.REVOKE_CERT_BY_CID, config, response);
	}

	public BaseResponse certRevokeByCids(CertMgrConfig config, CertMgrResponse response) {
		return command(CertMgrCmdType.REVOKE_CERT_BY_CID, config, response);
	}

	public BaseResponse certUpdateAlias(CertMgrConfig config, CertMgrResponse response) {
		return command(CertMgrCmdType.UPDATE_ALIAS, config, response);
	}
}
