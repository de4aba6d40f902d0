/*
 * Hand-wires the shortlist feature: analytics, repositories, an interactor, the item mapper with
 * its elapsed-time formatting, the navigation builder and the view model factories. Each function
 * constructs new instances on every call and pulls collaborators from other modules and the
 * application's Room database. The only state held here is the fixed map from elapsed-time rules
 * to formats. The view model factory gets a holiday or excursion repository chosen by the
 * shortlist type, and each item mapper gets its own time elapsed utilities built over that shared
 * map.
 */
package com.valraren.tda.components.shortlist

import androidx.savedstate.SavedStateRegistryOwner
import app.system.SystemUtilsProvider
import app.util.date.DateHelperImpl
import app.util.date.DateUtilsHolder
import app.core.util.time.TimeProvider
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.holidaydetails.HolidayDetailsModule
import com.valraren.tda.components.languagepicker.modules.LanguageModule
import com.valraren.tda.components.search.common.utils.UtmParamsBuilder
import com.valraren.tda.components.search.recentsearches.modules.HolidayRecentSearchModule
import com.valraren.tda.components.shortlist.analytics.ShortlistAnalytics
import com.valraren.tda.components.shortlist.fragments.ShortListFragmentExtras
import com.valraren.tda.components.shortlist.interactors.HolidaySearchResultsShortlistInteractor
import com.valraren.tda.components.shortlist.mapper.ShortlistItemMapper
import com.valraren.tda.components.shortlist.mapper.timeformatters.ShortlistHourAgoFormat
import com.valraren.tda.components.shortlist.mapper.timeformatters.ShortlistMinuteAgoFormat
import com.valraren.tda.components.shortlist.mapper.timeformatters.ShortlistYesterdayFormat
import com.valraren.tda.components.shortlist.navigation.ShortlistNavigationBuilder
import com.valraren.tda.components.shortlist.repository.ExcursionShortlistRepository
import com.valraren.tda.components.shortlist.repository.HolidayShortlistRepository
import com.valraren.tda.components.shortlist.repository.ShortlistRepository
import com.valraren.tda.components.shortlist.repository.mapper.ShortlistExcursionMapperImpl
import com.valraren.tda.components.shortlist.viewmodel.ShortlistViewModelFactory
import com.valraren.tda.components.shortlist.viewmodel.tabs.ShortlistTabsViewModelFactory
import com.valraren.tda.components.utils.ExcursionLocationModule
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.locale.time.TimeElapsedUtils
import com.valraren.tda.core.locale.time.formatters.DaysAgoFormat
import com.valraren.tda.core.locale.time.formatters.HoursAgoFormat
import com.valraren.tda.core.locale.time.formatters.JustNowFormat
import com.valraren.tda.core.locale.time.formatters.MinutesAgoFormat
import com.valraren.tda.core.locale.time.formatters.TimeElapsedFormat
import com.valraren.tda.core.locale.time.formatters.WeekAgoFormat
import com.valraren.tda.core.locale.time.rules.DaysAgoRule
import com.valraren.tda.core.locale.time.rules.HourAgoRule
import com.valraren.tda.core.locale.time.rules.HoursAgoRule
import com.valraren.tda.core.locale.time.rules.JustNowRule
import com.valraren.tda.core.locale.time.rules.MinuteAgoRule
import com.valraren.tda.core.locale.time.rules.MinutesAgoRule
import com.valraren.tda.core.locale.time.rules.TimeElapsedRule
import com.valraren.tda.core.locale.time.rules.WeekAgoRule
import com.valraren.tda.core.locale.time.rules.YesterdayRule
import com.valraren.tda.core.routes.factory.RouteExtrasMapper
import com.valraren.tda.core.routes.factory.RouteFactoryUtils
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.core.utils.braze.BrazeModule
import com.valraren.utils.date.TuiDateFormat
import kotlin.jvm.JvmStatic

object ShortlistModule {

    /**
     * Pairs each elapsed-time rule with the format used to describe it; mapOf keeps this insertion
     * order, from just now up to days ago. The just now, minutes and hours entries are built here
     * with a string resource, the minutes and hours ones also with the same placeholder pattern,
     * and the rest are referenced as objects.
     */
    private val timeElapsedFormats: Map<TimeElapsedRule, TimeElapsedFormat> = mapOf(
        JustNowRule to JustNowFormat(R.string.shortlist_updated_just_now),
        MinuteAgoRule to ShortlistMinuteAgoFormat,
        MinutesAgoRule to MinutesAgoFormat(R.string.shortlist_updated_minutes_ago, "\\[x\\]"),
        HourAgoRule to ShortlistHourAgoFormat,
        HoursAgoRule to HoursAgoFormat(R.string.shortlist_updated_hours_ago, "\\[x\\]"),
        YesterdayRule to ShortlistYesterdayFormat,
        WeekAgoRule to WeekAgoFormat,
        DaysAgoRule to DaysAgoFormat
    )

