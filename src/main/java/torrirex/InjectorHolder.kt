/*
 * init builds the Dagger component from a context; reading injector before init throws.
 */
package torrirex

import android.content.Context

object InjectorHolder {

    lateinit var injector: TicketsComponent


    fun init(context: Context) {
        injector = DaggerAppComponent.newBuilder()
            .setAppModule(AppModule(context))
            .build()
    }

}
