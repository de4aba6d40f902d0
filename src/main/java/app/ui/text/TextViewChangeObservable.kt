package app.ui.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.Observer

/**
 * view must be assigned before a subscription or a call to b(), or the lateinit access throws.
 */
class TextViewChangeObservable : k.i.a.a_2<BeforeTextChangeEvent>() {
    lateinit var view: TextView

    override fun d(observer: Observer<in BeforeTextChangeEvent>) {
        // onSubscribe runs before the watcher is attached, so the observer holds its disposable
        // before any text event can arrive.
        val tw = TextWatcherDisposable(view, observer)
        observer.onSubscribe(tw)
        view.addTextChangedListener(tw)
    }

    class TextWatcherDisposable(
        val view: TextView, val observer: Observer<in BeforeTextChangeEvent>
    ) : n.b.y.a_2(), TextWatcher {
        /**
         * Only beforeTextChanged emits; this callback and onTextChanged do nothing.
         */
        override fun afterTextChanged(s: Editable) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
            // Events are dropped once disposed, even if the watcher is still registered on the
            // view.
            if (!isDisposed) {
                observer.onNext(
                    BeforeTextChangeEvent(
                        view,
                        s,
                        start,
                        count,
                        after
                    )
                )
            }
        }

        // Called when the subscription is disposed
        override fun a() {
            view.removeTextChangedListener(this)
        }
    }

    // Value emitted on subscription
    override fun b(): BeforeTextChangeEvent =
        BeforeTextChangeEvent(view, view.text, 0, 0, 0)
}