    /**
     * Each call builds a new analytics object; its date helper is the DateUtilsHolder default, not
     * the DateHelperImpl instance that the excursion mapper uses.
     */
    @JvmStatic
    fun createShortlistAnalytics(): ShortlistAnalytics =
        ShortlistAnalytics(
            SystemUtilsProvider.systemUtils,
            DateUtilsHolder.default,
            UtilsModule.createMarketResolver(),
            BrazeModule.createBrazePushUtils()
        )

    /**
     * The repository is chosen from shortlistType and the same type is handed to the factory, so
     * the two always agree.
     */
    @JvmStatic
    fun createViewModelFactory(
        shortlistType: ShortlistType,
        defaultToolbarTitle: String,
    ): ShortlistViewModelFactory {
        return ShortlistViewModelFactory(
            shortlistRepository = createRepository(shortlistType),
            defaultToolbarTitle = defaultToolbarTitle,
            shortlistType = shortlistType
        )
    }

    /**
     * The excursion mapper is given DateHelperImpl.instance, while the holiday repository uses the
     * DateUtilsHolder default.
     */
    fun createExcursionRepository(): ExcursionShortlistRepository =
        ExcursionShortlistRepository(
            dao = TdaApplication.getRoomDatabase().shortlistExcursionDao(),
            excursionLocationHandler = ExcursionLocationModule.createExcursionLocationHandler(),
            mapper = ShortlistExcursionMapperImpl(DateHelperImpl.instance),
            timeProvider = TimeProvider()
        )

    /**
     * Gets its own holiday repository from createHolidayRepository, so it shares no repository
     * instance with a view model factory built for holidays.
     */
    fun createHolidaySearchInteractor(): HolidaySearchResultsShortlistInteractor =
        HolidaySearchResultsShortlistInteractor(
            holidayRecentSearchRepository = HolidayRecentSearchModule.repository(),
            holidayShortlistRepository = createHolidayRepository(),
            holidayShortlistBuilder = HolidayDetailsModule.createShortlistBuilder()
        )

    /**
     * Called by createRepository for the Holidays type and by the interactor, and each caller gets
     * a separate instance.
     */
    fun createHolidayRepository(): HolidayShortlistRepository =
        HolidayShortlistRepository(
            shortlistHolidayDao = TdaApplication.getRoomDatabase().shortlistHolidayDao(),
            dateHelper = DateUtilsHolder.default,
            countryProvider = CountryModule.getCountryProvider(),
            languageProvider = LanguageModule.getProvider()
        )

    /**
     * Each mapper gets a new TimeElapsedUtils, all built over the one timeElapsedFormats map; the
     * string provider is requested once here and once more for the time utilities.
     */
    fun createItemMapper(): ShortlistItemMapper = ShortlistItemMapper(
        stringProvider = ResourcesModule.provideStringProvider(),
        dateHelper = DateUtilsHolder.default,
        timeElapsedUtils = createTimeElapsedUtils()
    )

    /**
     * RouteFactoryUtils is passed directly and also wrapped by the route extras mapper, so both
     * see the same object; UtmParamsBuilder is passed as an object.
     */
    fun createNavigationBuilder(): ShortlistNavigationBuilder = ShortlistNavigationBuilder(
        stringProvider = ResourcesModule.provideStringProvider(),
        utmParamsBuilder = UtmParamsBuilder,
        urlHelper = IabModule.provideUrlHelper(),
        iabBuilder = IabModule.provideIabBuilder(),
        routeExtrasMapper = RouteExtrasMapper(RouteFactoryUtils),
        routeFactoryUtils = RouteFactoryUtils
    )

    /**
     * The when is used as an expression, so it must cover every ShortlistType; a new enum constant
     * will not compile until a branch is added here.
     */
    private fun createRepository(shortlistType: ShortlistType): ShortlistRepository = when(shortlistType) {
        ShortlistType.Excursions -> createExcursionRepository()
        ShortlistType.Holidays -> createHolidayRepository()
    }

    /**
     * This is the only reader of timeElapsedFormats, and it pairs that map with the date picker
     * pattern as the default formatter.
     */
    private fun createTimeElapsedUtils(): TimeElapsedUtils = TimeElapsedUtils(
        dateHelper = DateUtilsHolder.default,
        stringProvider = ResourcesModule.provideStringProvider(),
        rules = timeElapsedFormats,
        defaultTimeFormatter = TuiDateFormat.FORMAT_TUI_DATE_PICKER
    )

    /**
     * shortListFragmentExtras may be null and is passed on as is; no repository is built here,
     * unlike createViewModelFactory.
     */
    fun createTabsViewModelFactory(
        owner: SavedStateRegistryOwner,
        shortListFragmentExtras: ShortListFragmentExtras?,
    ): ShortlistTabsViewModelFactory = ShortlistTabsViewModelFactory(
        shortListFragmentExtras = shortListFragmentExtras,
        owner = owner
    )
}
