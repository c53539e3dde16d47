package com.rendania.customersocialapp.utils

import android.os.Build
import java.io.File

/**
 * Tells whether the device is rooted: a build signed with test keys, or an su binary or root
 * manager app in one of the usual places.
 */
object RootDetector {

    private val SU_PATHS = arrayOf(
        "/system/app/Superuser.apk",
        "/sbin/su",
        "/system/bin/su",
        "/system/xbin/su",
        "/data/local/xbin/su",
        "/data/local/bin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
        "/data/local/su",
        "/su/bin/su"
    )

    /**
     * Checked again on every read, so an su file that appears or goes away changes the answer
     * without a restart.
     */
    val isDeviceRooted: Boolean
        get() = hasTestKeys() || SU_PATHS.any { File(it).exists() }

    /**
     * Build.TAGS can be null, and that counts as no test keys.
     */
    private fun hasTestKeys(): Boolean = Build.TAGS?.contains("test-keys") == true
}
