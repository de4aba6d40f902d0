package com.valraren.tda.data.operations

import com.valraren.tda.data.models.api.auth.TokenData
import okhttp3.Headers

/**
 * Generates token data from the given params, token identifier and response headers.
 */
class TokenDataGenerator {

    /**
     * generates token data, taking the flow token from the "mw-token" header
     *
     * @return token data
     */
    fun generateTokenData(
        params: MutableMap<String, String>,
        tokenIdentifier: String,
        headers: Headers?
    ): TokenData {

        // A missing header, or null headers, yields an empty token rather than null.
        val mwToken = headers?.get("mw-token") ?: ""

        // Mutates the caller's map; "id" is replaced only if it is already present.
        if (params.containsKey("id")) {
            params.put("id", tokenIdentifier)
        }

        return TokenData(
            tokenIdentifier,
            params,
            mwToken
        )
    }
}
