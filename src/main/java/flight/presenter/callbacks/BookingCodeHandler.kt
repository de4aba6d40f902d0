package flight.presenter.callbacks

import com.valraren.tda.components.flight.presenters.FlightPresenter
import com.valraren.tda.data.auth.BookingIdentifier

public class BookingCodeHandler : (BookingIdentifier) -> Unit {

    lateinit var presenter: FlightPresenter

    /**
     * Only the reservation code is passed, and no analytics event is tracked.
     */
    override fun invoke(p1: BookingIdentifier) {
        presenter.routeFactory.launchReservation(p1.reservationCode)
    }
}
