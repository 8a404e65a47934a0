/*
 * Wraps certificate operations for a fully managed mode, in which every request carries the
 * account credentials from a SimpleCertMgrConfig. Delay, enroll, revoke, unlock and the initial
 * authentication each make one smfApi.certFastMgr call with a command type, and the result is
 * copied into the caller's response. Query, revoke-by-id and alias updates reuse the inherited
 * logic instead. When that logic reports not logged in, wrong credentials or a failed token check,
 * the class authenticates with fastAuth and retries once on the same response object.
 */
package com.zentafen.smf.api.certmgr;

import com.zentafen.smf.constant.AuthType;
import com.zentafen.smf.constant.CertMgrCmdType;
import com.zentafen.smf.constant.ErrorCode;
import com.zentafen.smf.model.SmfApiResult;
import com.zentafen.smf.model.config.cert.CertMgrConfig;
import com.zentafen.smf.model.config.cert.SimpleCertMgrConfig;
import com.zentafen.smf.model.response.BaseResponse;
import com.zentafen.smf.model.response.cert.CertMgrResponse;

/**
 * 完全托管式证书管理
 */
class SimpleCertMgrApi extends OnlineCertMgrApi {

	public SimpleCertMgrApi() {

	}

	/**
	 * Makes no call and returns the inherited response field unchanged, so this mode has no
	 * preparation step.
	 */
	@Override
	public BaseResponse prepareJob(CertMgrConfig config) {
		return response;
	}

	/**
	 * The cast assumes the caller passed a SimpleCertMgrConfig; any other CertMgrConfig subtype
	 * fails with ClassCastException.
	 */
	@Override
	public BaseResponse certDelay(CertMgrConfig config, CertMgrResponse response) {
		SimpleCertMgrConfig cfg = (SimpleCertMgrConfig) config;
		// Account, password, extra auth data and PIN go with the command itself, so this path
		// needs no earlier fastAuth.
		SmfApiResult r = smfApi.certFastMgr(CertMgrCmdType.DELAY_CERT, cfg.getAuthType(), cfg.getUserAccount(), cfg.getUserPwd(),
				cfg.getUserAuthExt(), config.getPin());
		return updateResponse(r, response);
	}

	@Override
	public BaseResponse certEnroll(CertMgrConfig config, CertMgrResponse response) {
		SimpleCertMgrConfig cfg = (SimpleCertMgrConfig) config;
		SmfApiResult r = smfApi.certFastMgr(CertMgrCmdType.ENROLL_CERT, cfg.getAuthType(), cfg.getUserAccount(), cfg.getUserPwd(),
				cfg.getUserAuthExt(), config.getPin());
		return updateResponse(r, response);
	}

	/**
	 * Runs the inherited query first and re-authenticates only on one of three auth error codes;
	 * any other failure is returned as it stands.
	 */
	@Override
	public BaseResponse certQueryAllEndpoint(CertMgrConfig config, CertMgrResponse response) {
		super.certQueryAllEndpoint(config, response);
		if (response.getCode() == ErrorCode.ERROR_USER_NOT_LOGIN.getCode() || response.getCode() == ErrorCode.SMF_USER_OR_PASS_ERROR.getCode()
				|| response.getCode() == ErrorCode.SMF_TOKEN_VERIFY_FAILED.getCode()) {
			// fastAuth writes its own result into the same response, so on failure the caller sees
			// the login error rather than the first one.
			fastAuth(config, response);
			if (!response.isSuccessful()) {
				return response;
			}
			// The retry happens once; if it fails with an auth code again, that result is returned
			// without another login.
			super.certQueryAllEndpoint(config, response);
		}
		return response;
	}

