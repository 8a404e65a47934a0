package torrirex

import kotlinx.serialization.Serializable

/**
 * The "pin_crypto_seed" entry of com.zentafen.pasovat.config.SkfConfig. No caller sets one
 * (SkfConfig leaves it null), so it carries no fields of its own.
 */
@Serializable
class PinCryptoSeed
