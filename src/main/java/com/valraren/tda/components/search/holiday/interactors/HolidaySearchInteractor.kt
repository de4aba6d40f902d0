/*
 * Loads and saves the data behind the holiday search form through the search and config
 * repositories, returning RxJava Single or Completable streams. A departure airport lookup first
 * reads the stored geolocation setting. Only when that setting and the location permission are
 * both true does it wait up to ten seconds for the device location and send the coordinates with
 * the form request; otherwise the request goes without coordinates. Both flags are written onto
 * the flying-from result either way. Calls without a country code parameter read it from
 * countryProvider.
 */
package com.valraren.tda.components.search.holiday.interactors

import com.valraren.network.models.request.search.holiday.HolidaySearchFormRequest
import com.valraren.network.models.response.search.holiday.HolidaySearchResponse
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.location.Coordinates
import com.valraren.tda.compkit.location.TuiLocationClient
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.search.holiday.form.mappers.SearchContainerMapper
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.components.search.holiday.model.containers.HolidayFlyingFromUiModel
import com.valraren.tda.components.search.holiday.model.containers.SearchContainer
import com.valraren.tda.components.search.holiday.repository.HolidaySearchConfigRepository
import com.valraren.tda.components.search.holiday.repository.HolidaySearchRepository
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchDatePickerConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * scheduler drives only the location timeout, while schedulerProvider supplies the io scheduler
 * for the work done after a location arrives.
 */
