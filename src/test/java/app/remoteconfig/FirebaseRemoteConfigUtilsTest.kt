package app.remoteconfig

import android.app.Application
import android.os.Looper
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseRemoteConfigUtilsTest {

    @Before
    fun startRemoteConfig() {
        // as TdaApplication does: Firebase first, then startSync's initRemoteConfig
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        FirebaseRemoteConfigUtils.initRemoteConfig()
    }

    @Test
    fun flagsAndCertificatesComeFromTheXmlDefaults() {
        assertTrue(FirebaseRemoteConfigUtils.isHolidayDetailsCarouselEnabled)
        assertTrue(FirebaseRemoteConfigUtils.isFeatureEnabled("report_app_issue_enabled"))
        assertTrue(FirebaseRemoteConfigUtils.isFeatureEnabled("holiday_search_results_on_map_enabled"))
        assertFalse(FirebaseRemoteConfigUtils.isFeatureEnabled("flight_search_form_season_switcher_enabled"))
        assertEquals(emptyList<Any>(), FirebaseRemoteConfigUtils.certificates)
    }

    @Test
    fun aKeyWithoutDefaultReadsAsDisabled() {
        assertFalse(FirebaseRemoteConfigUtils.isFeatureEnabled("no_such_feature"))
    }

    @Test
    fun fetchCompletesWithoutErrorWhenNothingNewIsActivated() {
        val fetch = FirebaseRemoteConfigUtils.fetchRemoteConfigCompletable().test()
        // the SDK's task listeners run on the main thread
        shadowOf(Looper.getMainLooper()).idle()
        fetch.assertComplete().assertNoErrors()
        // the defaults stay in force after the fetch
        assertTrue(FirebaseRemoteConfigUtils.isHolidayDetailsCarouselEnabled)
    }
}
