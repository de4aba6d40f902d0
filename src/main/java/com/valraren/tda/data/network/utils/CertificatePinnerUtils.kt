package com.valraren.tda.data.network.utils

import app.security.Certificate
import okhttp3.CertificatePinner

/**
 * Utility class for handling SSL certificate pinning.
 */
object CertificatePinnerUtils {

    /**
     * Creates a [CertificatePinner] from a list of [Certificate] objects.
     * Each [Certificate] contains a domain name and its associated certificate hashes.
     *
     * @param certificates A list of [Certificate] objects representing the certificates to pin.
     * @return A [CertificatePinner] configured with the specified certificates.
     */
    @JvmStatic
    fun createCertificatePinner(certificates: List<Certificate>): CertificatePinner {
        val b = CertificatePinner.Builder()
        // Each key gets the "sha256/" prefix that OkHttp pins require; an empty certificate list
        // builds a pinner that pins no host.
        certificates.forEach { set ->
            b.add(set.domain, *set.keys.map { "sha256/$it" }.toTypedArray())
        }
        return b.build()
    }
}
