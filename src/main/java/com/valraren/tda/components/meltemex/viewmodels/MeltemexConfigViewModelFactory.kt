/*
 * Creates MeltemexConfigViewModel instances for the lifecycle ViewModelProvider and hands each one
 * the seven dependencies held by the factory. Every instance built by one factory gets the same
 * repository, mapper, request builder, analytics, schedulers and error observer objects. The
 * constructor's scheduler becomes the view model's delayScheduler.
 */
package com.valraren.tda.components.meltemex.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.meltemex.analytics.MeltemexAnalytics
import com.valraren.tda.components.meltemex.mappers.MeltemexConfigMapper
import com.valraren.tda.components.meltemex.repository.MeltemexConfigurationRepository
import com.valraren.tda.core.errors.GlobalErrorObserver
import io.reactivex.Scheduler

/**
 * Factory for creating [MeltemexConfigViewModel] with its required dependencies.
 */
class MeltemexConfigViewModelFactory(
    private val repository: MeltemexConfigurationRepository,
    private val mapper: MeltemexConfigMapper,
    private val requestBuilder: MeltemexConfigRequestBuilder,
    private val analytics: MeltemexAnalytics,
    private val schedulerProvider: SchedulerProvider,
    private val globalErrorObserver: GlobalErrorObserver,
    private val scheduler: Scheduler,
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts MeltemexConfigViewModel or any of its supertypes, so the
        // unchecked cast to T holds for every class that passes.
        if (modelClass.isAssignableFrom(MeltemexConfigViewModel::class.java)) {
            // Each call to create builds a new view model. The provider's store decides whether
            // create runs again for the same owner.
            return MeltemexConfigViewModel(
                repository = repository,
                mapper = mapper,
                requestBuilder = requestBuilder,
                analytics = analytics,
                schedulerProvider = schedulerProvider,
                globalErrorObserver = globalErrorObserver,
                delayScheduler = scheduler,
            ) as T
        }
        // Reached for any class that is neither MeltemexConfigViewModel nor one of its supertypes,
        // such as an unrelated ViewModel subclass.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
