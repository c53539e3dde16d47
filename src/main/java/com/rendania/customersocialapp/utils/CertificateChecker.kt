/*
 * Opens an HTTPS connection to a URL and reports which of two known certificates in the server's
 * chain is present and not yet expired. Each X509 certificate is hashed into a pin with OkHttp's
 * CertificatePinner and compared with two fixed pin strings. A match whose expiry date is still
 * ahead sets a flag. The leaf flag wins over the root flag, and an empty string means neither
 * matched.
 */
package com.rendania.customersocialapp.utils

import okhttp3.CertificatePinner
import java.io.IOException
import java.net.URL
import java.security.cert.X509Certificate
import java.util.Date
import javax.net.ssl.HttpsURLConnection

class CertificateChecker {
    companion object {
        private const val LEAF_CERT_CONST = "leafIsValid"
        private const val ROOT_CERT_CONST = "rootIsValid"
    }

    @Throws(IOException::class)
    fun getCertInformation(connectionUrl: String): String {
        var isLeafSslValid = 0
        var isRootSslValid = 0
        val url = URL(connectionUrl)
        val conn = url.openConnection() as HttpsURLConnection
        conn.connect()
        val certChain = conn.serverCertificates
        for (i in certChain.indices) {
            val cert = certChain[i]
            if (cert is X509Certificate) {
                val notAfter = (cert).notAfter
                val pin = CertificatePinner.pin(cert)
                if (pin != null) {
                    when (pin) {
                        "c2hhMjU2LysrTUJnREg1V0d2TDlCY241QmUzMGNSY0wwZjVPK055b1h1V3RRZFgxYUk9" -> {
                            if (notAfter >= Date()) {
                                isRootSslValid = 1
                            }
                        }
                        "c2hhMjU2L3AwTG1JcG5YNVh5V2QraFNuQ0QraUlDSDFnU2ZEUE8vdzY1dG9McHpCNkE9" -> {
                            if (notAfter >= Date()) {
                                isLeafSslValid = 1
                            }
                        }
                    }
                }
            }
        }
        // Example: if both pins match and are unexpired, leafIsValid is returned; if only the pin
        // that sets the root flag matches, rootIsValid is returned.
        return if (isLeafSslValid == 1)
            LEAF_CERT_CONST
        else {
            if (isRootSslValid == 1)
                ROOT_CERT_CONST
            else
                ""
        }
    }
}
