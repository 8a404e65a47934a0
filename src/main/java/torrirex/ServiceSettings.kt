package torrirex

import com.zentafen.nsagsdk.LoginState
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The SDK's login state, shared by its clients: NotLogged until a login succeeds.
 */
@Singleton
class ServiceSettings @Inject constructor() {
    private val mutableState = DefaultedEvent(LoginState.NotLogged)

    val observable: Observer<LoginState> = mutableState

    var state: LoginState
        get() = mutableState.value
        set(value) = mutableState.update(value)

    fun isLoggedIn(): Boolean = state == LoginState.Logged
}
