/*
 * Looks up Hilt entry point interfaces from an activity, a fragment, a view or the application.
 * The reified inline overloads pass T::class.java to the Class-taking versions. Those versions are
 * @JvmStatic so Java can call them as plain static methods.
 */
package torrirex

import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

object HiltEntryPoints {

    @JvmStatic
    fun <T> fromActivity(activity: Activity, entryPoint: Class<T>): T {
        return EntryPoints.get(activity, entryPoint)
    }

    @JvmStatic
    fun <T> fromApplication(context: Context, entryPoint: Class<T>): T {
        // Any Context is first resolved to its Application, so the lookup always goes through the
        // application component and not a narrower one.
        val appContext = Contexts.getApplication(context.applicationContext)
        return EntryPoints.get(appContext, entryPoint)
    }

    @JvmStatic
    fun <T> fromFragment(fragment: Fragment, entryPoint: Class<T>): T {
        return EntryPoints.get(fragment, entryPoint)
    }

    @JvmStatic
    fun <T> fromView(view: View, entryPoint: Class<T>): T {
        return EntryPoints.get(view, entryPoint)
    }

    /**
     * Lets Kotlin callers write fromActivity<Foo>(activity) without passing a Class.
     */
    inline fun <reified T> fromActivity(activity: Activity): T {
        return fromActivity(activity, T::class.java)
    }

    inline fun <reified T> fromApplication(context: Context): T {
        return fromApplication(context, T::class.java)
    }

    inline fun <reified T> fromFragment(fragment: Fragment): T {
        return fromFragment(fragment, T::class.java)
    }

    inline fun <reified T> fromView(view: View): T {
        return fromView(view, T::class.java)
    }

}
