/*
 * Reads feature flags and certificate data from Firebase Remote Config, and wraps its setup and
 * refresh in RxJava types. initRemoteConfig loads the XML defaults, sets a two-second minimum
 * fetch interval, then requests a Firebase installation token and logs the result.
 * fetchRemoteConfigCompletable fetches and activates remote values. The getters read the activated
 * values, or the defaults before any activation. The Firebase singletons are resolved lazily on
 * first use.
 */
package app.remoteconfig

import app.security.Certificate
import app.system.DependencyLocator
import com.google.gson.Gson
import com.valraren.network.R
import io.reactivex.Completable
import io.reactivex.Single
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.reflect.TypeToken

private const val FETCH_SUCCESS = "Fetch Success"
private const val FETCH_EXCEPTION = "Fetch Exception: "

object FirebaseRemoteConfigUtils : RemoteConfigReader {

    private val logger by lazy { DependencyLocator.logger }
    private val remoteConfig by lazy { FirebaseRemoteConfig.getInstance() }
    private val installations by lazy { FirebaseInstallations.getInstance() }

    override val isHolidayDetailsCarouselEnabled: Boolean
        get() = remoteConfig.getString("holiday_details_carousel").toBoolean()

    /**
     * Kotlin's toBoolean is true only for "true" in any letter case, so values such as "1" or
     * "yes" read as disabled.
     */
    override fun isFeatureEnabled(paramKey: String) = remoteConfig.getString(paramKey).toBoolean()

    /**
     * A new Gson parses the JSON string under "certificates" on every read, so each access
     * rebuilds the list.
     */
    override val certificates: List<Certificate>
        get() = Gson().fromJson(remoteConfig.getString("certificates"), object :
            TypeToken<List<Certificate>>() {}.type)

    fun fetchRemoteConfigCompletable(): Completable {
        return Completable.create { emitter ->
            remoteConfig.fetchAndActivate()
                .addOnSuccessListener {
                    emitter.onComplete()
                    logger.logInfo(
                        RemoteConfigReader::class.java.simpleName,
                        FETCH_SUCCESS
                    )
                }
                .addOnFailureListener {
                    // A failure also completes rather than erroring, so a chained flow goes on
                    // with the previously active or default values; only the log records that the
                    // fetch failed.
                    emitter.onComplete()
                    logger.logInfo(
                        RemoteConfigReader::class.java.simpleName,
                        FETCH_EXCEPTION + it.localizedMessage
                    )
                }
        }
    }

    fun fetchInstallationToken(): Single<String> {
        // Never emits an error: a failed token request emits an empty string instead of a token.
        return Single.create { emitter ->
            fetchAndActivate(
                successBlock = emitter::onSuccess,
                errorBlock = {
                    emitter.onSuccess("")
                }
            )
        }
    }

    /**
     *  Set default_values from XML
     */
    fun initRemoteConfig() {
        remoteConfig.apply {
            setDefaultsAsync(R.xml.remote_config_defaults)
            setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder().apply {
                    // A fetch within two seconds of the last one is served from the cache; after
                    // that the server is asked again.
                    setMinimumFetchIntervalInSeconds(2L)
                }.build()
            )
        }

        // Fetch installation token
        fetchAndActivate(
            successBlock = { _ ->
                logger.logInfo(
                    FirebaseRemoteConfigUtils::class.java.simpleName,
                    "Installation token fetched"
                )
            },
            errorBlock = { errorMessage ->
                logger.logError(
                    FirebaseRemoteConfigUtils::class.java.simpleName,
                    errorMessage
                )
            }
        )
    }

    fun fetchAndActivate(
        successBlock: (successMessage: String) -> Unit,
        errorBlock: (errorMessage: String) -> Unit
    ) {
        // Requests a Firebase installation token with forceRefresh set to true, so a cached token
        // is not reused; no remote config values are fetched here.
        installations.getToken(true)
            .addOnSuccessListener { result ->
                val installationsToken = result.token
                successBlock(installationsToken)
            }
            .addOnFailureListener { exception ->
                errorBlock(exception.message ?: "")
            }
    }
}
