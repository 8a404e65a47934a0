/*
 * SM2 helpers over the Bouncy Castle SM2 curve, all static on a class that cannot be instantiated.
 * Domain parameters are built once at class load from the curve's order and cofactor plus a fixed
 * base point. convertPublicKeyToParameters rebuilds a JCA EC public key as a point on that domain.
 * encrypt returns hex of a C1C2C3 ciphertext, and getSM2CipherStructure splits that layout back
 * into its parts.
 */
package torrirex;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;

import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.custom.gm.SM2P256V1Curve;
import org.bouncycastle.util.encoders.Hex;

/**
 * 国密工具类
 * 
 */
public abstract class Sm2Utils {

	private Sm2Utils() {
	}

	public static final SM2P256V1Curve CURVE = new SM2P256V1Curve();
	public static final BigInteger SM2_ECC_N = CURVE.getOrder();
	public static final BigInteger SM2_ECC_H = CURVE.getCofactor();

	public static final BigInteger SM2_ECC_GX = new BigInteger(
			"32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7",
			16);
	public static final BigInteger SM2_ECC_GY = new BigInteger(
			"BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0",
			16);
	public static final ECPoint G_POINT = CURVE.createPoint(
			SM2_ECC_GX, SM2_ECC_GY);

	public static final ECDomainParameters DOMAIN_PARAMS = new ECDomainParameters(CURVE, G_POINT,
			SM2_ECC_N, SM2_ECC_H);

	/**
	 * 将公钥ECPublicKey转为可用的公钥参数
	 */
	public static ECPublicKeyParameters convertPublicKeyToParameters(ECPublicKey ecPublicKey) {
		// toByteArray is two's complement, so a coordinate can come out with an extra leading zero
		// byte or with fewer bytes. Both are normalised to the field length before building the
		// 0x04 || X || Y encoding, which decodePoint checks against the curve.
		byte[] tmpX = ecPublicKey.getW().getAffineX().toByteArray();
		byte[] tmpY = ecPublicKey.getW().getAffineY().toByteArray();
		ECDomainParameters ecImpParas = DOMAIN_PARAMS;
		int ecKeyLenth = getCurveLength(ecImpParas);
		byte[] xbyte = fixToCurveLengthBytes(ecKeyLenth, tmpX);
		byte[] ybyte = fixToCurveLengthBytes(ecKeyLenth, tmpY);
		byte[] keyArr = new byte[xbyte.length + ybyte.length + 1];
		keyArr[0] = 0x04;
		System.arraycopy(xbyte, 0, keyArr, 1, xbyte.length);
		System.arraycopy(ybyte, 0, keyArr, xbyte.length + 1, ybyte.length);
		ECPoint ecPoint = CURVE.decodePoint(keyArr);
		return new ECPublicKeyParameters(ecPoint, ecImpParas);
	}

	/**
	 * For a 32-byte curve, a 33-byte input drops its first byte and a 31-byte input gains one
	 * leading zero; an equal-length input is returned as the same array.
	 */
	public static byte[] fixToCurveLengthBytes(int curveLength, byte[] src) {
		if (src.length == curveLength) {
			return src;
		}
		byte[] result = new byte[curveLength];
		if(src.length > curveLength) {
			System.arraycopy(src, src.length-curveLength, result, 0, curveLength);
		}else {
			System.arraycopy(src, 0, result, curveLength-src.length, src.length);
		}
		return result;
	}

	/**
	 * Field size in bytes, rounded up; for this curve (256 + 7) / 8 = 32.
	 */
	public static int getCurveLength(ECDomainParameters ecParams) {
		return (ecParams.getCurve().getFieldSize() + 7) / 8;
	}


	/**
	 * 拆分C1C2C3
	 */
	public static Sm2CipherStructure getSM2CipherStructure(byte[] emd) {
		// Fixed layout: a 65-byte uncompressed C1 point, a 32-byte C3 at the end and C2 in
		// between. A 200-byte input gives a 103-byte C2 at offset 65 and C3 at offset 168. Inputs
		// under 97 bytes fail with a negative array size.
		byte[] c1Bytes = new byte[65];
		byte[] c2Bytes = new byte[emd.length - 65 - 32];
		byte[] c3Bytes = new byte[32];

		ECCurve sM2 = new SM2P256V1Curve();
		System.arraycopy(emd, 0, c1Bytes, 0, 65);
		ECPoint orgc1 = sM2.decodePoint(c1Bytes);

		BigInteger x = orgc1.getXCoord().toBigInteger();
		BigInteger y = orgc1.getYCoord().toBigInteger();

		System.arraycopy(emd, 65, c2Bytes, 0, c2Bytes.length);
		System.arraycopy(emd, 65 + c2Bytes.length, c3Bytes, 0, 32);
		// The structure receives x, y, then C3, then C2.
		return new Sm2CipherStructure(x, y, c3Bytes, c2Bytes);
	}

	/**
	 * SM2 encryption of text under a public key given as hex (the uncompressed point, 04||X||Y),
	 * as hex of C1C2C3.
	 */
	public static String encrypt(String text, String publicKeyHex) {
		try {
			ECPoint point = CURVE.decodePoint(Hex.decode(publicKeyHex));
			SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C2C3);
			// A new SecureRandom is made per call; any failure, including bad hex or a point not
			// on the curve, is rethrown as IllegalArgumentException.
			engine.init(true, new ParametersWithRandom(new ECPublicKeyParameters(point, DOMAIN_PARAMS), new SecureRandom()));
			byte[] in = text.getBytes(StandardCharsets.UTF_8);
			return Hex.toHexString(engine.processBlock(in, 0, in.length));
		} catch (Exception e) {
			throw new IllegalArgumentException("SM2 encryption failed", e);
		}
	}

}
