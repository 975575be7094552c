/*
 * Runs one of two callbacks depending on whether contacts can actually be read. When the app
 * targets, or the device runs, an API below 23, it checks the permission with PermissionChecker
 * and then queries RawContacts, treating only a non-empty result as access. Otherwise it either
 * runs the success callback at once or stores both callbacks and shows the system request. The
 * host Activity must forward its onRequestPermissionsResult to this object for the stored
 * callbacks to run.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Build
import android.provider.ContactsContract
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.PermissionChecker

import com.mivaro.mobile.epa.kits.utils.LogUtils

object ContactsPermissionHelper {

    // 读取通讯录权限的请求码
    private var REQUEST_CODE = 1000

    /**
     * Set only while a runtime request is pending; a later request replaces them.
     */
    private var hasPermissionCallback: Runnable? = null
    private var noPermissionCallback: Runnable? = null

    fun requestContactsPermission(activity: Activity, hasPermissionDo: Runnable, noPermissionDo: Runnable) {
        // Cleared first so a result for an older request cannot run callbacks from before this
        // call.
        hasPermissionCallback = null
        noPermissionCallback = null
        val pers = arrayOf(Manifest.permission.READ_CONTACTS)
        // Without runtime permissions there is no dialog to show, so the outcome is decided here
        // and the method returns.
        if (activity.applicationInfo.targetSdkVersion < 23 || Build.VERSION.SDK_INT < 23) {
            var ok = true
            for (p in pers) {
                if (PermissionChecker.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    ok = false
                    break
                }
            }
            if (ok) {
                val cursor: Cursor?
                val cr = activity.contentResolver
                var hasContacts = false
                val rawCont = ContactsContract.RawContacts.CONTENT_URI
                // A failing query is logged and handled like an empty one, so noPermissionDo runs.
                cursor = try {
                    cr.query(rawCont, arrayOf(ContactsContract.RawContacts._ID), null, null, null)
                } catch (e: Exception) {
                    LogUtils.logException(e)
                    null
                }
                // Needs at least one row: with the permission granted but zero contacts on the
                // device, noPermissionDo still runs.
                if (cursor != null && cursor.moveToNext()) {
                    hasContacts = true
                }
                cursor?.close()
                if (hasContacts) {
                    hasPermissionDo.run()
                } else {
                    noPermissionDo.run()
                }
            } else {
                noPermissionDo.run()
            }
            return
        }
        if (hasPermissions(activity, pers)) {
            hasPermissionDo.run()
        } else {
            hasPermissionCallback = hasPermissionDo
            noPermissionCallback = noPermissionDo
            ActivityCompat.requestPermissions(activity, pers, REQUEST_CODE)
        }
    }

    /**
     * Returns true for an empty array.
     */
    fun hasPermissions(context: Activity, permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Also true for an empty array, which is why the caller checks isNotEmpty first.
     */
    private fun allGranted(grantResults: IntArray): Boolean {
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // An empty grantResults array means the request was interrupted, so noPermissionCallback
            // runs in that case.
            REQUEST_CODE -> if (grantResults.isNotEmpty() && allGranted(grantResults)) {
                hasPermissionCallback?.run()
            } else {
                noPermissionCallback?.run()
            }
        }
    }

}
