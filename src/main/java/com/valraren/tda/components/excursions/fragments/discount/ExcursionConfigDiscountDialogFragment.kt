/*
 * Shows the discount dialog for excursion configuration, with a view model built from a factory
 * keyed by the cart ID. newInstance stores the Parcelable extras in the arguments Bundle. The lazy
 * chain from extras to cartId to viewModel resolves only when viewModel is first read, so the
 * arguments must be set before then.
 */
package com.valraren.tda.components.excursions.fragments.discount

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.discount.BaseDiscountDialogFragment
import com.valraren.tda.components.excursions.ExcursionConfigModule
import com.valraren.tda.components.excursions.viewmodels.discount.ExcursionConfigDiscountViewModel

internal class ExcursionConfigDiscountDialogFragment : BaseDiscountDialogFragment() {

    private val extras by lazy {
        requireArguments().getParcelable<ExcursionConfigDiscountDialogExtras>(
            EXTRAS_ARGUMENT
        )
    }

    private val cartId by lazy {
        // Throws if the extras are missing or carry a null cartId. newInstance still accepts both,
        // because its parameter and the field are nullable.
        extras?.cartId ?: throw IllegalArgumentException("Cart ID must be provided")
    }

    override val viewModel: ExcursionConfigDiscountViewModel by lazy {
        ViewModelProvider(
            this,
            ExcursionConfigModule.provideDiscountViewModelFactory(cartId)
        ).get(ExcursionConfigDiscountViewModel::class.java)
    }

    override fun onFragmentVisible() {
    }

    companion object {

        private const val EXTRAS_ARGUMENT = "excursion_config_discount_dialog_fragment_extras"

        fun newInstance(
            extras: ExcursionConfigDiscountDialogExtras?
        ) = ExcursionConfigDiscountDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRAS_ARGUMENT, extras)
            }
        }
    }
}
