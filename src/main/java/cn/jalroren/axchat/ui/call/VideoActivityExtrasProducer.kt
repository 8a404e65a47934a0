package cn.jalroren.axchat.ui.call

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class VideoActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    // Falls back to the activity's default extras when no producer is given or it yields null
    override fun invoke(): CreationExtras {
        // A non-null result from the producer is used as is, never merged with the defaults.
        extrasProducer?.invoke()?.let { return it }
        return activity.defaultViewModelCreationExtras
    }
}
