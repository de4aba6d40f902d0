/*
 * Checks, requests and interprets Android runtime permissions for fragments and activities. It
 * also keeps a per-permission boolean flag in PreferenceHelper, keyed by the permission name. The
 * request methods start the system dialog with a request code. The caller then passes the result
 * to handleRequestResult, which sorts denials by whether a rationale should be shown and calls the
 * matching callback. runIfAllPermissionsGranted reads only those stored flags, not the live
 * permission state.
 */
package com.valraren.tda.compkit.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.valraren.tda.data.storage.cache.PreferenceHelper

class PermissionHandler(
    private val preferences: PreferenceHelper
) {

    /**
     * Holds one permission result as delivered by the system. permissionsToCheck lists the
     * permissions the caller cares about, which may be fewer than permissions or in a different
     * order.
     */
    data class PermissionsData(
        val requestCode: Int,
        val permissionsToCheck: Array<String>,
        val permissions: Array<String>,
        val grantResults: IntArray
    )

    /**
     * Predefined permission groups to pass as the permissions argument of the request methods.
     */
    companion object {
        val CameraAndStoragePermissions =
            arrayOf(
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        val StoragePermissions = arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val LocationPermissions = arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    fun handleRequestResult(
        data: PermissionsData,
        handleAllPermissionsGranted: () -> Unit,
        handleAllPermissionsDeniedWithNeverAskAgain: (Array<String>) -> Unit,
        shouldShowRequestPermissionRationale: (String) -> Boolean,
        requestCode: Int = 679
    ) {
        // Only the given requestCode and the fixed code 680 are handled, and any other code is
        // ignored. The requestCode branch is tested first, so passing 680 as requestCode routes
        // those results there.
        when (data.requestCode) {
            requestCode -> {
                var allPermissionsAreGranted = true
                // Stays true unless a denied permission should show a rationale. Granted
                // permissions leave it untouched, so it is also true when everything is granted,
                // which is why the granted case is tested first below.
                var allPermissionsAreDeniedWithNeverAskAgain = true
                val permissions: MutableList<String> = mutableListOf()

                data.permissionsToCheck.forEach { permission ->
                    val indexOfPermission = data.permissions.indexOf(permission)

                    // A permission missing from the result counts as denied
                    val permissionDenied = !(indexOfPermission != -1 && data.grantResults[indexOfPermission] == PackageManager.PERMISSION_GRANTED)

                    if (permissionDenied) {
                        val shouldShowRationale = shouldShowRequestPermissionRationale(permission)

                        // A rationale means the user can still be asked again, so the stored flag
                        // is cleared and neither callback can fire.
                        if (shouldShowRationale) {
                            setPermissionAsked(permission, false)
                            allPermissionsAreGranted = false
                            allPermissionsAreDeniedWithNeverAskAgain = false
                        } else {
                            // Denied with no rationale, so the permission is collected for the
                            // never-ask-again callback.
                            permissions.add(permission)
                            allPermissionsAreGranted = false
                        }
                    }
                }

                when {
                    // Example: if CAMERA is granted and WRITE_EXTERNAL_STORAGE is denied with no
                    // rationale, granted ends false and never-ask stays true, so the callback
                    // receives [WRITE_EXTERNAL_STORAGE]. If any denial had a rationale, nothing is
                    // called.
                    allPermissionsAreGranted -> {
                        handleAllPermissionsGranted()
                    }
                    allPermissionsAreDeniedWithNeverAskAgain -> {
                        handleAllPermissionsDeniedWithNeverAskAgain(permissions.toTypedArray())
                    }
                }
            }
            680 -> {
                // Looks only at grantResults, ignoring permissionsToCheck, and an empty result
                // array counts as all granted.
                val allExternalPermissionsAreGranted = data.grantResults.none { it == PackageManager.PERMISSION_DENIED }

                if (allExternalPermissionsAreGranted) {
                    handleAllPermissionsGranted()
                }
            }
        }
    }

    /**
     * The permission string itself serves as the preference key.
     */
    fun setPermissionAsked(permission: String, value: Boolean) {
        preferences.putBoolean(permission, value)
    }

    fun isPermissionGranted(context: Context, permission: String): Boolean {
        val granted = ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED

        return granted
    }

    fun requestFragmentPermissions(
        fragment: Fragment,
        permissions: Array<String>,
        requestCode: Int = 679,
        onPermissionAlreadyGranted: () -> Unit
    ) {
        // A detached fragment has no context, so the call returns with no request and no callback.
        val context = fragment.context ?: return

        // An empty permissions array passes this check and runs the callback.
        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {

            onPermissionAlreadyGranted()

            return
        }

        fragment.requestPermissions(permissions, requestCode)
    }

    fun runIfAllPermissionsGranted(permissions: Array<String>, action:() -> Unit) {
        // A permission never recorded reads as false.
        val allPermissionsAreGranted = permissions.all { permissionName ->
            preferences.getBoolean(permissionName, false)
        }

        if (allPermissionsAreGranted) {
            action()
        } else {
            // Marks every unflagged permission true without running the action. A repeat call with
            // the same array therefore runs it, unless handleRequestResult cleared a flag in
            // between.
            permissions.forEach { permissionName ->
                if (!preferences.getBoolean(permissionName, false)) {
                    setPermissionAsked(permissionName, true)
                }
            }
        }
    }

    fun runIfPermissionGranted(
        fragment: Fragment,
        permission: String,
        onPermissionAlreadyGranted: () -> Unit,
        onPermissionNotGranted: () -> Unit
    ) {
        // requireContext throws if the fragment is not attached.
        val permissionGranted = ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED
        if (permissionGranted) {
            onPermissionAlreadyGranted()
        } else {
            onPermissionNotGranted()
        }
    }

    fun requestPermissionsIfNeeded(requestCode: Int, activity: Activity, permissions: Array<String>) {
        val ungrantedPermissions = mutableListOf<String>()

        permissions.forEach { permission ->
            val permissionGranted = ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_DENIED

            if (!permissionGranted) {
                ungrantedPermissions.add(permission)
            }
        }

        if (ungrantedPermissions.isNotEmpty()) {
            // Once at least one permission is missing, the whole array is requested, including
            // entries already granted.
            activity.requestPermissions(permissions, requestCode)
        }
    }
}
