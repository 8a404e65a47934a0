/*
 * Builds one RSA cipher backed by the Android keystore and hands it out wrapped for fingerprint or
 * biometric prompts. createCipher generates the key pair under a fixed alias when it is absent,
 * seeds a stored preference with ciphertext on first use, and leaves the cipher in decrypt mode.
 * The cipher field caches that result, so later calls reuse it until deleteKeyPair removes the
 * key, clears the cache and empties the preference, which makes the next call start over.
 */
package torrirex;

import android.hardware.biometrics.BiometricPrompt;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Enumeration;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class KeyStoreCryptoManager implements CryptoProvider
{

	/**
	 * Cached cipher shared by both getCryptObject methods; null until first built or after
	 * deleteKeyPair.
	 */
	private Cipher cipher;
	private KeyStore keyStore;
	private DeviceManager provider;

	/**
	 * Any failure prints a stack trace and construction still completes, so keyStore may be null
	 * or never loaded.
	 */
	public KeyStoreCryptoManager(DeviceManager provider) {
		try
		{
			this.provider = provider;
			keyStore = KeyStore.getInstance("AndroidKeyStore");
			// The Android keystore must be loaded, here with no parameters, before aliases or
			// entries can be read.
			keyStore.load(null);
		}
		catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Get the cipher used in fingerprint authentication.
	 * 
	 */

	private Cipher createCipher()
			throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
			NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
	{
		// A cached cipher is returned unchanged and is not reinitialized.
		if (null != cipher) return cipher;
		Enumeration<String> aliases = keyStore.aliases();
		while (aliases.hasMoreElements()) {
			aliases.nextElement();
		}
		// Create the keys if necessary
		if (!keyStore.containsAlias("com.zentafen.fido.PkiHelper")) {
			keyStore.containsAlias("com.zentafen.fido.PkiHelper");
			KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");

			// The key is limited to encrypt and decrypt with PKCS1 padding, and user
			// authentication is required, so private-key operations need a successful prompt.
			KeyGenParameterSpec.Builder encryptionBuilder = new KeyGenParameterSpec.Builder(
					"com.zentafen.fido.PkiHelper", KeyProperties.PURPOSE_ENCRYPT |
					KeyProperties.PURPOSE_DECRYPT)
					.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
					.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
					.setUserAuthenticationRequired(true);
			// Enrolling a new biometric permanently invalidates this key, and initializing a
			// cipher with it then fails.
			encryptionBuilder.setInvalidatedByBiometricEnrollment(true);

			keyPairGenerator.initialize(encryptionBuilder.build());
			keyPairGenerator.generateKeyPair().toString();
		}
		
		// The cast assumes the alias holds a private key entry, which the RSA generation above
		// creates.
		KeyStore.PrivateKeyEntry key = (KeyStore.PrivateKeyEntry) keyStore.getEntry("com.zentafen.fido.PkiHelper", null);
		PublicKey publicKey = key.getCertificate().getPublicKey();
		PrivateKey privateKey = key.getPrivateKey();
		
		cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround");
		
		// An empty stored value marks first use or a reset by deleteKeyPair.
		String str = PreferenceStore.getString("com.zentafen.fido");
		if(TextUtils.isEmpty(str)){
			// The fixed sample is encrypted with the public key and stored encoded under the same
			// preference name, so this branch runs once per key pair.
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			byte[] encryptionResult = cipher.doFinal("123456".getBytes());
			PreferenceStore.put("com.zentafen.fido", BitmapUtils.encodeToString(encryptionResult));
		}
		// The returned cipher is in decrypt mode with the private key, ready to be authorized by a
		// prompt.
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		return cipher;
	}




	@Override
	public void deleteKeyPair() throws KeyStoreException
	{
		// The entry is left alone when no keystore instance was obtained in the constructor.
		if (null != keyStore) keyStore.deleteEntry("com.zentafen.fido.PkiHelper");
		cipher = null;
		// Clearing the preference makes the next createCipher encrypt and store a fresh sample for
		// the new key.
		PreferenceStore.put("com.zentafen.fido", "");
	}

	@Override
	public PublicKey getPublicKey()
	{
		return null;
	}

	@Override
	public FingerprintManagerCompat.CryptoObject getCryptObjectM()
			throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
			NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// Used with FingerprintManagerCompat; it wraps the same cached cipher as getCryptObjectP.
		cipher = createCipher();
		return new FingerprintManagerCompat.CryptoObject(cipher);
	}

	@Override
	public BiometricPrompt.CryptoObject getCryptObjectP()
			throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
			NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		cipher = createCipher();
		// prepare runs after the cipher exists and before it is wrapped for BiometricPrompt.
		BiometricHelper.prepare();
		return BiometricCryptoFactory.createCryptoObject(cipher);
	}
}
