/*
 * Contract for pulling the subject claim out of a JWT string.
 */
package app.auth.gigya2

import org.json.JSONException

interface JwtSubjectReader {
    @Throws(JSONException::class)
    fun extractSubject(jwtToken: String): String
}