class HolidaySearchInteractor(
    private val holidaySearchRepository: HolidaySearchRepository,
    private val holidaySearchConfigRepository: HolidaySearchConfigRepository,
    private val countryProvider: CountryProvider,
    private val settingsRepository: SettingsRepository,
    private val locationClient: TuiLocationClient,
    private val scheduler: Scheduler,
    private val schedulerProvider: SchedulerProvider,
    private val searchContainerMapper: SearchContainerMapper
) {

    /**
     * The country code is read when this method runs, not when the returned Single is subscribed.
     */
    fun fetchConfigAndSearchContainer(): Single<Pair<ConfigContainer, SearchContainer>> {
        return holidaySearchRepository.getSearchDataForCountry(countryCode = countryProvider.getCountryCode())
    }

    fun fetchFormData(countryCode: String?):
        Single<Triple<ConfigContainer, HolidaySearchDatePickerConfigEntity, HolidaySearchFormEntity>> {
        // All three sources are subscribed, and one Triple is emitted after each has emitted; if
        // any of them fails, the zipped Single fails with that error and gives no partial result.
        // Only the two config loads use countryCode, which may be null.
        return Single.zip(
            holidaySearchConfigRepository.loadHolidaySearchData(countryCode = countryCode),
            holidaySearchConfigRepository.getDatePickerConfig(countryCode = countryCode),
            holidaySearchRepository.getSearchForm(),
            ConfigDataZipper
        )
    }

    /**
     * Packs the three emitted values into a Triple in source order: config, date picker config,
     * then form.
     */
    private object ConfigDataZipper : Function3<ConfigContainer,
        HolidaySearchDatePickerConfigEntity, HolidaySearchFormEntity,
        Triple<ConfigContainer, HolidaySearchDatePickerConfigEntity, HolidaySearchFormEntity>> {
        override fun apply(
            t1: ConfigContainer,
            t2: HolidaySearchDatePickerConfigEntity,
            t3: HolidaySearchFormEntity
        ) = Triple(t1, t2, t3)
    }

    /**
     * Keeps only the flightsFrom field of the full search response.
     */
    private fun fetchFlyingFrom(
        formRequest: HolidaySearchFormRequest
    ): Single<HolidayFlyingFromUiModel> {
        return holidaySearchRepository.getHolidaySearchResponse(
            countryProvider.getCountryCode(), formRequest
        ).map { HolidayFlyingFromUiModel(it.flightsFrom) }
    }

    /**
     * Both branches end in the same flag mapping. Example: with geolocation active but no
     * permission, the else branch runs and the result carries hasLocationPermission false and
     * geoLocationActive true.
     */
    private fun resolveFlyingFromLocation(
        formRequest: HolidaySearchFormRequest,
        isGeolocationActive: Boolean,
        hasLocationPermission: Boolean
    ): Single<HolidayFlyingFromUiModel> {
        return if (isGeolocationActive && hasLocationPermission) {
            // observeOn moves the coordinate search off the thread that delivered the location and
            // onto the io scheduler.
            getLastLocation()
                .observeOn(schedulerProvider.ioScheduler)
                .flatMap {
                    fetchFlyingFrom(
                        formRequest = formRequest
                            .copy(
                                latitude = it.latitude,
                                longitude = it.longitude
                            )
                    )
                }
                // A location lookup that times out falls back to a search without coordinates
                .onErrorResumeNext { t ->
                    if (t is TimeoutException) {
                        fetchFlyingFrom(formRequest = formRequest)
                    } else {
                        // Other failures, from the location client or from the search with
                        // coordinates, pass through unchanged; a TimeoutException raised by the
                        // coordinate search itself also matches and retries without coordinates.
                        Single.error(t)
                    }
                }
        } else {
            fetchFlyingFrom(formRequest = formRequest)
        }.map(
            PermissionFlagsApplier(
                isGeolocationActive = isGeolocationActive,
                hasLocationPermission = hasLocationPermission
            )
        )
    }

    /**
     * The caller supplies the permission state, while the geolocation setting is read here first.
     */
    fun fetchFlyingFromWithPermission(
        formRequest: HolidaySearchFormRequest,
        hasLocationPermission: Boolean
    ): Single<HolidayFlyingFromUiModel> {
        return getGeolocationStatus().flatMap { isGeolocationActive ->
            resolveFlyingFromLocation(
                formRequest, isGeolocationActive, hasLocationPermission
            )
        }
    }

    /**
     * Overwrites the two flags on the mapped model, whatever the repository response held.
     */
    private class PermissionFlagsApplier(
        private val isGeolocationActive: Boolean,
        private val hasLocationPermission: Boolean
    ) : Function<HolidayFlyingFromUiModel, HolidayFlyingFromUiModel> {
        override fun apply(t: HolidayFlyingFromUiModel): HolidayFlyingFromUiModel =
            t.copy(
                hasLocationPermission = hasLocationPermission,
                geoLocationActive = isGeolocationActive
            )
    }

    /**
     * Makes the same repository request as the flying-from lookup, but maps the whole response
     * into a SearchContainer, with no location handling.
     */
    fun fetchSearchContainer(formRequest: HolidaySearchFormRequest): Single<SearchContainer> {
        return holidaySearchRepository.getHolidaySearchResponse(
            countryProvider.getCountryCode(), formRequest
        ).map(object : Function<HolidaySearchResponse, SearchContainer> {
            override fun apply(t: HolidaySearchResponse): SearchContainer  =
                searchContainerMapper.mapSearchContainer(t)

        })
    }

    fun fetchConfigAndFormEntity(): Single<Pair<ConfigContainer, HolidaySearchFormEntity>> {
        return holidaySearchRepository.getConfigAndSearchForm(countryCode = countryProvider.getCountryCode())
    }

    /**
     * If no location arrives within LOCATION_TIMEOUT_SECONDS on the injected scheduler, the Single
     * fails with TimeoutException, which resolveFlyingFromLocation turns into a search without
     * coordinates.
     */
    private fun getLastLocation(): Single<Coordinates> {
        return locationClient.getCurrentLocation()
            .timeout(LOCATION_TIMEOUT_SECONDS, TimeUnit.SECONDS, scheduler)
    }

    /**
     * Any error reading settings counts as geolocation off, so the lookup then goes ahead without
     * location instead of failing.
     */
    private fun getGeolocationStatus(): Single<Boolean> {
        return settingsRepository.getSettingsFromLocalOrFallback()
            .map { it.isGeolocationActive }
            .onErrorResumeNext { Single.just(false) }
    }

    fun getFormEntity(): Single<HolidaySearchFormEntity> {
        return holidaySearchRepository.getSearchForm()
    }

    /**
     * The update runs only when the Completable is subscribed, and again on each later
     * subscription; an exception from the repository reaches subscribers as onError.
     */
    fun updateSearchForm(data: HolidaySearchFormEntity): Completable {
        return Completable.fromAction {
            holidaySearchRepository.updateSearchForm(data)
        }
    }

    companion object {
        /**
         * Ten seconds: a device location slower than this is dropped in favour of the search
         * without coordinates.
         */
        private const val LOCATION_TIMEOUT_SECONDS = 10L
    }

}
