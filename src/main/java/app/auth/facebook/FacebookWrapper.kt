/*
 * Passes the Facebook app id from the shared auth config to the Facebook SDK.
 */
package app.auth.facebook

import com.facebook.FacebookSdk
import com.valraren.authentication.model.params.AuthWrapperConfig

object FacebookWrapper {
    fun configure(authWrapperConfig: AuthWrapperConfig) {
        FacebookSdk.setApplicationId(authWrapperConfig.facebookAppId)
    }
}
