/*
 * Acts as the process entry point and brings the app's libraries up in a fixed order on the main
 * thread. onCreate first registers a process lifecycle observer, then runs initialize, which sets
 * up crash reporting, the RxJava error handler, locale, app config, Room, Firebase, remote config,
 * Braze, analytics and auth, Adjust, Gigya and the advertising id. Most collaborators are lazy
 * fields pulled from module factories on first read. Every long-lived subscription goes into one
 * CompositeDisposable that onTerminate clears. The companion gives static access to the running
 * instance and its Room database, and the open config getters let a subclass supply different API
 * configs.
 */
package com.valraren.tda

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.annotation.CallSuper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adobe.mobile.Config
import com.appboy.AppboyLifecycleCallbackListener
import com.sydalio.android.Sydalio
import com.facebook.soloader.SoLoader
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valraren.authentication.model.params.AuthWrapperConfig
import com.valraren.tda.activities.LauncherActivity
import com.valraren.tda.analytics.TuiAnalytics
import com.valraren.tda.analytics.TuiAnalyticsTracker
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.events.booking.BookingEventsModule
import com.valraren.tda.compkit.extensions.scheduleFlowableOn
import com.valraren.tda.compkit.google.advertising.GoogleAdvertisingModule
import com.valraren.tda.compkit.google.advertising.GoogleAdvertisingProviderImpl
import com.valraren.tda.components.account.BookingModule
import com.valraren.tda.components.bookholiday.helpers.SystemLocaleHelper
import com.valraren.tda.components.checklist.modules.ChecklistModule
import com.valraren.tda.components.oneapp.analytics.OneAppAnalytics
import com.valraren.tda.components.utils.AppEvent
import com.valraren.tda.components.utils.ApplicationLifecycleObserverModule
import com.valraren.tda.components.videoplayer.activities.VideoPlayerActivity
import com.valraren.tda.core.TdaBaseApplication
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.analytics.DataIngestionModule
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.MarketConfigurationModule
import com.valraren.tda.core.utils.AccountType
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.core.utils.braze.AppboyModule
import com.valraren.tda.core.utils.braze.AppboyProvider
import com.valraren.tda.core.utils.braze.BrazeModule
import com.valraren.tda.core.utils.braze.BrazePushUtils
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.BrazeBookingHandler
import com.valraren.tda.data.auth.CentricAuthFactory
import com.valraren.tda.data.network.HeaderManager
import com.valraren.tda.data.network.api.ApiConfigModule
import com.valraren.tda.data.network.api.ApiConfigRepository
import com.valraren.tda.data.operations.TokenDataGenerator
import com.valraren.tda.data.storage.cache.AppStartHelper
import com.valraren.tda.data.storage.cache.SessionRepository
import com.valraren.tda.data.storage.cache.SharedPreferencesModule
import com.valraren.tda.data.storage.modules.SessionModule
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import com.valraren.tda.utils.StethoHelper
import app.auth.AuthProviderFactory
import app.config.ApiConfig
import app.config.BrazeConfig
import app.push.FirebasePushNotifications
import app.remoteconfig.FirebaseRemoteConfigUtils
import app.screenshots.BooleanCallback
import app.security.Services
import app.system.DependencyLocator
import app.system.Logger
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable
import kotlin.system.exitProcess
import io.reactivex.disposables.CompositeDisposable
import net.danlew.android.joda.JodaTimeAndroid

/**
 * extended [android.app.Application] class
 *
 *
 * this class should be treated as an entry point: logic related with extended libraries should be placed here
 *
 */
@Suppress("TooManyFunctions")
open class TdaApplication : TdaBaseApplication(), BooleanCallback {

    //region variables
    private var analyticsTracker: TuiAnalyticsTracker? = null

    /**
     * Each lazy collaborator here is built by its module factory on first read rather than at
     * construction; apiConfigRepository, for example, is first read by getConfigProvider inside
     * setupBraze.
     */
    private val stringProvider: StringProvider by lazy {
        ResourcesModule.provideStringProvider()
    }
    /**
     * Protected so that subclasses overriding the config getters below can query the same
     * repository.
     */
    protected val apiConfigRepository: ApiConfigRepository by lazy {
        ApiConfigModule.provideApiConfigRepository()
    }

