/*
 * Socket factory that always passes a single protocol, TLSv1.2, to its TlsProtocolSocketFactory
 * parent.
 */
package torrirex;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

/**
 * 生成一个安全套字接字的工厂类
 * 
 */
public class TlsSocketFactory2 extends TlsProtocolSocketFactory {
	// 初始化SSL协议
	private static String[] protocols = { "TLSv1.2" };

	/**
	 * 创建SSLSocketFactory
	 *
	 * @throws KeyManagementException
	 * @throws NoSuchAlgorithmException
	 */
	public TlsSocketFactory2() throws KeyManagementException, NoSuchAlgorithmException {
		// Key-management and algorithm-lookup exceptions from the parent constructor are passed on
		// to the caller.
		super(protocols);
	}

}
