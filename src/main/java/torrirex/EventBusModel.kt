package torrirex

/**
 * An EventBus event for KoalPlugin: VPN states under KOAL_NSAG_SUCCESS_SPLASH, the IM login data
 * under KOAL_IM_LOGIN_DATA, and ACTIVITY_ON_BACK_PRESSED.
 */
class EventBusModel(val name: String, val value: String)