    private val sessionRepository: SessionRepository by lazy {
        SessionModule.provideSessionRepository()
    }

    private val schedulerProvider: SchedulerProvider by lazy {
        SchedulerModule.provideSchedulerProvider()
    }
    private val brazePushUtils: BrazePushUtils by lazy {
        BrazeModule.createBrazePushUtils()
    }
    private val headerManager: HeaderManager by lazy {
        HeaderManager
    }
    private val logger: Logger by lazy {
        DependencyLocator.getLogger()
    }

    private val googleAdvertisingProvider: GoogleAdvertisingProviderImpl by lazy {
        GoogleAdvertisingModule.getAdvertisingProvider()
    }

    private val appboyProvider: AppboyProvider by lazy {
        AppboyModule.createProvider()
    }

    /**
     * Despite its name this holds the remote-config helper from Services.storage; startSync uses
     * it to initialize and then fetch remote config.
     */
    private val userDataRepository: FirebaseRemoteConfigUtils by lazy {
        Services.storage
    }

    /**
     * Despite its name this holds the push-notification service; startSync only calls its token
     * request.
     */
    private val featureFlags: FirebasePushNotifications by lazy {
        Services.pushNotifications
    }

    /**
     * Built on first read, which in the shown code happens only when the lifecycle observer
     * reports a first open or cold start.
     */
    private val appStartHelper: AppStartHelper by lazy {
        AppStartHelper(
            sessionRepository,
            SharedPreferencesModule.provideOnBoardingPreferences(),
            OneAppAnalytics(),
            SystemLocaleHelper
        )
    }

    /**
     * Incremented on every resume and decremented on every pause, so it tracks activities resumed
     * but not yet paused.
     */
    private var activityCount: Int = 0

    /**
     * Shared by startSync, startDataIngestion, initGoogleAdvertising, the lifecycle subscription
     * and BrazeBookingHandler, so one clear in onTerminate ends them all.
     */
    private val disposables = CompositeDisposable()
    //endregion

    companion object {

        /**
         * obtain default initialized [TdaBaseApplication] instance
         *
         * @return [TdaBaseApplication]
         */
        fun getBaseApplication(): TdaBaseApplication {
            // Returns the instance the base class recorded, typed as the base class.
            return TdaBaseApplication.application
        }

        /**
         * obtain [TdaRoomDatabase] instance
         *
         * @return [TdaRoomDatabase]
         */
        fun getRoomDatabase(): TdaRoomDatabase {
            // Requires initRoom to have run first, since TdaRoomDatabaseManager.init supplies the
            // context the database is built from.
            return TdaRoomDatabaseManager.getInstance().getDatabase()
        }

        // The one running application: the instance TdaBaseApplication records in onCreate.
        @JvmStatic
        fun getInstance(): TdaApplication = TdaBaseApplication.application as TdaApplication

        // Java callers see this getter as databaseValue(); like database() below it simply
        // delegates to getRoomDatabase.
        @get:JvmName("databaseValue")
        val database: TdaRoomDatabase
            get() = getRoomDatabase()

        fun database(): TdaRoomDatabase = getRoomDatabase()
    }

    // The DAOs that feature modules read off the running application: each is the Room
    // database's own (flight and search results modules).
    val flightDetailsDao get() = getRoomDatabase().flightDetailsDao()
    val holidaySearchResultDao get() = getRoomDatabase().holidaySearchResultDao()

    /**
     * Runs first in initialize, ahead of every other setup step.
     */
    private fun initSoLoader() {
        SoLoader.init(this, false)
    }

    /**
     * Each config getter passes the same argument, 3, to a different repository lookup; being
     * open, a subclass can return another config without touching the callers in initAuth,
     * setupBraze or setupGigya.
     */
    @Suppress("MagicNumber")
    protected open fun getFeatureConfig(): ApiConfig {
        return apiConfigRepository.getAwsApiConfig(3)
    }

