/*
 * Reads and compares certificate material. It loads X.509 certificates from Base64 text, from PEM
 * files or from PEM strings, and loads keys and certificates from password-protected PKCS#12
 * files. It also builds an EC public key from text and turns subject names into attribute maps.
 * Each PKCS#12 helper opens the file through getKeyStoreByPfx and then uses the first alias the
 * store lists, so a file with several entries yields only that one entry. compareCertDN builds on
 * parseDNToMap. The methods keep no state, and every checked exception is caught inside its method
 * and turned into a null result.
 */
package torrirex;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.util.io.pem.PemObject;
import org.bouncycastle.util.io.pem.PemReader;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class CertUtils {
    private static final String TAG = "CertUtils";

    /**
     * 比较证书主题
     */
    public static boolean compareCertDN(String one, String two) {
        // Compares two DNs as unordered sets of attribute type and value, both parsed by
        // parseDNToMap, so RDN order does not matter but values must match exactly. E.g. "CN=a,
        // O=b" and "O=b, CN=a" match, while "CN=a" and "CN=A" do not; a null or empty input gives
        // false.
        boolean isEqual = false;
        if (TextUtils.isEmpty(one) || TextUtils.isEmpty(two)) {
            return isEqual;
        }
        Map<String, String> map1 = parseDNToMap(one);
        Map<String, String> map2 = parseDNToMap(two);
        if (map1 == null || map2 == null) {
            return isEqual;
        }
        // Equal sizes plus every key of map1 having the same value in map2 means the maps are
        // identical; a key missing from map2 yields null there and fails the comparison.
        if (map1.size() != map2.size()) {
            // 若数量不相等，则直接返回false
            return false;
        }

        Iterator<String> iterator = map1.keySet().iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            // The loop stops at the first mismatch with isEqual false; if all keys match, the last
            // comparison's true is returned.
            isEqual = Objects.equals(map1.get(next), map2.get(next));
            if (!isEqual) {
                break;
            }
        }
        return isEqual;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static PublicKey genEccPublicKey(String base64PublicKey) {
        // The text is turned into UTF-8 bytes and passed through BitmapUtils.encode, and that
        // result is read as an X.509 SubjectPublicKeyInfo encoding; a null argument throws
        // NullPointerException at getBytes.
        byte[] bytes = BitmapUtils.encode(base64PublicKey.getBytes(StandardCharsets.UTF_8));
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(bytes);
        KeyFactory keyFactory;
        PublicKey publicKey = null;
        try {
            // If the EC key factory is unavailable or the bytes are not a valid key spec, the
            // trace is printed and null is returned.
            keyFactory = KeyFactory.getInstance("EC");
            publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return publicKey;
    }

    /**
     * 通过keystore获取alias标识
     */
    public static String getAliasByKeystore(KeyStore keyStore) {
        // 获得keystore实例后，就可以通过aliases的方法获得密钥仓库中的密钥的别名了
        if (keyStore == null) {
            return null;
        }
        String alias = null;
        boolean hasMoreElements;
        try {
            // Only the first alias the store enumerates is returned; an empty store gives null,
            // and a KeyStoreException (for example from a store that was never loaded) is
            // swallowed and also gives null.
            Enumeration<String> enumeration = keyStore.aliases();
            hasMoreElements = enumeration.hasMoreElements();
            if (hasMoreElements) {
                String nextElement = enumeration.nextElement();
                if (nextElement != null) {
                    alias = nextElement;
                }
            }
        } catch (KeyStoreException e) {
        }
        return alias;
    }

    /**
     * 根据证书文件与密码返回证书
     */
    public static Certificate getCertificateByPfx(String pfxpath, String pass) {
        try {
            // Any exception raised while reading the store ends in a printed trace and a null
            // result.
            KeyStore keyStore = getKeyStoreByPfx(pfxpath, pass);
            if (keyStore == null) {
                return null;
            }
            // 获得keystore实例后，就可以通过aliases的方法获得密钥仓库中的密钥的别名了
            Enumeration<String> enumeration = keyStore.aliases();

            // 取第一个别名
            String keyAlias = null;
            if (enumeration.hasMoreElements()) {
                String nextElement = enumeration.nextElement();
                if (nextElement != null) {
                    keyAlias = nextElement;
                }
            }
            // With an empty store keyAlias stays null and is still passed to getCertificate.
            return keyStore.getCertificate(keyAlias);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过证书路径以及密码获取keystore
     */
    public static KeyStore getKeyStoreByPfx(String pfxpath, String pass) {
        // Requires both a path and a non-empty password, so a PKCS#12 file protected by an empty
        // password cannot be opened through this method.
        if (TextUtils.isEmpty(pfxpath) || TextUtils.isEmpty(pass)) {
            return null;
        }
        FileInputStream fIn;
        KeyStore keyStore;
        try {
            fIn = new FileInputStream(pfxpath);
            char[] passArray = pass.toCharArray();
            // A missing file, a corrupt file or a wrong password each ends in one of the caught
            // exceptions, so callers get null and cannot tell these cases apart.
            keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(fIn, passArray);
            fIn.close();
            return keyStore;
        } catch (CertificateException | KeyStoreException | IOException
                | NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * 由pfx文件获取私钥
     */
    public static PrivateKey getPrivateKeyByPfx(String pfxpath, String pass) {
        try {
            // 从证书仓库读取的时候，需要用到密钥仓库的密码
            KeyStore keyStore = getKeyStoreByPfx(pfxpath, pass);
            if (keyStore == null) {
                return null;
            }
            // 获得keystore实例后，就可以通过aliases的方法获得密钥仓库中的密钥的别名了
            Enumeration<String> enumeration = keyStore.aliases();
            // 取第一个别名
            String keyAlias = null;
            // The key is then read under this first alias with the store password again, so the
            // file must use one password for both the store and the key entry.
            if (enumeration.hasMoreElements()) {
                String nextElement = enumeration.nextElement();
                keyAlias = nextElement;
            }
            // 获得Private Key
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(keyAlias, pass.toCharArray());

            // 获得Public Key
            Certificate cert = keyStore.getCertificate(keyAlias);
            PublicKey publicKey = cert.getPublicKey();
            return privateKey;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 由pfx文件获取公钥
     */
    public static PublicKey getPublicKeyByPfx(String pfxpath, String pass) {
        // Goes through getCertificateByPfx, so the key belongs to the first alias's certificate,
        // and the result is null when the store or the certificate cannot be read.
        Certificate certificate = getCertificateByPfx(pfxpath, pass);
        if (certificate != null) {
            return certificate.getPublicKey();
        }
        return null;
    }

    /**
     * 判断密钥类型，正确为签名类型，否则为加密
     * 使用keyusage的第一个参数判断签名密钥
     */
    public static boolean isSignCert(X509Certificate x509Certificate) {
        // getKeyUsage is null when there is no KeyUsage extension, which counts as not signing;
        // index 0 is the digitalSignature bit. E.g. {digitalSignature, nonRepudiation} gives true,
        // and {keyEncipherment} alone gives false.
        boolean[] result = x509Certificate.getKeyUsage();
        return result != null && result[0];
    }

    /**
     * 解析证书主题
     */
    public static Map<String, String> parseDNToMap(String dn) {
        // Null for empty input; compareCertDN treats a null map as "not equal".
        if (TextUtils.isEmpty(dn)) {
            return null;
        }

        Map<String, String> map = new HashMap<>();
        X500Name x500name = new X500Name(dn);
        RDN[] rdNSequences = x500name.getRDNs();
        // Each RDN adds only its first attribute, keyed by the upper-cased BCStyle display name
        // (e.g. "CN"). Extra values in a multi-valued RDN are therefore dropped, and a type found
        // in several RDNs keeps only the value put last.
        for (RDN item : rdNSequences) {
            AttributeTypeAndValue rdNSequence = item.getFirst();
            ASN1ObjectIdentifier asn1Oid = rdNSequence.getType();
            String display = BCStyle.INSTANCE.oidToDisplayName(asn1Oid);
            String shortName = display.toUpperCase();
            String value = rdNSequence.getValue().toString();
            map.put(shortName, value);
        }
        return map;
    }

    /**
     * 字符串转换为证书对象
     */
    public static X509Certificate readBase64Cert(String certbase64) {
        X509Certificate cert = null;
        try {
            // Flag 0 is the default Base64 mode and expects only the Base64 body, without PEM
            // header lines. Invalid Base64 makes decode throw IllegalArgumentException, which is
            // not caught here, while valid Base64 that is not a certificate ends in null.
            byte[] data = Base64.decode(certbase64, 0);
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            ByteArrayInputStream bIn = new ByteArrayInputStream(data);
            cert = (X509Certificate) certFactory.generateCertificate(bIn);
            bIn.close();
        } catch (CertificateException | IOException e) {
            e.printStackTrace();
        }
        return cert;
    }

    /**
     * 读取cer证书文件
     */
    public static X509Certificate readCertFile(String certPath) {
        X509Certificate cert = null;
        // Only the first PEM block is read, whatever its type label. A file with no PEM block
        // returns null, and a missing or unreadable file returns null through the catch.
        try (FileReader fr = new FileReader(certPath);
             PemReader reader = new PemReader(fr);) {
            //读取PEM文件
            PemObject pemObject = reader.readPemObject();
            if (pemObject == null) {
                return null;
            }
            byte[] data = pemObject.getContent();
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            ByteArrayInputStream bIn = new ByteArrayInputStream(data);
            cert = (X509Certificate) certFactory.generateCertificate(bIn);
            bIn.close();
            // Prints the parsed certificate to standard output on every successful read.
            System.out.println(cert);
        } catch (IOException | CertificateException e) {
            e.printStackTrace();
            return null;
        }
        return cert;
    }

    /**
     * 字符串转证书流程
     */
    public static X509Certificate readCertString(String cert) {
        X509Certificate x509Cert = null;
        // Same flow as readCertFile, reading the PEM text from the given string instead of a file.
        try (StringReader fr = new StringReader(cert);
             PemReader reader = new PemReader(fr);) {
            //读取PEM文件
            PemObject pemObject = reader.readPemObject();
            if (pemObject == null) {
                return null;
            }
            byte[] data = pemObject.getContent();
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            ByteArrayInputStream bIn = new ByteArrayInputStream(data);
            x509Cert = (X509Certificate) certFactory.generateCertificate(bIn);
            bIn.close();
            System.out.println(x509Cert);
        } catch (IOException | CertificateException e) {
            e.printStackTrace();
            return null;
        }
        return x509Cert;
    }
}
