/*
 * Passes every Throwable straight to the presenter's handleError, with no other work here.
 */
package flight.presenter.callbacks

import com.valraren.tda.components.flight.presenters.FlightPresenter

public class PresenterErrorFunction2(private val presenter: FlightPresenter) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        presenter.handleError(p1)
    }
}
