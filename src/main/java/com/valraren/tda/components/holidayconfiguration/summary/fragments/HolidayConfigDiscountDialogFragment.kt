/*
 * Discount dialog that gives the shared base dialog a view model built for the caller stored in
 * its arguments. newInstance puts the caller string in the arguments. The first read of viewModel
 * lazily reads it back, converts it and passes it to the module's factory. If the argument is
 * missing, that first access throws rather than building a view model.
 */
package com.valraren.tda.components.holidayconfiguration.summary.fragments

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.discount.BaseDiscountDialogFragment
import com.valraren.tda.components.discount.BaseDiscountViewModel
import com.valraren.tda.components.holidayconfiguration.summary.HolidayConfigurationSummaryModule
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.HolidayConfigurationDiscountCaller
import com.valraren.tda.components.holidayconfiguration.summary.viewmodels.HolidayConfigurationDiscountViewModel

class HolidayConfigDiscountDialogFragment : BaseDiscountDialogFragment() {

    /**
     * Built on first access, so readCaller runs only once arguments are set. Scoping to this
     * fragment keeps one instance for as long as the fragment's view model store lives.
     */
    private val discountViewModel by lazy {
        ViewModelProvider(
            this,
            HolidayConfigurationSummaryModule.createDiscountViewModelFactory(readCaller())
        ).get(HolidayConfigurationDiscountViewModel::class.java)
    }

    override val viewModel: BaseDiscountViewModel get() = discountViewModel

    override fun onFragmentVisible() {
        // do nothing
    }

    private fun readCaller(): HolidayConfigurationDiscountCaller {
        // A null caller given to newInstance is stored as null, so getString returns null here and
        // the exception below is thrown.
        return arguments?.getString("BUNDLE_CALLER")?.let {
            HolidayConfigurationDiscountCaller.fromRawValue(it)
        } ?: throw IllegalArgumentException("Invalid caller provided!")
    }

    companion object {
        /**
         * The caller string is stored as given and is only checked when the view model is first
         * created.
         */
        fun newInstance(caller: String?): HolidayConfigDiscountDialogFragment =
            HolidayConfigDiscountDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("BUNDLE_CALLER", caller)
                }
            }
    }
}
