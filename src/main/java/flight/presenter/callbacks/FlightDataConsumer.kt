/*
 * Receives a triple of settings, flight data and booking dates from an Rx stream and passes it to
 * the presenter for rendering, together with a separately set booking code.
 */
package flight.presenter.callbacks

import com.valraren.tda.components.flight.model.BookingDates
import com.valraren.tda.components.flight.model.FlightDataContainer
import com.valraren.tda.components.flight.presenters.FlightPresenter
import com.valraren.tda.data.models.settings.Settings
import io.reactivex.functions.Consumer

public class FlightDataConsumer<T> : Consumer<Triple<Settings, FlightDataContainer, BookingDates>> {

    lateinit var presenter: FlightPresenter
    lateinit var bookingCode: String

    override fun accept(t: Triple<Settings, FlightDataContainer, BookingDates>) {
        // The argument order differs from the triple: the booking code goes third and the dates go
        // last.
        presenter.renderFlightDetails(
            t.first,
            t.second,
            bookingCode,
            t.third
        )
    }
}
