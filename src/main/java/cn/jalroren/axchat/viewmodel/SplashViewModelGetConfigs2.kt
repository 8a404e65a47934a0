package cn.jalroren.axchat.viewmodel

// Failure handler that ignores the error.
object SplashViewModelGetConfigs2 : (Throwable) -> Unit {
    /**
     * Errors passed here are dropped, so the caller gets no signal.
     */
    override fun invoke(it: Throwable) = Unit
}
