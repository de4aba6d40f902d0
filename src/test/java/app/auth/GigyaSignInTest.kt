package app.auth

import android.app.Application
import com.valraren.authentication.model.error.AuthError
import com.valraren.authentication.model.error.AuthException
import com.valraren.authentication.model.params.AuthWrapperConfig
import com.valraren.authentication.model.params.LoginParams
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The Gigya login screens run on the app's AuthProvider over the Gigya SDK's stand-in, which signs
 * in the accounts the stub server holds: the right password gives a JWT that the server takes as
 * the account's session (until logout), a wrong one the invalid-credentials error the screens show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GigyaSignInTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0, StubServer.defaultDataDirectory())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun theAccountSignsInWithASessionTheServerTakesAndAWrongPasswordIsRefused() {
        val provider = AuthProviderFactory.create(RuntimeEnvironment.getApplication())
        provider.initialize(AuthWrapperConfig("gigya-api-key-test", "localhost:${server.port()}", "facebook-app"))

        provider.login(LoginParams("anna.smith@example.com", "Moonlight2032")).test().await()
            .assertError { it is AuthException && it.authError == AuthError.InvalidLoginCredentials }

        val jwt = provider.login(LoginParams("anna.smith@example.com", "Sunshine2031")).blockingGet().authToken
        assertEquals("Smith", provider.getUserProfile().blockingGet().userDetails.surname)
        assertEquals(200, userProfileStatus(jwt))

        provider.logout().blockingAwait()
        assertEquals(401, userProfileStatus(jwt))
    }

    private fun userProfileStatus(jwt: String) = OkHttpClient().newCall(
        Request.Builder().url("http://localhost:${server.port()}/api/userprofile").header("Authorization", "Bearer $jwt").build()
    ).execute().use { it.code }
}