	/**
	 * Uses the same one-call credential pattern as certDelay, with the revoke command.
	 */
	@Override
	public BaseResponse certRevoke(CertMgrConfig config, CertMgrResponse response) {
		SimpleCertMgrConfig cfg = (SimpleCertMgrConfig) config;
		SmfApiResult r = smfApi.certFastMgr(CertMgrCmdType.REVOKE_CERT, cfg.getAuthType(), cfg.getUserAccount(), cfg.getUserPwd(),
				cfg.getUserAuthExt(), config.getPin());
		return updateResponse(r, response);
	}

	/**
	 * Follows the same call, re-auth and single retry sequence as certQueryAllEndpoint.
	 */
	@Override
	public BaseResponse certRevokeByCid(CertMgrConfig config, CertMgrResponse response) {
		super.certRevokeByCid(config, response);
		if (response.getCode()==ErrorCode.ERROR_USER_NOT_LOGIN.getCode() || response.getCode()==ErrorCode.SMF_USER_OR_PASS_ERROR.getCode()
				|| response.getCode() == ErrorCode.SMF_TOKEN_VERIFY_FAILED.getCode()) {
			fastAuth(config, response);
			if (!response.isSuccessful()) {
				return response;
			}
			super.certRevokeByCid(config, response);
		}
		return response;
	}

	/**
	 * Uses the same re-auth and retry sequence for revoking several ids.
	 */
	@Override
	public BaseResponse certRevokeByCids(CertMgrConfig config, CertMgrResponse response) {
		super.certRevokeByCids(config, response);
		if(response.getCode()==ErrorCode.ERROR_USER_NOT_LOGIN.getCode() || response.getCode()==ErrorCode.SMF_USER_OR_PASS_ERROR.getCode()
				|| response.getCode() == ErrorCode.SMF_TOKEN_VERIFY_FAILED.getCode()) {
			// 未登陆或用户名口令错误，需要重新登陆
			fastAuth(config, response);
			// 登陆失败，返回错误
			if (!response.isSuccessful()) {
				return response;
			}
			super.certRevokeByCids(config, response);
		}
		return response;
	}

	/**
	 * Uses the same one-call credential pattern, with the unlock command.
	 */
	@Override
	public BaseResponse certUnlock(CertMgrConfig config, CertMgrResponse response) {
		SimpleCertMgrConfig cfg = (SimpleCertMgrConfig) config;
		SmfApiResult r = smfApi.certFastMgr(CertMgrCmdType.UNLOCK_CERT, cfg.getAuthType(), cfg.getUserAccount(), cfg.getUserPwd(),
				cfg.getUserAuthExt(), config.getPin());
		return updateResponse(r, response);
	}

	/**
	 * Uses the same re-auth and retry sequence for alias updates.
	 */
	@Override
	public BaseResponse certUpdateAlias(CertMgrConfig config, CertMgrResponse response) {
		super.certUpdateAlias(config, response);
		if (response.getCode()==ErrorCode.ERROR_USER_NOT_LOGIN.getCode() || response.getCode()==ErrorCode.SMF_USER_OR_PASS_ERROR.getCode()
				|| response.getCode() == ErrorCode.SMF_TOKEN_VERIFY_FAILED.getCode()) {
			// 未登陆或用户名口令错误，需要重新登陆
			fastAuth(config, response);
			// 登陆失败，返回错误
			if (!response.isSuccessful()) {
				return response;
			}
			super.certUpdateAlias(config, response);
		}
		return response;
	}

	/**
	 * Sends INIT_AUTH with the config's credentials, and its result becomes the response code that
	 * the retry paths test with isSuccessful.
	 */
	@Override
	public BaseResponse fastAuth(CertMgrConfig config, CertMgrResponse response) {
		SimpleCertMgrConfig cfg = (SimpleCertMgrConfig) config;
		SmfApiResult r = smfApi.certFastMgr(CertMgrCmdType.INIT_AUTH, cfg.getAuthType(), cfg.getUserAccount(), cfg.getUserPwd(),
				cfg.getUserAuthExt(), config.getPin());
		return updateResponse(r, response);
	}
}
