/*
 * Records a send-flight-information CTA click, then has the presenter's view show the reservation
 * for the invoked identifier, together with the separately set transport.
 */
package flight.presenter.callbacks

import com.valraren.network.models.response.booking.garda.bookingproduct.transport.Transport
import com.valraren.tda.components.flight.presenters.FlightPresenter
import com.valraren.tda.data.auth.BookingIdentifier

public class SendFlightInfoHandler : (BookingIdentifier) -> Unit {

    /**
     * Assign this and the presenter before invoke runs, or the lateinit read throws.
     */
    lateinit var transport: Transport
    lateinit var presenter: FlightPresenter

    override fun invoke(p1: BookingIdentifier) {
        presenter.analytics.trackCtaClick("send_my_flight_information")
        presenter.view.showReservation(
            p1.bookingReference,
            p1.reservationCode,
            transport
        )
    }
}
