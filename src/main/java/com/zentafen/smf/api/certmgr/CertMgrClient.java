package com.zentafen.smf.api.certmgr;

import com.zentafen.smf.api.SmfApi;
import com.zentafen.smf.constant.AuthType;
import com.zentafen.smf.constant.CertMgrCmdType;
import com.zentafen.smf.constant.CertMgrType;
import com.zentafen.smf.constant.CertOption;
import com.zentafen.smf.constant.CertStatus;
import com.zentafen.smf.constant.CertType;
import com.zentafen.smf.constant.DigestType;
import com.zentafen.smf.constant.ErrorCode;
import com.zentafen.smf.constant.SignFlag;
import com.zentafen.smf.model.SmfApiResult;
import com.zentafen.smf.model.config.auth.doauth.PwdDoAuthConfig;
import com.zentafen.smf.model.config.auth.doauth.SmDoAuthConfig;
import com.zentafen.smf.model.config.auth.initauth.PwdInitAuthConfig;
import com.zentafen.smf.model.config.auth.initauth.SmInitAuthConfig;
import com.zentafen.smf.model.config.cert.CertMgrConfig;
import com.zentafen.smf.model.config.user.UserConfig;
import com.zentafen.smf.model.response.BaseResponse;
import com.zentafen.smf.model.config.cert.SimpleCertMgrConfig;
import com.zentafen.smf.model.response.cert.CertMgrResponse;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.util.encoders.Base64;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Client of the certificate manager: the user's key container, opened with its PIN, and the
 * certificate commands sent to the certificate service (certMgr). ctx is the context of the
 * managed certificate that the SSL client hands to the SSL layer; it stays null until a
 * certificate is in use. The key comes in with importP12, or with a certificate that the service
 * issues (CERTMGR_CERT_ENROLL); its password becomes the PIN. A revoke of the certificate held takes
 * it out. The container is the device's, one for every client: a client made by a later init acts
 * on the key that an earlier one took in.
 */
public class CertMgrClient {
	private static final Provider BC = new BouncyCastleProvider();

	private static byte[] ctx;
	private static PrivateKey privateKey;
	private static X509Certificate certificate;
	private static final byte[] pinSalt = new byte[16];
	private static byte[] pinHash;

	static {
		new SecureRandom().nextBytes(pinSalt);
	}

	private CertMgrType type = CertMgrType.CERT_MGR_SIMPLE;
	private final SmfApi smfApi = new SmfApi();

	public CertMgrClient() {
	}

	public CertMgrClient(CertMgrType type) {
		this();
		this.type = type;
	}

	public CertMgrType getType() {
		return type;
	}

	/** Points the client at the user's certificate service; fails without its address. */
	public BaseResponse initSmf(UserConfig config) {
		String url = config.getCertServerUrl();
		if (url == null || url.isEmpty()) {
			return response(ErrorCode.SMF_NOT_INIT);
		}
		SmfApi.setCertServerUrl(url);
		SmfApi.setTimeOut(config.getTimeOut());
		return response(ErrorCode.SUCCESS);
	}

	/** First step of a password login: the service's answer (its picture code) comes back as authResp. */
	public CertMgrResponse initAuth(PwdInitAuthConfig config) {
		return authResponse(smfApi.certFastMgr(CertMgrCmdType.INIT_AUTH, AuthType.PWD, config.getUserId(), null, null, null));
	}

	/** First step of an SMS login: the service sends the code; its answer comes back as authResp. */
	public CertMgrResponse initAuth(SmInitAuthConfig config) {
		return authResponse(smfApi.certFastMgr(CertMgrCmdType.INIT_AUTH, AuthType.SM, config.getPhoneNumber(), null, null, null));
	}

	/** Password login; opens the session that the online commands run in. */
	public CertMgrResponse doAuth(PwdDoAuthConfig config) {
		return authResponse(smfApi.certFastMgr(CertMgrCmdType.INIT_AUTH, config.isThirdAuth() ? AuthType.PWD_THIRD : AuthType.PWD,
				config.getUserId(), config.getPassword(), config.getPictureCode(), null));
	}

	/** SMS code login; opens the session that the online commands run in. */
	public CertMgrResponse doAuth(SmDoAuthConfig config) {
		return authResponse(smfApi.certFastMgr(CertMgrCmdType.INIT_AUTH, AuthType.SM, config.getUserId(), config.getSmsCode(), null, null));
	}

	/** State of the certificate held on this device. */
	public CertMgrResponse certLocalState() {
		CertMgrResponse response = response(ErrorCode.SUCCESS);
		response.setCertStatus(certificate != null ? CertStatus.VALID : CertStatus.NO_CERT);
		return response;
	}

