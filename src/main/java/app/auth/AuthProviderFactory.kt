package app.auth

import android.app.Application
import android.content.Context
import app.auth.facebook.FacebookWrapper
import app.auth.gigya.GigyaAccountClient
import app.auth.gigya.GigyaAuthProvider
import app.auth.gigya.GigyaParamsBuilder
import app.auth.mapper.EmergencyContactMapper
import app.auth.mapper.TravelCompanionMapper
import app.auth.mapper.UserProfileMapper
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import kotlin.jvm.JvmStatic

/**
 * Factory class for reference of AuthProvider.
 *
 * Creates AuthProvider on first usage, stores and returns the same reference on next usages.
 */
object AuthProviderFactory {
    private lateinit var authProvider: AuthProvider

    /**
     * Creates AuthProvider on first usage, stores and returns the same reference on next usages.
     * */
    @JvmStatic
    fun create(context: Context): AuthProvider {
        // Gigya keeps the application, whichever context is given.
        val application = context.applicationContext as? Application ?: context as Application
        // Only the first call builds the provider; later calls ignore their application argument
        // and return the stored instance.
        if (!::authProvider.isInitialized) {
            // Runs before createGigyaWrapper, which calls Gigya.getInstance and
            // Gigya.getContainer.
            Gigya.setApplication(application)
            authProvider =
                GigyaAuthProvider(
                    createGigyaWrapper(),
                    FacebookWrapper,
                    GigyaParamsBuilder,
                    UserProfileMapper,
                    EmergencyContactMapper,
                    TravelCompanionMapper
                )
        }

        return authProvider
    }

    /**
     * Same as create (the name the application's Gigya setup calls).
     */
    @JvmStatic
    fun getInstance(context: Context): AuthProvider = create(context)

    /**
     * Each call builds a new client, so calls outside create do not share the provider's client.
     */
    fun createGigyaWrapper() =
        GigyaAccountClient(
            Gigya.getInstance(GigyaAccount::class.java),
            Gigya.getContainer()
        )
}
