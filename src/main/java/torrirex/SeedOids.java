/*
 * Fixed ASN.1 object identifiers for SEED algorithms, built from dotted strings; four sit under
 * arc 1.2.410.200004 and the module identifier sits under 1.2.840.113549.1.9.16.0.
 */
package torrirex;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface SeedOids {
	ASN1ObjectIdentifier id_seedCBC = new ASN1ObjectIdentifier("1.2.410.200004.1.4");
	ASN1ObjectIdentifier id_seedMAC = new ASN1ObjectIdentifier("1.2.410.200004.1.7");
	ASN1ObjectIdentifier pbeWithSHA1AndSEED_CBC = new ASN1ObjectIdentifier("1.2.410.200004.1.15");
	ASN1ObjectIdentifier id_npki_app_cmsSeed_wrap = new ASN1ObjectIdentifier("1.2.410.200004.7.1.1.1");

	ASN1ObjectIdentifier id_mod_cms_seed = new ASN1ObjectIdentifier("1.2.840.113549.1.9.16.0.24");

}