    @Suppress("MagicNumber")
    protected open fun getAdConfig(): ApiConfig {
        return apiConfigRepository.getApiConfig(3)
    }

    @Suppress("MagicNumber")
    protected open fun getAuthWrapperConfig(): AuthWrapperConfig {
        return apiConfigRepository.getGigyaConfig(3)
    }

    @Suppress("MagicNumber")
    protected open fun getConfigProvider(): BrazeConfig {
        return apiConfigRepository.getBrazeConfig(3)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so secondary dex files are installed before any
        // initialization code can need classes from them.
        MultiDex.install(this)
    }

    override fun onResult(success: Boolean) {}

    override fun initDependencies() {
        // Reads TuiConfig.localeConfig, so it depends on setupLocale having already assigned it.
        headerManager.setLocale(TuiConfig.localeConfig.locale.toString())
        brazePushUtils.updateAppLanguage()
    }

    // schedules a relaunch of the launcher activity and terminates the process
    override fun initComponents() {
        val mStartActivity = Intent(this, LauncherActivity::class.java)
        val mPendingIntentId = 12313
        // FLAG_CANCEL_CURRENT cancels any earlier pending intent with request code 12313 before
        // creating this one, so only the newest relaunch intent is left.
        val mPendingIntent = PendingIntent.getActivity(
            this,
            mPendingIntentId,
            mStartActivity,
            PendingIntent.FLAG_CANCEL_CURRENT
        )
        // An RTC alarm set 100 ms ahead fires by wall-clock time; with the current time at
        // 1,000,000 ms it fires at 1,000,100 ms, after exitProcess(0) below has ended this
        // process, so LauncherActivity starts in a fresh one.
        val mgr = this.getSystemService(Context.ALARM_SERVICE)
        (mgr as AlarmManager).set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent)
        exitProcess(0)
    }

    /**
     * update configurations when system settings changed.
     *
     * @param newConfig new [Configuration] instance
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        TuiConfig.localeConfig.locale = TuiConfig.localeConfig.locale
    }

    override fun onCreate() {
        super.onCreate()
        // Subscribes to process lifecycle events before initialize runs, so the first-open or
        // cold-start event is not missed while the libraries start.
        registerLifecycleObserver()
        initialize()
        registerActivityLifecycleCallbacks(ContextProviderModule.provideActivityLifecycleCallbacks())
        // Runs last, after initialize, so the ingestion helper starts with every service already
        // set up.
        startDataIngestion()
    }

    override fun onTerminate() {
        // Android calls onTerminate only in emulated processes, so on devices these subscriptions
        // last as long as the process.
        disposables.clear()
        super.onTerminate()
    }

    @CallSuper
    protected open fun initialize() {
        initSoLoader()
        // Crash collection is turned on before the Rx error handler is installed, so the handler's
        // recordException calls are reported from the start.
        enableCrashlytics()
        setupErrorHandler()

        JodaTimeAndroid.init(this)
        initStetho()
        setupLocale()
        // Must run before warmUpSchedulers, because initAnalyticsTracker reads
        // TuiConfig.appConfig.analyticsTrackerId.
        initAppConfig()
        initRoom()
        initFirebase()

        // fetchRemoteConfigCompletable is subscribed without an error callback, so its failures
        // reach the RxJava error handler installed by setupErrorHandler earlier in this sequence.
        startSync()
        setupBraze()
        // Blocks the main thread until both the analytics and auth flowables finish.
        warmUpSchedulers()
        startChecklist()
        // Adjust is created before registerActivityCallbacks starts forwarding resume and pause
        // events to it.
        initAdjust()
        registerActivityCallbacks()
        setupGigya()
        initGoogleAdvertising()
    }

    protected fun initAdjust(){
        // The app token is read from R.string.adjust_token and the environment is fixed to
        // "production".
        Adjust.onCreate(
            AdjustConfig(
                this,
                Sydalio.getText(this, R.string.adjust_token),
                "production"
            )
        )
    }

    /**
     * init room database
     */
    private fun initRoom() {
        TdaRoomDatabaseManager.init(this)
    }

    private fun initFirebase() {
        FirebaseApp.initializeApp(this)
    }

    private fun applyAppConfig(appConfig: AppConfig) {}

    private fun setupErrorHandler() {
        // RxJava passes this handler errors that cannot be delivered to a subscriber; each one is
        // logged and recorded in Crashlytics instead of taking the default path of crashing the
        // thread.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(Consumer {
            logger.logError(TdaApplication::class.java.simpleName, it)
            FirebaseCrashlytics.getInstance().recordException(it)
        })
    }

    private fun enableCrashlytics(){
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    private fun setupLocale() {
        // Replaces TuiConfig.localeConfig with a MarketLocaleConfig built from this application,
        // before any step below reads the locale.
        TuiConfig.localeConfig = MarketLocaleConfig(this)
    }

    private fun initStetho() {
        StethoHelper.init(this)
    }

    private fun setupGigya() {
        // The auth provider is initialized only when the market resolver reports a GIGYA account
        // type; for any other type this does nothing.
        if (UtilsModule.createMarketResolver().getAccountType() == AccountType.GIGYA) {
            AuthProviderFactory.getInstance(this).init(getAuthWrapperConfig())
        }
    }

    private fun setupBraze() {
        // Initializes push with the Braze API key from getConfigProvider, then registers Braze's
        // activity lifecycle listener with the launcher and video player activity classes passed
        // as a set.
        BrazeModule.createBrazePushUtils().initialize(getConfigProvider().brazeApiKey)
        registerActivityLifecycleCallbacks(
            AppboyLifecycleCallbackListener(
                setOf(
                    LauncherActivity::class.java,
                    VideoPlayerActivity::class.java
                )
            )
        )
    }

    private fun startChecklist() {
        // Starts the checklist notification handlers after the auth and analytics warm-up has
        // finished.
        ChecklistModule.getNotificationManager().startHandlers()
    }

    private fun registerActivityCallbacks() {
        // Only pause, resume and create do any work; the remaining callbacks are empty.
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {
                activityCount--
                Adjust.onPause()
                // Pausing Adobe lifecycle collection on every pause pairs with
                // collectLifecycleData on every resume.
                Config.pauseCollectingLifecycleData()
            }

            override fun onActivityResumed(activity: Activity) {
                activityCount++
                Adjust.onResume()
                Config.collectLifecycleData()
            }

            // initialize adobe mobile config file
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Runs for each created activity, handing Adobe the application context rather
                // than the activity.
                Config.setContext(applicationContext)
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    private fun warmUpSchedulers() {
        // merge runs both flowables at once on the computation scheduler; an error from either is
        // only logged, and the main thread still continues once the merged stream ends.
        Flowable.merge(createInitFlowable(), createSyncFlowable())
            .blockingSubscribe(
                Consumer { _ ->
                    // No operation
                },
                Consumer { err ->
                    Log.e("TdaApplication", "Unable to initialize app correctly", err)
                }
            )
    }

    protected fun initAppConfig() {
        // Fills the app config from a fixed version string, the device's OS release, manufacturer
        // and model, and the login type string resource.
        val appConfig = AppConfig(
            "12.8.103",
            Build.VERSION.RELEASE,
            Build.MANUFACTURER,
            Build.MODEL,
            stringProvider.getString(R.string.app_config_login_type),
            false,
            "UA-00000000-0"
        )
        // Stored globally before applyAppConfig so later steps such as initAnalyticsTracker and
        // initGoogleAdvertising can read and extend it.
        TuiConfig.appConfig = appConfig
        applyAppConfig(appConfig)
    }

    private fun createInitFlowable(): Flowable<Boolean> {
        // Wraps tracker setup in a callable that emits true, so it can be merged with the auth
        // flowable and run off the main thread.
        return Flowable.fromCallable(Callable<Boolean> {
            initAnalyticsTracker()
            true
        })
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
    }

    private fun initAnalyticsTracker() {
        // The null check makes a second call a no-op once a tracker exists.
        if ("GTM-XXXXXXX".isNotEmpty() && analyticsTracker == null) {
            val tracker = TuiAnalyticsTracker(ContextProviderModule.provideContext()).apply {
                // Adobe config is loaded from the ReleaseAdobeConfig.json file and logging is
                // switched off before the tracker is published.
                setGoogleAnalyticsTracker(TuiConfig.appConfig.analyticsTrackerId)
                setLogging(false)
                loadAdobeConfig("ReleaseAdobeConfig.json")
                setAppName(stringProvider.getString(R.string.application_name))
                setMobileDataListener()
            }
            analyticsTracker = tracker

            // The tracker is published to TuiAnalytics only after it is fully configured, with
            // AuthManagerImpl as its market resolver.
            TuiAnalytics.setTracker(tracker)
            TuiAnalytics.setMarketResolver(AuthManagerImpl)
        }
    }

    private fun createSyncFlowable(): Flowable<Boolean> {
        // Runs initAuth on the computation scheduler in parallel with the analytics setup.
        return Flowable.fromCallable(Callable<Boolean> {
            initAuth()
            true
        })
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
    }

    private fun initAuth() {
        // Headers get the API configs before AuthManagerImpl.init, so auth starts with the API
        // already set up.
        headerManager.setUpApi(getAdConfig(), getFeatureConfig())

        // BrazeBookingHandler receives the shared disposables, so its subscriptions are cleared
        // together with the application's own in onTerminate.
        AuthManagerImpl.init(
            BookingEventsModule.bookingEventsPublisher(),
            sessionRepository,
            TokenDataGenerator(),
            CentricAuthFactory(
                MarketConfigurationModule.provideMarketConfiguration().booleanConfig
            ),
            SharedPreferencesModule.provideCrashlyticsUserHandler(),
            BrazeBookingHandler(
                BrazeModule.createBrazePushUtils(),
                SchedulerModule.provideSchedulerProvider(),
                BookingModule.createBookingDetailsRepository(),
                disposables
            )
        )
    }

    @Suppress("ComplexMethod")
    private fun registerLifecycleObserver() {
        // The observer instance is added to the process lifecycle, and the event stream below
        // comes from provideObserver as well.
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(ApplicationLifecycleObserverModule.provideObserver())
        var temp: Disposable? = null
        // The subscription disposes itself: temp is set to it once subscribe returns, so the first
        // OnFirstOpen or OnColdStart event runs the start work once and then ends it, and later
        // events are ignored.
        val disposable = ApplicationLifecycleObserverModule.provideObserver().observeEvents()
            .scheduleFlowableOn(schedulerProvider)
            .subscribe(Consumer { event: AppEvent? ->
                if (event == AppEvent.OnFirstOpen || event == AppEvent.OnColdStart) {
                    appStartHelper.onAppStart()
                    SharedPreferencesModule.provideNativeReviewPreferences().addSessionDate()
                    temp?.dispose()
                }
            })
        temp = disposable
        disposables.add(disposable)
    }

    private fun startDataIngestion() {
        // start() returns a Disposable, which is kept so onTerminate can stop ingestion.
        DataIngestionModule.createLifecycleAnalyticsHelper().start()
            .also { disposables.add(it) }
    }

    /**
     * requests the push token and fetches the remote configuration.
     */
    protected fun startSync(){
        // Requests the push token, then sets up remote config before fetching it, since the fetch
        // depends on the prior initRemoteConfig call.
        featureFlags.requestTokenWithLogging()
        userDataRepository.initRemoteConfig()
        userDataRepository.fetchRemoteConfigCompletable()
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .subscribe()
            .also { disposables.add(it) }
    }

    private fun initGoogleAdvertising(){
        // A null response leaves everything unchanged; otherwise the advertising id goes to the
        // global app config, the request headers and Braze along with the limit-ad-tracking flag.
        googleAdvertisingProvider.fetchAdvertisingId { response ->
            response?.let { responseData ->
                TuiConfig.appConfig.googleAdvertisingId = responseData.advertisingId
                headerManager.setAdvertisingId(responseData.advertisingId)
                appboyProvider.setGoogleAdvertisingId(responseData.advertisingId, responseData.isLimitAdTrackingEnabled)
            }
        }.also { disposables.add(it) }
    }
}
