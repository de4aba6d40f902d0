package flight.presenter.callbacks

import com.valraren.tda.components.flight.presenters.FlightPresenter
import com.valraren.tda.data.auth.BookingIdentifier

public class BookingCodeHandler : (BookingIdentifier) -> Unit {

    lateinit var presenter: FlightPresenter

    /**
     * Only the package name is passed, and no analytics event is tracked.
     */
    override fun invoke(p1: BookingIdentifier) {
        FlightPresenter.getRouteFactory(presenter).openBooking(p1.packageName)
    }
}
