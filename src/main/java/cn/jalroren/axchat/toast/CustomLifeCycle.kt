package cn.jalroren.axchat.toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

// Lifecycle with a fixed state; observers are neither stored nor notified
class CustomLifeCycle(override val currentState: Lifecycle.State) : Lifecycle() {
    /**
     * Observers never get events, since currentState cannot change.
     */
    override fun addObserver(observer: LifecycleObserver) {

    }

    override fun removeObserver(observer: LifecycleObserver) {

    }
}
