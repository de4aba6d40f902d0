/*
 * Gson-mapped model of a domain with its list of key strings.
 */
package app.security

import com.google.gson.annotations.SerializedName

data class Certificate(
    @SerializedName("domain") var domain: String,
    @SerializedName("keys") var keys: List<String>
) {
    class CertificateHolder
}
