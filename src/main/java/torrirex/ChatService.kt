package torrirex

import android.app.Application
import app.smf.CasSignKeyService
import app.smf.CasSslKeyService
import app.smf.SmfKeyService
import dagger.Lazy
import javax.inject.Inject

/**
 * Hands out the key agent for each kind of key login (SMF, P12, PKI, SSL and sign), each made when
 * first asked for.
 */
class ChatService @Inject constructor(
    @JvmField val context: Application,
    @JvmField val smfKeyService: Lazy<SmfKeyService>,
    @JvmField val p12KeyService: Lazy<P12KeyService>,
    @JvmField val pkiKeyService: Lazy<PkiKeyService>,
    @JvmField val sslKeyService: Lazy<CasSslKeyService>,
    @JvmField val signKeyService: Lazy<CasSignKeyService>,
)
