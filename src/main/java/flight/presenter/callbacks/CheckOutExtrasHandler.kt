/*
 * Records a check-out-extras CTA click, then opens booking details using both the booking
 * reference and the reservation code.
 */
package flight.presenter.callbacks

import com.valraren.tda.components.flight.presenters.FlightPresenter
import com.valraren.tda.data.auth.BookingIdentifier

public class CheckOutExtrasHandler : (BookingIdentifier) -> Unit {

    /**
     * Must be assigned before invoke runs, or the lateinit read throws.
     */
    lateinit var presenter: FlightPresenter

    override fun invoke(p1: BookingIdentifier) {
        presenter.analytics.trackCtaClick("check_out_extras")
        presenter.routeFactory.launchBookingDetails(
            p1.bookingReference,
            p1.reservationCode
        )
    }
}
