/*
 * Hands every Disposable it gets to the presenter's addDisposable, performing no other step.
 */
package flight.presenter.callbacks

import com.valraren.tda.components.flight.presenters.FlightPresenter
import io.reactivex.disposables.Disposable

public class PresenterDisposableFunction3(private val presenter: FlightPresenter) :
    (Disposable) -> Unit {
    override fun invoke(p1: Disposable) {
        presenter.addDisposable(p1)
    }
}
