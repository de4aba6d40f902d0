/*
 * Turns the before-text-change callbacks of an assigned TextView into an RxJava stream of
 * TextViewBeforeTextChangeEvent. Each subscription attaches its own TextWatcherDisposable, which
 * forwards only beforeTextChanged and removes itself on dispose. As an InitialValueObservable it
 * also emits initialValue, an event with the current text and zero offsets.
 */
package app.ui.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.Observer
import com.jakewharton.rxbinding3.widget.TextViewBeforeTextChangeEvent

/**
 * view must be assigned before a subscription or a read of initialValue, or the lateinit access throws.
 */
class TextViewChangeObservable : com.jakewharton.rxbinding3.InitialValueObservable<TextViewBeforeTextChangeEvent>() {
    lateinit var view: TextView

    override fun subscribeListener(observer: Observer<in TextViewBeforeTextChangeEvent>) {
        // The watcher is handed to onSubscribe before it is registered, so the observer holds the
        // disposable before any text change can reach it.
        val tw = TextWatcherDisposable(view, observer)
        observer.onSubscribe(tw)
        view.addTextChangedListener(tw)
    }

    class TextWatcherDisposable(
        val view: TextView, val observer: Observer<in TextViewBeforeTextChangeEvent>
    ) : io.reactivex.android.MainThreadDisposable(), TextWatcher {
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
            // Guards against emitting after disposal, because MainThreadDisposable may run
            // onDispose later on the main thread.
            if (!isDisposed) {
                observer.onNext(
                    TextViewBeforeTextChangeEvent(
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
        override fun onDispose() {
            // Detaches this watcher so the TextView no longer calls into the observer.
            view.removeTextChangedListener(this)
        }
    }

    // Value emitted on subscription
    override val initialValue: TextViewBeforeTextChangeEvent get() =
        TextViewBeforeTextChangeEvent(view, view.text, 0, 0, 0)
}
