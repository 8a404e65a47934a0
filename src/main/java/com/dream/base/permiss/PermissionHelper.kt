/*
 * Reports which requested runtime permissions the user allowed, and sends any that are missing
 * through a system prompt. request checks each permission first and answers at once when nothing
 * is missing. Otherwise it builds a Node and either hands control back through shouldShowRational
 * or goes on to requestAgain. requestAgain adds a RequestFragment, which launches the system
 * prompt in onCreate, removes itself when the result arrives and reports to the node's callback.
 * showDialog and startSettingsActivity are separate from that path: one shows a two-button dialog,
 * the other opens the app's settings page.
 */
package com.dream.base.permiss

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Runtime permissions for the document screens: asks through a headless fragment of the screen's
 * activity and reports to the node's PermissionCallback.
 */
object PermissionHelper {

    private const val TAG = "PermissionHelper"

    @JvmStatic
    fun request(context: Context?, permissions: Array<String>, callback: PermissionCallback) {
        // A null context returns without calling the callback at all.
        context ?: return
        // Each permission is checked on its own: with camera already granted and storage not, a
        // request for both leaves only storage here.
        val missing = permissions.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            callback.onPermissionGranted()
            return
        }
        // The node keeps the whole requested array, not just the missing ones, so the fragment
        // later judges the result against every permission asked for.
        val node = Node(permissions, callback)
        // Only an Activity can be asked about rationale; any other context goes straight to the
        // request.
        val rational = if (context is Activity) {
            missing.filter { ActivityCompat.shouldShowRequestPermissionRationale(context, it) }
        } else emptyList()
        if (rational.isNotEmpty()) {
            // The flow stops here until the caller calls requestAgain with this node.
            callback.shouldShowRational(node, rational.toTypedArray(), true)
        } else {
            requestAgain(context, node)
        }
    }

    /** Asks the system for the node's permissions, without the rationale step. */
    @JvmStatic
    fun requestAgain(context: Context?, node: Node) {
        // A context that is not a FragmentActivity returns silently, and no callback is called.
        val activity = context as? FragmentActivity ?: return
        val fragment = RequestFragment()
        fragment.node = node
        // commitAllowingStateLoss lets the add go through after the activity has saved its state
        // instead of throwing; the fragment has no view and is added under TAG.
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
    }

    @JvmStatic
    fun showDialog(activity: Activity?, message: String, listener: DialogInterface.OnClickListener) {
        // With a null activity the button texts fall back to empty strings, but the overload then
        // returns before showing anything.
        showDialog(activity, message, activity?.getString(android.R.string.cancel) ?: "", activity?.getString(android.R.string.ok) ?: "", listener)
    }

    @JvmStatic
    fun showDialog(activity: Activity?, message: String, cancelText: String, okText: String, listener: DialogInterface.OnClickListener) {
        if (activity == null || activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setNegativeButton(cancelText) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(okText, listener)
            .show()
    }

    /** Opens this app's page in the system settings, where a permission denied for good can be given. */
    @JvmStatic
    fun startSettingsActivity(context: Context?) {
        context ?: return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Asks once, reports, and removes itself. */
    class RequestFragment : Fragment() {
        /**
         * Set before the fragment is added and never saved to the bundle, so a recreated fragment
         * sees null.
         */
        var node: Node? = null

        /**
         * The launcher is registered as a property initializer, because registerForActivityResult
         * must run before the fragment is created.
         */
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val node = node
            // The fragment removes itself before anything else, so it is gone even when node is
            // null.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            node ?: return@registerForActivityResult
            // A permission counts as rejected when the result marks it false or leaves it out.
            val rejected = node.permissions.filter { result[it] != true }
            if (rejected.isEmpty()) node.callback.onPermissionGranted()
            else node.callback.onPermissonReject(rejected.toTypedArray())
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val node = node
            if (node == null) {
                // Recreated after the process died: the request it stood for is gone.
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            } else {
                launcher.launch(node.permissions)
            }
        }
    }
}
