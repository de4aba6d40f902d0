package app.auth.gigya2

import android.util.Base64
import org.json.JSONException
import org.json.JSONObject

internal class JwtDecoder : JwtSubjectReader {

    @Throws(JSONException::class)
    override fun extractSubject(jwtToken: String): String {
        // Throws JSONException if there is no "sub" claim, and ClassCastException if it is not a
        // string.
        return decodeJwtPart(jwtToken)["sub"] as String
    }

    /**
     * Decode the JWT and return the part (header or claims)
     * @param partToDecode 1 is the claims, 0 is the header
     */
    @Throws(JSONException::class)
    fun decodeJwtPart(encodedToken: String, partToDecode: Int = 1): JSONObject {
        val split = encodedToken.split(".")
        // For "header.claims.signature", index 1 selects the claims.
        return if (split.size >= 3) {
            // JWT parts are base64url encoded
            JSONObject(String(Base64.decode(split[partToDecode], Base64.URL_SAFE)))
        } else {
            // Fewer than three parts, e.g. "a.b", is rejected.
            throw IllegalArgumentException("Bad format for encoded token")
        }
    }
}
