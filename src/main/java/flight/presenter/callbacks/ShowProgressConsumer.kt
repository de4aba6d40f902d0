/*
 * Whenever a Disposable arrives, shows the progress indicator on the presenter's view and ignores
 * the Disposable itself; the presenter must be set first.
 */
package flight.presenter.callbacks

import com.valraren.tda.components.flight.presenters.FlightPresenter
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

public class ShowProgressConsumer<T> : Consumer<Disposable> {

    lateinit var presenter: FlightPresenter

    override fun accept(t: Disposable?) {
        presenter.view.showProgress()
    }
}
