/*
 * Builds TransferInfoViewModel for a ViewModelProvider, passing the date and dependencies it was
 * given into the constructor unchanged.
 */
package com.valraren.tda.components.transfer.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.transfer.analytics.TransferInfoAnalytics
import com.valraren.tda.components.transfer.mapper.TransferInfoMapper
import com.valraren.tda.components.transfer.repository.TransferInfoRepository
import com.valraren.tda.data.auth.BookingProvider

class TransferInfoViewModelFactory(
    private val transferDate: String?,
    private val bookingProvider: BookingProvider,
    private val schedulerProvider: SchedulerProvider,
    private val repository: TransferInfoRepository,
    private val mapper: TransferInfoMapper,
    private val analytics: TransferInfoAnalytics
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, so a request for any
        // class that TransferInfoViewModel extends gets a new instance, cast unchecked to T.
        if (modelClass.isAssignableFrom(TransferInfoViewModel::class.java)) {
            return TransferInfoViewModel(
                transferDate,
                bookingProvider,
                schedulerProvider,
                repository,
                mapper,
                analytics
            ) as T
        }

        // Any other requested class fails here instead of falling back to the parent factory.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
