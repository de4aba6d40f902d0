/*
 * Binds the minimum-deposit wrapper and its label and value text views, exposing the root typed as
 * a ConstraintLayout rather than a plain View.
 */
package com.valraren.tda.compkit.base.fragments.bindview

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R

class MinimumDepositBehaviorBinding private constructor(
    val rootView: ConstraintLayout,
    val wrapper: ConstraintLayout,
    val minimumDeposit: AppCompatTextView,
    val minimumDepositValue: AppCompatTextView
) : ViewBinding {
    /**
     * The covariant return type lets callers use the root as a ConstraintLayout without a cast of
     * their own.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun bind(rootView: View): MinimumDepositBehaviorBinding {

            val wrapper = rootView.findViewById<ConstraintLayout>(R.id.minimum_deposit_wrapper)
            val minimumDeposit = rootView.findViewById<AppCompatTextView>(R.id.tv_minimum_deposit)
            val minimumDepositValue = rootView.findViewById<AppCompatTextView>(R.id.tv_minimum_deposit_value)

            // The cast throws ClassCastException if the root passed in is not a ConstraintLayout;
            // this happens after the three lookups have run.
            return MinimumDepositBehaviorBinding(
                rootView as ConstraintLayout,
                wrapper,
                minimumDeposit,
                minimumDepositValue
            )
        }
    }
}
