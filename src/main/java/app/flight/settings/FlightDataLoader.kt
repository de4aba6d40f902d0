/*
 * Turns a paired booking identifier and settings into the interactor's trip-details source,
 * returning a SingleSource as RxJava's flatMap expects.
 */
package app.flight.settings

import com.valraren.tda.components.flight.interactors.FlightInteractor
import com.valraren.tda.components.flight.model.BookingDates
import com.valraren.tda.components.flight.model.FlightDataContainer
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.settings.Settings
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class FlightDataLoader : Function<Pair<BookingIdentifier, Settings>, SingleSource<out Triple<Settings, FlightDataContainer, BookingDates>>> {

    /**
     * Must be set before the first apply, or the lateinit read throws.
     */
    lateinit var interactor: FlightInteractor

    override fun apply(pair: Pair<BookingIdentifier, Settings>): SingleSource<out Triple<Settings, FlightDataContainer, BookingDates>> {
        // first is the identifier and second the settings, matching the order the pairing
        // BiFunction builds.
        val bookingIdentifier = pair.first
        val settingsResponse = pair.second
        return interactor.loadTripDetails(bookingIdentifier, settingsResponse)
    }
}
