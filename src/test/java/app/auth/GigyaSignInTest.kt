package app.auth

import android.app.Application
import com.valraren.authentication.model.error.AuthException
import com.valraren.authentication.model.params.LoginParams
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The Gigya login/register/forgot-password screens run on the app's AuthProvider over the Gigya
 * SDK's stand-in: every call ends in the SDK's "not available" error, which the provider hands on
 * as an AuthException (the screens' error message) rather than signing anyone in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GigyaSignInTest {

    @Test
    fun gigyaLoginReportsTheServiceAsUnavailable() {
        val provider = AuthProviderFactory.create(RuntimeEnvironment.getApplication())

        provider.login(LoginParams("anna.smith@example.com", "Sunshine2031")).test().await()
            .assertNoValues()
            .assertError { it is AuthException }
    }
}
