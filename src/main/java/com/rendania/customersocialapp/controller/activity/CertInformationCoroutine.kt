/*
 * Checks the certificate behind an auth URL and acts on the string result. A valid leaf or root
 * records that flag in ApiClient and continues to the force-update call; any other result shows an
 * update dialog on the UI thread. CertInformationCoroutine wraps the check as a suspend block.
 */
package com.rendania.customersocialapp.controller.activity

import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.network.ApiClient
import com.rendania.customersocialapp.utils.CertificateChecker
import kotlinx.coroutines.CoroutineScope

internal fun SplashActivity.checkCertInformation(authUrl: String) {
    val certInformation = try {
        CertificateChecker().getCertInformation(authUrl)
    } catch (exc: Exception) {
        // A thrown exception yields Unit, which matches neither string, so any failure goes to the
        // dialog branch.
        Unit
    }
    when {
        certInformation == "leafIsValid" -> {
            // connect with api
            ApiClient.setLeafValid(true)
            callForceUpdateAPI()
        }
        certInformation == "rootIsValid" -> {
            // connect with api
            ApiClient.setLeafValid(false)
            callForceUpdateAPI()
        }
        else -> {
            // show the redirect dialog on the UI thread
            val redirectUrl = resources.getString(R.string.app_redirect_url)
            // The dialog receives a new block that reruns this same check for the same URL.
            runOnUiThread(ShowUpdateDialogRunnable(CertInformationCoroutine(this, authUrl),redirectUrl))
        }
    }
}

/**
 * Background block that runs the certificate check for the splash screen.
 */
internal class CertInformationCoroutine(@JvmField val activity: SplashActivity, private val authUrl: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.checkCertInformation(authUrl)
    }
}
