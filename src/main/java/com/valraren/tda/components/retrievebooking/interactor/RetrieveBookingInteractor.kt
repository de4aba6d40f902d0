/*
 * Drives the retrieve-booking form: it builds the form from market configuration, swaps the fields
 * once a reference is known, and submits the filled values. BookingTypeValidator's result chooses
 * both the field set and which RetrieveBookingSource call runs. After a successful lookup it
 * stores the type in SelectedBookingPrefs and publishes a refresh.
 */
package com.valraren.tda.components.retrievebooking.interactor

import app.util.date.DateHelper
import com.valraren.tda.compkit.events.refresh.RefreshDataPublisher
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.auth.analytics.AuthenticationAnalytics
import com.valraren.tda.components.auth.interactors.BaseAuthenticationInteractor
import com.valraren.tda.components.retrievebooking.mappers.RetrieveBookingFieldsMapper
import com.valraren.tda.core.routes.AuthField
import com.valraren.tda.core.routes.MarketConfiguration
import com.valraren.tda.data.auth.marketresolver.Identifier
import com.valraren.tda.data.storage.cache.preferencces.SelectedBookingPrefs
import com.valraren.tda.routes.MarketConfigFields
import io.reactivex.Single

class RetrieveBookingInteractor(
    private val marketConfigFields: MarketConfigFields,
    private val fieldsMapper: RetrieveBookingFieldsMapper,
    private val marketConfiguration: MarketConfiguration,
    private val retrieveBookingSource: RetrieveBookingSource,
    private val bookingTypeValidator: BookingTypeValidator,
    authenticationAnalytics: AuthenticationAnalytics,
    dateHelper: DateHelper,
    private val refreshDataPublisher: RefreshDataPublisher,
    private val selectedBookingPrefs: SelectedBookingPrefs
) : BaseAuthenticationInteractor(authenticationAnalytics, dateHelper) {

    /**
     * Builds the first form from the market's sign-in fields, and mapping runs only when the
     * Single is subscribed.
     */
    fun loadViewModels(): Single<List<BaseViewModel>> {
        return Single.fromCallable {
            fieldsMapper.toViewModels(marketConfiguration.signInFields)
        }
    }

    /**
     * A blank reference makes fieldsForReference throw, and fromCallable delivers that as an error
     * of the returned Single.
     */
    fun loadByReference(bookingReference: String): Single<List<BaseViewModel>> {
        return Single.fromCallable {
            fieldsMapper.toViewModels(fieldsForReference(bookingReference = bookingReference))
        }
    }

    /**
     * Excursions get the surname-style fields and bookings get the recovery fields, while Invalid
     * throws an IllegalStateException through error().
     */
    private fun fieldsForReference(bookingReference: String): List<AuthField> {
        return when (bookingTypeValidator.resolveType(bookingReference = bookingReference)) {
            BookingType.Excursion -> marketConfigFields.retrieveBookingSurnameFields
            BookingType.Booking -> marketConfiguration.recoveryFields
            BookingType.Invalid -> error("Booking reference cannot be empty")
        }
    }

    fun retrieveBooking(fields: List<BaseViewModel>): Single<Identifier> {
        // The reference comes from the "id" entry, so a missing or blank value resolves to Invalid
        // and returns an errored Single instead of throwing.
        val formFields = collectFormFields(fields)
        return when (bookingTypeValidator.resolveType(bookingReference = formFields["id"])) {
            BookingType.Invalid -> Single.error(
                IllegalStateException("Booking reference cannot be null or empty")
            )
            // The prefs write and refresh run only on success, so a failed lookup leaves the
            // stored selection unchanged.
            BookingType.Booking -> retrieveBookingSource.retrieveBooking(formFields).doOnSuccess {
                selectedBookingPrefs.setSelectedBooking(BookingType.Booking)
                refreshDataPublisher.emitRefresh()
            }
            BookingType.Excursion -> retrieveBookingSource.retrieveExcursion(formFields).doOnSuccess {
                refreshDataPublisher.emitRefresh()
                selectedBookingPrefs.setSelectedBooking(BookingType.Excursion)
            }
        }
    }
}
