/*
 * Lists the social login providers by their lowercase provider names.
 */
package com.valraren.authentication.model

enum class SocialLoginProvider(val providerName: String) {
    FACEBOOK("facebook"),
    GOOGLE("google")
}
