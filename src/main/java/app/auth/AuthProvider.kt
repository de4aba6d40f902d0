package app.auth

import com.valraren.authentication.model.SocialLoginProvider
import com.valraren.authentication.model.params.AuthWrapperConfig
import com.valraren.authentication.model.params.ChangePasswordParams
import com.valraren.authentication.model.params.FinishEmailVerificationFlowParams
import com.valraren.authentication.model.params.LoginParams
import com.valraren.authentication.model.params.RegistrationParams
import com.valraren.authentication.model.params.ResendVerificationEmailParams
import com.valraren.authentication.model.params.ResetPasswordParams
import com.valraren.authentication.model.params.UpdateUserProfileParams
import com.valraren.authentication.model.success.AuthResult
import com.valraren.authentication.model.success.TravelCompanion
import com.valraren.authentication.model.success.UserEmergencyContact
import com.valraren.authentication.model.success.UserProfile
import io.reactivex.Completable
import io.reactivex.Single

/**
 * General interface for various implementations.
 */
interface AuthProvider {

    /**
     * Register a new user.
     */
    fun register(registrationParams: RegistrationParams): Single<AuthResult>

    /**
     * Update a travel companion.
     */
    fun updateTravelCompanion(
        travelCompanion: TravelCompanion,
        originalData: TravelCompanion
    ): Completable

    /**
     * Add a new travel companion.
     */
    fun addTravelCompanion(travelCompanion: TravelCompanion): Completable

    /**
     * Social network login
     *
     * @param socialLoginProvider Facebook social network login params, for GigyaAuthProvider.
     */
    fun socialLogin(
        socialLoginProvider: SocialLoginProvider
    ): Single<AuthResult>

    /**
     * Update user profile data.
     */
    fun updateUserProfile(params: UpdateUserProfileParams): Completable

    /**
     * Finish email verification.
     *
     * @param params Finish email verification params, for Gigya implementation.
     */
    fun finishEmailVerification(
        params: FinishEmailVerificationFlowParams
    ): Single<AuthResult>

    /**
     * Reset password
     *
     * @param params ResetPasswordParams, for Gigya implementation.
     */
    fun resetPassword(
        params: ResetPasswordParams
    ): Completable

    /**
     * Get user profile data.
     */
    fun getUserProfile(): Single<UserProfile>

    /**
     * Any configurations required to initialize the various auth wrappers
     *
     * @param authWrapperConfig Config, for Gigya implementation.
     */
    fun initialize(authWrapperConfig: AuthWrapperConfig)

    /**
     * Same as initialize (the name the application's Gigya setup calls).
     */
    fun init(authWrapperConfig: AuthWrapperConfig) = initialize(authWrapperConfig)

    /**
     * Get emergency contact data.
     */
    fun getEmergencyContact(): Single<UserEmergencyContact>

    /**
     * Get user auth result data
     */
    fun getAuthResult(): Single<AuthResult>

    /**
     * Email login method for params, for Gigya implementation.
     */
    fun login(
        loginParams: LoginParams
    ): Single<AuthResult>

    /**
     * Resend email verification email method for params of Gigya implementation
     */
    fun resendVerificationEmail(
        params: ResendVerificationEmailParams
    ): Completable

    /**
     * Destroys current authentication session
     */
    fun logout(): Completable

    /**
     * Gets list of travel companions for current user.
     */
    fun getTravelCompanions(): Single<List<TravelCompanion>>

    /**
     * Change password.
     *
     * @param params Change password params
     */
    fun changePassword(params: ChangePasswordParams): Completable

    /**
     * Remove a travel companion.
     */
    fun removeTravelCompanion(travelCompanion: TravelCompanion): Completable

    /**
     * Updates the emergency contact of the current user.
     */
    fun updateEmergencyContact(params: UserEmergencyContact): Completable
}
