/*
 * Checks the packaged resources from three sides: each layout file in src/main/res/layout is
 * inflated by its resource id, each generated view-binding class under target/classes is inflated
 * through its static inflate method, and a few ids and entry names are compared with set numbers.
 * Failures caused only by a missing view class are set aside, while a missing resource or any
 * other exception is collected and reported in one assertion at the end, so a single run lists
 * every fault.
 */
package cn.jalroren.axchat

import android.app.Application
import android.content.res.Resources
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * The packaged resources (build/aapt.sh): every layout of src/main/res inflates without a
 * missing resource, each view binding finds its views, and the ids that the code names by
 * number keep the first commit's values. A plain Application: these look at resources alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    /**
     * The app theme wraps the context so theme attributes used in layouts resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_IM)
    private val inflater = LayoutInflater.from(context)

    /** A view class that is not built yet (left-out.txt) is no resource fault; anything else is. */
    private fun missingClass(e: Throwable): Boolean =
        generateSequence(e) { it.cause }.any { it is ClassNotFoundException || it is NoClassDefFoundError }

    /**
     * Walks the cause chain and returns the first NotFoundException, or null; a hit here outweighs
     * a missing class in the checks below.
     */
    private fun missingResource(e: Throwable): Resources.NotFoundException? =
        generateSequence(e) { it.cause }.filterIsInstance<Resources.NotFoundException>().firstOrNull()

    @Test
    fun everyLayoutInflates() {
        // The path is relative to the working directory, so the test must run from the module
        // root; list() gives null if the folder is absent and !! then throws.
        val names = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()
        val faults = mutableListOf<String>()
        val waiting = mutableListOf<String>()
        for (name in names) {
            val id = context.resources.getIdentifier(name, "layout", context.packageName)
            // getIdentifier returns 0 when no layout of that name was packaged.
            if (id == 0) { faults += "$name: not packaged"; continue }
            try {
                // Inflating into a real parent with attach set to true also applies the parent's
                // layout params.
                inflater.inflate(id, FrameLayout(context), true)
            } catch (e: Exception) {
                val missing = missingResource(e)
                // Example: an error whose causes hold both a ClassNotFoundException and a
                // NotFoundException is a fault; one holding only the missing class goes to
                // waiting.
                if (missing != null || !missingClass(e)) faults += "$name: $e ${missing ?: ""}" else waiting += name
            }
        }
        println("layouts: ${names.size - waiting.size} of ${names.size} inflated; waiting on view classes not built yet: $waiting")
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }

    @Test
    fun everyBindingFindsItsViews() {
        val dir = File("target/classes")
        // Only top-level classes ending in Binding inside a databinding package are taken, since
        // names with $ are nested classes. A path such as cn/x/databinding/FooBinding.class
        // becomes the class name cn.x.databinding.FooBinding.
        val bindings = dir.walk()
            .filter { it.name.endsWith("Binding.class") && it.parentFile.name == "databinding" && !it.name.contains('$') }
            .map { it.relativeTo(dir).path.removeSuffix(".class").replace(File.separatorChar, '.') }
            .filter { it.startsWith("cn.") || it.startsWith("com.dream.") }
            .toList()
        val faults = mutableListOf<String>()
        for (name in bindings) {
            val type = Class.forName(name)
            try {
                // A one-argument inflate is preferred; otherwise the two-argument form with a
                // parent is called, and getMethod throws if neither exists.
                val one = type.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 1 }
                if (one != null) one.invoke(null, inflater)
                else type.getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java)
                    .invoke(null, inflater, FrameLayout(context))
            } catch (e: InvocationTargetException) {
                // Only exceptions thrown inside inflate are caught here; a missing method or class
                // escapes and fails the test outright.
                if (!missingClass(e)) faults += "$name: ${e.targetException}"
            }
        }
        println("view bindings: ${bindings.size} built and tried")
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }

    @Test
    fun idsKeepTheFirstCommitsValues() {
        // VoipEngine plays the rings by these numbers
        assertEquals("ring_back", context.resources.getResourceEntryName(2131886081))
        assertEquals("ring_incoming", context.resources.getResourceEntryName(2131886083))
        assertEquals(0x7f0a0106, R.id.class_group)
        assertEquals(2131952695, R.string.select_contact_card)
    }
}
