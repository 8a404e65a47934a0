/*
 * Supplies key login parameters from the certificate file scanner; the scanners are Dagger Lazy
 * handles, built only when get() is called.
 */
package torrirex

import com.zentafen.nsagsdk.KeyLoginParams
import dagger.Lazy
import javax.inject.Inject

class P12PkiKeyLoginParamsProvider @Inject constructor(
    val p12CertScanner: Lazy<KeyStoreFinder>,
    val p12CertScanner2: Lazy<CertFileScanner>,
    val pkiCertScanner: Lazy<PkiCertScanner>
) : CertProvider<KeyLoginParams> {
    override fun getKeyLoginParams(): List<KeyLoginParams> {
        val list = p12CertScanner2.get().findCertificates()
        // The PKI scanner is obtained, but contributes no entries
        pkiCertScanner.get()
        // Appending an empty list returns a new list with the scanner's entries unchanged.
        return list.plus(emptyList<KeyLoginParams>())
    }
}
