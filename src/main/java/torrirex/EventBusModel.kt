package torrirex

/**
 * The same EventBus event as BarEvent (name and value), as KoalPlugin names it: VPN states under
 * KOAL_NSAG_SUCCESS_SPLASH, the IM login data under KOAL_IM_LOGIN_DATA, and ACTIVITY_ON_BACK_PRESSED
 * from the VPN settings and CA login screens.
 */
typealias EventBusModel = BarEvent
