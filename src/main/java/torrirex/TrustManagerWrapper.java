package torrirex;

import java.net.Socket;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Adapts a plain X509TrustManager to the extended trust manager API. The two-argument checks and
 * getAcceptedIssuers pass straight to the wrapped manager. Each socket or engine variant first
 * runs the wrapped manager's plain check, then ExtendedTrustChecks with the same chain, auth type
 * and connection object. The final flag is true on the server-certificate path and false on the
 * client path. unwrap returns the wrapped manager.
 */
public class TrustManagerWrapper extends X509ExtendedTrustManager implements Unwrappable {
	/**
	 * Set once in the constructor; every check goes through it.
	 */
	final X509TrustManager x509TrustManager;

	public TrustManagerWrapper(X509TrustManager x509TrustManager) {
		this.x509TrustManager = x509TrustManager;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
		this.x509TrustManager.checkClientTrusted(certificates, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
		this.x509TrustManager.checkServerTrusted(certificates, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return this.x509TrustManager.getAcceptedIssuers();
	}

	@Override
	public X509TrustManager unwrap() {
		return this.x509TrustManager;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] certificates, String authType, Socket socket) throws CertificateException {
		// The wrapped check runs first, so if it throws, the extended check never runs.
		this.x509TrustManager.checkClientTrusted(certificates, authType);
		// False marks the client-certificate path.
		ExtendedTrustChecks.checkExtendedTrust(certificates, authType, socket, false);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] certificates, String authType, Socket socket) throws CertificateException {
		this.x509TrustManager.checkServerTrusted(certificates, authType);
		// True marks the server-certificate path.
		ExtendedTrustChecks.checkExtendedTrust(certificates, authType, socket, true);
	}

	@Override
	public void checkClientTrusted(X509Certificate[] certificates, String authType, SSLEngine engine) throws CertificateException {
		this.x509TrustManager.checkClientTrusted(certificates, authType);
		// Same order as the socket variant, with the engine passed in its place.
		ExtendedTrustChecks.checkExtendedTrust(certificates, authType, engine, false);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] certificates, String authType, SSLEngine engine) throws CertificateException {
		this.x509TrustManager.checkServerTrusted(certificates, authType);
		ExtendedTrustChecks.checkExtendedTrust(certificates, authType, engine, true);
	}
}
