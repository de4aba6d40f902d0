/*
 * Adds RxJava operators that set a loading state in LiveData and switch threads. The
 * performLoading functions set loading to true when a subscription starts and back to false on a
 * later event. MutableLiveData.value can only be set on the main thread, so these callbacks must
 * run there. The schedule functions subscribe on the IO scheduler and deliver results on the main
 * thread.
 */
package com.valraren.tda.compkit.extensions

import androidx.lifecycle.MutableLiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.excursions.models.TransientUIState
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * doOnEach fires for every item, for the error and for completion. So loading turns false after
 * the first item and is set to false again on each later event. On error it is set to false twice.
 */
fun <T : Any> Flowable<T>.performLoadingFlowable(
    stateLiveData: MutableLiveData<TransientUIState>,
    toggle: (Boolean) -> TransientUIState.LoadingUIState
): Flowable<T> =
    doOnSubscribe { stateLiveData.value = toggle(true) }
        .doOnError { stateLiveData.value = toggle(false) }
        .doOnEach { stateLiveData.value = toggle(false) }

fun <T: Any> Observable<T>.performLoadingObservable(
    stateLiveData: MutableLiveData<TransientUIState>,
    toggle: (Boolean) -> TransientUIState.LoadingUIState
): Observable<T> =
    doOnSubscribe { stateLiveData.value = toggle(true) }
        .doOnError { stateLiveData.value = toggle(false) }
        .doOnEach { stateLiveData.value = toggle(false) }

/**
 * A Single ends in exactly one success or one error, so loading is set to false once on either
 * path.
 */
fun <T: Any> Single<T>.performLoadingSingle(
    stateLiveData: MutableLiveData<TransientUIState>,
    toggle: (Boolean) -> TransientUIState.LoadingUIState
): Single<T> =
    doOnSubscribe { stateLiveData.value = toggle(true) }
        .doOnError { stateLiveData.value = toggle(false) }
        .doOnSuccess { stateLiveData.value = toggle(false) }

/**
 * Errors are turned into completion and the subscribe call has no handlers, so failures are
 * dropped. The returned Disposable is the only way to cancel the work.
 */
fun Completable.scheduleAndComplete(
    scheduler: SchedulerProvider,
): Disposable = scheduleCompletableOn(scheduler)
    .onErrorComplete().subscribe()

/**
 * observeOn is placed last so that downstream operators and the subscriber receive events on the
 * main thread.
 */
fun Completable.scheduleCompletableOn(
    scheduler: SchedulerProvider,
): Completable = subscribeOn(scheduler.ioScheduler).observeOn(scheduler.mainThread())

fun <T : Any?> Flowable<T>.scheduleFlowableOn(
    scheduler: SchedulerProvider,
): Flowable<T> = subscribeOn(scheduler.ioScheduler).observeOn(scheduler.mainThread())

fun <T : Any?> Observable<T>.scheduleObservableOn(
    scheduler: SchedulerProvider,
): Observable<T> = subscribeOn(scheduler.ioScheduler).observeOn(scheduler.mainThread())

fun <T : Any?> Single<T>.scheduleSingleOn(
    scheduler: SchedulerProvider,
): Single<T> = subscribeOn(scheduler.ioScheduler).observeOn(scheduler.mainThread())
