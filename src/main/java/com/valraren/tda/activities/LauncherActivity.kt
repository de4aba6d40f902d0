/*
 * Entry activity that starts a background job and then lets its presenter pick the first screen.
 * On create it enqueues LaunchingIntentService work, then calls the presenter's onCreate and
 * navigateNext in that order. The presenter calls back through the View methods here to read the
 * system locale, the saved locale and the onboarding state, to show onboarding and to restart
 * components. Presenter dependencies are pulled from static modules when the base class asks
 * createPresenter for them. Adobe lifecycle collection is paused in onPause and resumed in
 * onResume, and the base context is wrapped by Sydalio.
 */
package com.valraren.tda.activities

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.core.app.JobIntentService
import com.adobe.mobile.Config
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.compkit.base.basemvp.BaseActivity
import com.valraren.tda.compkit.shortcuts.ShortcutsModule
import com.valraren.tda.components.onboarding.OnBoardingFactory
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.data.storage.cache.SharedPreferencesModule
import java.util.Locale
import io.reactivex.disposables.CompositeDisposable

/**
 * Activity used as Launcher. Shows the onboarding flow if required.
 */
class LauncherActivity : BaseActivity<LauncherActivityPresenter, LauncherActivityPresenter.View>(),
    LauncherActivityPresenter.View {

    override val layoutResId: Int = R.layout.activity_launcher
    override val presenterView: LauncherActivityPresenter.View
        get() = this
    private val disposables = CompositeDisposable()

    override fun createPresenter(): LauncherActivityPresenter {
        return LauncherActivityPresenter(
            RouteModule.provideRouteFactory(),
            UtilsModule.createMarketResolver(),
            TuiConfig.instance.localeConfig,
            SharedPreferencesModule.provideOnBoardingPreferences(),
            SharedPreferencesModule.providePreferences(),
            CountryModule.getCountryProvider(),
            ShortcutsModule.instance.provideShortcutsHelper()
        )
    }

    override fun showOnBoarding() {
        val onBoarding =
            supportFragmentManager.findFragmentByTag("OnBoarding")
        // The tag lookup keeps a second onboarding dialog from opening when one already exists,
        // for example after recreation has restored it.
        if (onBoarding == null) {
            val fragment = OnBoardingFactory().createOnBoarding(OnBoardingFactory.TypeOfOnBoarding.FRESH_INSTALL_ON_BOARDING).build()
            fragment.show(supportFragmentManager, "OnBoarding")
        }
    }

    fun startLaunchingService() {
        // JobIntentService runs its work off the main thread, so the startup analytics do not
        // delay navigation.
        JobIntentService.enqueueWork(
            this@LauncherActivity,
            LaunchingIntentService::class.java,
            1007,
            Intent())
    }

    override fun getSavedLocale(): Locale? {
        return TuiConfig.instance.localeConfig.parseLocale(SharedPreferencesModule.providePreferences().getDeviceId())
    }

    override fun restartApp() {
        TdaApplication.getInstance().initComponents()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The job is enqueued before navigation starts, so it is scheduled even when navigateNext
        // leaves this screen.
        startLaunchingService()
            .also {
                with(getActivityPresenter()) {
                    onCreate()
                    navigateNext()
                }
            }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onPause() {
        Config.pauseCollectingLifecycleData()
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
        Config.collectLifecycleData(this)
    }

    override fun getSystemLocale(): Locale {
        // Reads the device-wide configuration rather than this activity's, so a locale applied to
        // the app does not hide the user's system choice.
        return Resources.getSystem().configuration.locale
    }

    override fun isOnBoardingComplete(): Boolean {
        return SharedPreferencesModule.providePreferences().isLoggedIn
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(Sydalio.wrapContext(newBase))
    }
}