	/** State of the user's newest certificate at the service, within the open session. */
	public CertMgrResponse certServerState() {
		CertMgrResponse response = certQueryAllEndpoint(new CertMgrConfig(CertOption.CERTMGR_QUERY_CERT_ALLENDPOINT));
		response.setCertStatus(CertStatus.NO_CERT);
		if (response.isSuccessful() && response.getData() != null) {
			JsonArray certs = JsonParser.parseString(response.getData()).getAsJsonObject().getAsJsonArray("certs");
			if (certs != null && certs.size() > 0) {
				String status = certs.get(certs.size() - 1).getAsJsonObject().get("status").getAsString();
				response.setCertStatus("VALID".equals(status) ? CertStatus.VALID : CertStatus.REVOKED);
			}
		}
		return response;
	}

	/** The user's certificates at the service; the list comes back as certList. */
	public CertMgrResponse certQueryAllEndpoint(CertMgrConfig config) {
		config.setCertOption(CertOption.CERTMGR_QUERY_CERT_ALLENDPOINT);
		CertMgrResponse response = certMgr(config);
		if (response.isSuccessful() && response.getData() != null) {
			response.setCertList(response.getData().getBytes(StandardCharsets.UTF_8));
		}
		return response;
	}

	/** Drops the key held and the service's address. */
	public BaseResponse releaseResource() {
		privateKey = null;
		certificate = null;
		ctx = null;
		SmfApi.setCertServerUrl(null);
		return response(ErrorCode.SUCCESS);
	}

	private static CertMgrResponse authResponse(SmfApiResult r) {
		CertMgrResponse response = new CertMgrResponse();
		response.setCode(r.getCode());
		response.setMsg(r.getMessage());
		response.setData(r.getData());
		if (r.getData() != null) {
			response.setAuthResp(r.getData().getBytes(StandardCharsets.UTF_8));
		}
		return response;
	}

	public byte[] getCtx() {
		return ctx;
	}

	/** Takes the first key and certificate of a PKCS#12 file into the container. */
	public CertMgrResponse importP12(String path, String password) {
		try (InputStream in = new FileInputStream(path)) {
			return importP12(in, password);
		} catch (Exception e) {
			return response(ErrorCode.SMF_PIN_ERROR, e.getMessage());
		}
	}

	private CertMgrResponse importP12(InputStream in, String password) {
		try {
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(in, password.toCharArray());
			Enumeration<String> aliases = store.aliases();
			while (aliases.hasMoreElements()) {
				String alias = aliases.nextElement();
				if (store.isKeyEntry(alias)) {
					privateKey = (PrivateKey) store.getKey(alias, password.toCharArray());
					certificate = (X509Certificate) store.getCertificate(alias);
					pinHash = hash(password);
					ctx = alias.getBytes(StandardCharsets.UTF_8);
					return response(ErrorCode.SUCCESS);
				}
			}
			return response(ErrorCode.SMF_CERT_NOT_FOUND);
		} catch (Exception e) {
			return response(ErrorCode.SMF_PIN_ERROR, e.getMessage());
		}
	}

	public CertMgrResponse verifyPin(String pin) {
		if (privateKey == null) {
			return response(ErrorCode.SMF_CERT_NOT_FOUND);
		}
		if (pin == null || !MessageDigest.isEqual(pinHash, hash(pin))) {
			return response(ErrorCode.SMF_PIN_ERROR);
		}
		return response(ErrorCode.SUCCESS);
	}

	public CertMgrResponse changePin(String oldPin, String newPin) {
		CertMgrResponse response = verifyPin(oldPin);
		if (response.isSuccessful()) {
			pinHash = hash(newPin);
		}
		return response;
	}

	public CertMgrResponse exportCertByCertType(CertType certType) {
		if (certificate == null) {
			return response(ErrorCode.SMF_CERT_NOT_FOUND);
		}
		CertMgrResponse response = response(ErrorCode.SUCCESS);
		try {
			// One certificate serves for signing and encryption.
			String der = Base64.toBase64String(certificate.getEncoded());
			response.setSignCert(der);
			response.setEncCert(der);
		} catch (Exception e) {
			return response(ErrorCode.SMF_CERT_NOT_FOUND, e.getMessage());
		}
		return response;
	}

	/** Signs a hash (Base64) as it is; signedMsg is the Base64 of the raw signature. */
	public CertMgrResponse signData(String base64Hash) {
		if (privateKey == null) {
			return response(ErrorCode.SMF_CERT_NOT_FOUND);
		}
		try {
			Signature signature = Signature.getInstance(
					"RSA".equals(privateKey.getAlgorithm()) ? "NONEwithRSA" : "NONEwithECDSA", BC);
			signature.initSign(privateKey);
			signature.update(Base64.decode(base64Hash));
			CertMgrResponse response = response(ErrorCode.SUCCESS);
			response.setSignedMsg(Base64.encode(signature.sign()));
			return response;
		} catch (Exception e) {
			return response(ErrorCode.SMF_SIGN_ERROR, e.getMessage());
		}
	}

