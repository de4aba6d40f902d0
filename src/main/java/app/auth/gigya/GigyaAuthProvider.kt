/*
 * Implements AuthProvider by issuing Gigya account API calls through GigyaAccountClient, with
 * request bodies built by GigyaParamsBuilder and responses turned into app models by the three
 * mappers and two private token mappers. Register, login and social login each end in a second
 * call, getAuthResult, so the AuthResult they return always comes from accounts.getJWT. Travel
 * companions are stored as one list: add, update and remove read the whole list, change it locally
 * and write it back with accounts.setAccountInfo. Operations that only write drop the response and
 * expose a Completable.
 */
package app.auth.gigya

import app.auth.AuthProvider
import app.auth.facebook.FacebookWrapper
import app.auth.mapper.EmergencyContactMapper
import app.auth.mapper.TravelCompanionMapper
import app.auth.mapper.UserProfileMapper
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.session.SessionInfo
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
import io.reactivex.functions.Function

/**
 * Facebook + Gigya AuthProvider implementation.
 */
class GigyaAuthProvider(
    private val gigyaWrapper: GigyaAccountClient,
    private val facebookWrapper: FacebookWrapper,
    private val requestParamsBuilder: GigyaParamsBuilder,
    private val profileMapper: UserProfileMapper,
    private val emergencyContactMapper: EmergencyContactMapper,
    private val travelCompanionMapper: TravelCompanionMapper
) : AuthProvider {

    /**
     * The registration response is discarded; flatMap starts the JWT request only after it
     * succeeds, and a failure in either call fails the Single.
     */
    override fun register(registrationParams: RegistrationParams): Single<AuthResult> {
        return gigyaWrapper.registerWithEmail(
            registrationParams.email,
            registrationParams.password,
            requestParamsBuilder.registrationBody(registrationParams)
        ).flatMap { getAuthResult() }
    }

    override fun updateTravelCompanion(
        travelCompanion: TravelCompanion,
        originalData: TravelCompanion
    ): Completable {
        // Every stored companion equal to originalData is replaced by travelCompanion, e.g. [A, B]
        // with originalData B and new C is sent as [A, C]; if nothing matches, the unchanged list
        // is still written.
        return getTravelCompanions()
            .flatMap { companions ->
                val updatedList = companions.map { existingCompanion ->
                    if (existingCompanion == originalData) travelCompanion else existingCompanion
                }

                gigyaWrapper.sendRequest(
                    "accounts.setAccountInfo",
                    requestParamsBuilder.additionalPassengersParams(updatedList)
                )
            }
            .ignoreElement()
    }

    /**
     * Appends without checking for an equal entry, so adding the same companion twice stores it
     * twice, e.g. [A] plus A gives [A, A].
     */
    override fun addTravelCompanion(travelCompanion: TravelCompanion): Completable {
        return getTravelCompanions()
            .flatMap { companions ->
                gigyaWrapper.sendRequest(
                    "accounts.setAccountInfo",
                    requestParamsBuilder.additionalPassengersParams(companions + travelCompanion)
                )
            }
            .ignoreElement()
    }

    /**
     * The provider is passed both directly and as the source of its request params; as with login,
     * the AuthResult comes from the follow-up JWT call.
     */
    override fun socialLogin(socialLoginProvider: SocialLoginProvider): Single<AuthResult> {
        return gigyaWrapper.loginWithSocial(
            socialLoginProvider,
            requestParams = requestParamsBuilder.socialProviderParams(socialLoginProvider)
        ).flatMap { getAuthResult() }
    }

    override fun updateUserProfile(params: UpdateUserProfileParams): Completable {
        return gigyaWrapper.sendRequest(
            "accounts.setAccountInfo",
            requestParamsBuilder.updateProfileBody(params)
        )
            .ignoreElement()
    }

    override fun finishEmailVerification(
        params: FinishEmailVerificationFlowParams
    ): Single<AuthResult> {
        // doOnSuccess runs before map, so the session carried in the notifyLogin response is
        // stored in the client before the caller sees the token.
        return gigyaWrapper.sendRequest("accounts.notifyLogin", requestParamsBuilder.finishVerificationBody(params))
            .doOnSuccess(this::updateSession)
            .map(IdTokenMapper)
    }

    /**
     * Uses the client's forgot-password call rather than sendRequest, and ignores its result.
     */
    override fun resetPassword(
        params: ResetPasswordParams
    ): Completable = gigyaWrapper.forgotPasswordRequest(requestParamsBuilder.resetPasswordBody(params))
        .ignoreElement()

    override fun getUserProfile(): Single<UserProfile> {
        return gigyaWrapper.sendRequest("accounts.getAccountInfo", requestParamsBuilder.profileAddressParams())
            .map(profileMapper::toUserProfile)
    }

    /**
     * Configures the Facebook SDK app id and the Gigya client from the same config.
     */
    override fun initialize(authWrapperConfig: AuthWrapperConfig) {
        facebookWrapper.configure(authWrapperConfig)
        gigyaWrapper.initialize(authWrapperConfig)
    }

    override fun getEmergencyContact(): Single<UserEmergencyContact> {
        return gigyaWrapper.sendRequest("accounts.getAccountInfo", requestParamsBuilder.dataIncludeParams())
            .map(emergencyContactMapper::toEmergencyContact)
    }

    /**
     * Used by register, login and socialLogin after they succeed; the expiration params from
     * GigyaParamsBuilder go with the accounts.getJWT request.
     */
    override fun getAuthResult(): Single<AuthResult> {
        return gigyaWrapper.sendRequest("accounts.getJWT", requestParamsBuilder.expirationParams())
            .map(JwtAuthResultMapper)
    }

    override fun login(loginParams: LoginParams): Single<AuthResult> {
        return gigyaWrapper.loginWithEmail(loginParams.email, loginParams.password)
            .flatMap { getAuthResult() }
    }

    override fun resendVerificationEmail(
        params: ResendVerificationEmailParams
    ): Completable {
        return gigyaWrapper.sendRequest(
            "accounts.resendVerificationCode",
            requestParamsBuilder.resendVerificationBody(params)
        )
            .ignoreElement()
    }

    override fun logout(): Completable {
        return gigyaWrapper.logout()
    }

    override fun getTravelCompanions(): Single<List<TravelCompanion>> {
        return gigyaWrapper.sendRequest("accounts.getAccountInfo", requestParamsBuilder.profileDataParams())
            .map(travelCompanionMapper::toTravelCompanions)
    }

    override fun changePassword(params: ChangePasswordParams): Completable {
        return gigyaWrapper.updateAccount(requestParamsBuilder.changePasswordBody(params))
            .ignoreElement()
    }

    /**
     * Drops every entry equal to travelCompanion, so duplicates go together; an absent companion
     * leaves the list unchanged, but it is still written.
     */
    override fun removeTravelCompanion(travelCompanion: TravelCompanion): Completable {
        return getTravelCompanions()
            .flatMap { companions ->
                gigyaWrapper.sendRequest(
                    "accounts.setAccountInfo",
                    requestParamsBuilder.additionalPassengersParams(companions.filter { it != travelCompanion })
                )
            }
            .ignoreElement()
    }

    override fun updateEmergencyContact(params: UserEmergencyContact): Completable {
        return gigyaWrapper.sendRequest(
            "accounts.setAccountInfo",
            requestParamsBuilder.emergencyContactBody(params)
        ).ignoreElement()
    }

    /**
     * Sets the session only when the response carries a sessionInfo field; otherwise the client's
     * session is left as it is.
     */
    private fun updateSession(response: GigyaApiResponse) {
        response.getField("sessionInfo", SessionInfo::class.java)?.let {
            gigyaWrapper.setSession(it)
        }
    }

    /**
     * DTO mapper with Gigya response handler.
     * */
    private object IdTokenMapper : Function<GigyaApiResponse, AuthResult> {
        override fun apply(response: GigyaApiResponse): AuthResult {
            // A missing id_token does not fail the mapping; the AuthResult then holds an empty
            // token.
            val token = response.getField("id_token", String::class.java) ?: ""

            return AuthResult(token)
        }
    }

    /**
     * Applied to accounts.getJWT responses; reads the same id_token field with the same empty
     * fallback as IdTokenMapper.
     */
    private object JwtAuthResultMapper : Function<GigyaApiResponse, AuthResult> {
        override fun apply(response: GigyaApiResponse): AuthResult {
            val token = response.getField("id_token", String::class.java) ?: ""
            return AuthResult(token)
        }
    }
}
