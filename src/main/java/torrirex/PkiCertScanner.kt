package torrirex

import javax.inject.Inject

/**
 * Certificates on a PKI key device. P12PkiKeyLoginParamsProvider asks for it but lists none of
 * them; device certificates are reached through PkiKeyService instead.
 */
class PkiCertScanner @Inject constructor() : CertProvider<PkiLoginParams>
