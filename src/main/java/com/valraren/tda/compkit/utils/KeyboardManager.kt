/*
 * Tracks whether the soft keyboard is shown by listening to layout passes of a root view. Each
 * pass emits OPEN or CLOSED through an RxJava stream.
 */
package com.valraren.tda.compkit.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import io.reactivex.Observable

class KeyboardManager(private val rootView: View) {

    /**
     * Each subscription registers its own listener, and repeated identical statuses are dropped so
     * that only changes reach subscribers.
     */
    fun observeKeyboardStatus(): Observable<KeyboardStatus> = Observable.create<KeyboardStatus> {
        val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visibleRect = Rect()
            rootView.getWindowVisibleDisplayFrame(visibleRect)
            val screenHeight = rootView.height
            // For example, a 2000 px root with a visible bottom of 1200 gives 800 px, which is
            // above the 300 px threshold, so the status is OPEN.
            val keyboardHeight = screenHeight - visibleRect.bottom
            val isOpen = keyboardHeight > screenHeight * KEYBOARD_THRESHOLD
            it.onNext(
                if (isOpen)
                    KeyboardStatus.OPEN
                else
                    KeyboardStatus.CLOSED
            )
        }
        rootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        // Disposing the subscription detaches the listener from the view tree.
        it.setCancellable {
            rootView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }.distinctUntilChanged()

    private companion object {
        const val KEYBOARD_THRESHOLD = 0.15 // 15%
    }
}
