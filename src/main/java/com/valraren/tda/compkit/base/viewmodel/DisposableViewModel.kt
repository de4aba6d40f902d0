/*
 * ViewModel base that collects Rx subscriptions in one CompositeDisposable and disposes all of
 * them when the ViewModel is cleared.
 */
package com.valraren.tda.compkit.base.viewmodel

import androidx.annotation.NonNull
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class DisposableViewModel(
    private val disposables: CompositeDisposable = CompositeDisposable()
) : ViewModel() {

    fun addDisposable(@NonNull disposable: Disposable) {
        disposables.add(disposable)
    }

    fun Disposable.addToDisposables() {
        disposables.add(this)
    }

    fun hasActiveDisposables(): Boolean {
        return disposables.size() > 0
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public override fun onCleared() {
        super.onCleared()
        // After this, the CompositeDisposable disposes anything added later at once instead of
        // keeping it.
        disposables.dispose()
    }
}