	/** PKCS#7 signature of the data (Base64); signedMsg is the Base64 of the signed message. */
	public CertMgrResponse signMessage(String base64Data, DigestType digestType, SignFlag signFlag) {
		if (privateKey == null) {
			return response(ErrorCode.SMF_CERT_NOT_FOUND);
		}
		try {
			String keyAlg = "RSA".equals(privateKey.getAlgorithm()) ? "RSA" : "ECDSA";
			String alg = digestType == DigestType.DIGEST_TYPE_SM3 ? "SM3withSM2"
					: (digestType == DigestType.DIGEST_TYPE_SHA256 ? "SHA256with" : "SHA1with") + keyAlg;
			CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
			generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(
					new JcaDigestCalculatorProviderBuilder().setProvider(BC).build())
					.build(new JcaContentSignerBuilder(alg).setProvider(BC).build(privateKey), certificate));
			boolean attach = signFlag == SignFlag.ATTACH_DATA_AND_CERT;
			if (attach) {
				generator.addCertificates(new JcaCertStore(Collections.singletonList(certificate)));
			}
			byte[] p7 = generator.generate(new CMSProcessableByteArray(Base64.decode(base64Data)), attach).getEncoded();
			CertMgrResponse response = response(ErrorCode.SUCCESS);
			response.setSignedMsg(Base64.encode(p7));
			return response;
		} catch (Exception e) {
			return response(ErrorCode.SMF_SIGN_ERROR, e.getMessage());
		}
	}

	/**
	 * Sends the command that config.getCertOption() names to the certificate service: with the
	 * user's credentials for a SimpleCertMgrConfig, within the open session otherwise.
	 */
	public CertMgrResponse certMgr(CertMgrConfig config) {
		OnlineCertMgrApi api = config instanceof SimpleCertMgrConfig ? new SimpleCertMgrApi() : new OnlineCertMgrApi();
		CertMgrResponse response = new CertMgrResponse();
		switch (config.getCertOption()) {
			case CERTMGR_CERT_FASTAUTH:
				api.fastAuth(config, response);
				break;
			case CERTMGR_CERT_ENROLL:
				api.certEnroll(config, response);
				break;
			case CERTMGR_CERT_DELAY:
				api.certDelay(config, response);
				break;
			case CERTMGR_CERT_REVOKE:
				api.certRevoke(config, response);
				break;
			case CERTMGR_CERT_REVOKE_BY_CID:
				api.certRevokeByCid(config, response);
				break;
			case CERTMGR_CERT_REVOKE_BY_CIDS:
				api.certRevokeByCids(config, response);
				break;
			case CERTMGR_CERT_UNLOCK:
				api.certUnlock(config, response);
				break;
			case CERTMGR_QUERY_CERT_ALLENDPOINT:
				api.certQueryAllEndpoint(config, response);
				break;
		}
		// An issued certificate comes with its key (a PKCS#12 file protected by the PIN): the container takes it in.
		if (config.getCertOption() == CertOption.CERTMGR_CERT_ENROLL && response.isSuccessful() && response.getData() != null) {
			com.google.gson.JsonObject issued = JsonParser.parseString(response.getData()).getAsJsonObject();
			if (issued.has("p12")) {
				CertMgrResponse imported = importP12(new java.io.ByteArrayInputStream(Base64.decode(issued.get("p12").getAsString())), config.getPin() == null ? "" : config.getPin());
				if (!imported.isSuccessful()) {
					return imported;
				}
			}
		}
		// A revoked certificate is the device's no more: the container lets go of it, when it is the one held.
		boolean revoke = config.getCertOption() == CertOption.CERTMGR_CERT_REVOKE || config.getCertOption() == CertOption.CERTMGR_CERT_REVOKE_BY_CID
				|| config.getCertOption() == CertOption.CERTMGR_CERT_REVOKE_BY_CIDS;
		if (revoke && response.isSuccessful() && response.getData() != null && certificate != null) {
			com.google.gson.JsonElement revoked = JsonParser.parseString(response.getData());
			JsonArray certs = revoked.isJsonArray() ? revoked.getAsJsonArray() : new JsonArray();
			if (revoked.isJsonObject()) {
				certs.add(revoked);
			}
			for (com.google.gson.JsonElement cert : certs) {
				if (certificate != null && certificate.getSerialNumber().toString().equals(cert.getAsJsonObject().get("sn").getAsString())) {
					privateKey = null;
					certificate = null;
					ctx = null;
				}
			}
		}
		return response;
	}

	private byte[] hash(String pin) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			digest.update(pinSalt);
			return digest.digest(pin.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static CertMgrResponse response(ErrorCode code) {
		return response(code, code.getMessage());
	}

	private static CertMgrResponse response(ErrorCode code, String msg) {
		CertMgrResponse response = new CertMgrResponse();
		response.setCode(code.getCode());
		response.setMsg(msg);
		return response;
	}
}
