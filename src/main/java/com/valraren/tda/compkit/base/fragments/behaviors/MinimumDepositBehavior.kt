/*
 * Shows a minimum deposit title and amount, and positions their wrapper inside a ConstraintLayout.
 * bindAnchored places the wrapper above a given reference view, and bind places it at the parent's
 * bottom. Both first block touches on the container, then set both texts through Sydalio. Both
 * then rebuild the constraints of the child with id minimum_deposit_wrapper from a ConstraintSet
 * cloned from that layout, animating the change when asked. getWrapper and getContainer return the
 * same bound view, so the layout that swallows touches is the one being re-constrained.
 */
package com.valraren.tda.compkit.base.fragments.behaviors

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.transition.TransitionManager
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.bindview.MinimumDepositBehaviorBinding
import com.valraren.tda.components.holidayconfiguration.uimodels.MinimumDepositUIModel

class MinimumDepositBehavior : BaseBehavior<MinimumDepositBehaviorBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = MinimumDepositBehaviorBinding.bind(view)
    }

    fun getTitleView(): AppCompatTextView? {
        return binding?.minimumDeposit
    }

    fun getAmountView(): AppCompatTextView? {
        return binding?.minimumDepositValue
    }

    fun getWrapper(): ConstraintLayout? {
        return binding?.wrapper
    }

    /**
     * This returns the same binding.wrapper as getWrapper.
     */
    fun getContainer(): ConstraintLayout? {
        return binding?.wrapper
    }

    /**
     * Each bind call sets the listener again, which replaces any touch listener set earlier on the
     * container.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun blockTouches() {
        // Consumes all touches so they don't reach the views beneath
        getContainer()?.setOnTouchListener { _, _ -> true }
    }

    /**
     * For example, passing the id of a button as reference puts the wrapper's bottom edge on that
     * button's top edge. The reference must be a sibling inside the same ConstraintLayout for the
     * connection to take effect.
     */
    fun bindAnchored(model: MinimumDepositUIModel, @IdRes reference: Int, animate: Boolean) {
        blockTouches()
        getTitleView()?.let { Sydalio.setTextValue(it, model.minimumDepositTitle) }
        getAmountView()?.let { Sydalio.setTextValue(it, model.minimumDepositValue) }
        getWrapper()?.let {
            // beginDelayedTransition must run before applyTo, so that the constraint change is
            // captured and animated. Without it, the wrapper jumps straight to its new place.
            if (animate) {
                TransitionManager.beginDelayedTransition(it)
            }
            val set = ConstraintSet()
            // Cloning copies the current constraints of every child, so only the edges changed
            // below differ from the current layout.
            set.clone(it)
            // Both vertical edges are cleared so that an earlier anchoring does not survive. For
            // example, bindAnchored followed by bind drops the old bottom-to-reference link.
            set.clear(R.id.minimum_deposit_wrapper, TOP)
            set.clear(R.id.minimum_deposit_wrapper, BOTTOM)
            set.connect(
                R.id.minimum_deposit_wrapper,
                BOTTOM,
                reference,
                TOP
            )
            // Writes the edited constraints back onto the wrapper layout's children.
            set.applyTo(it)
        }
    }

    fun bind(model: MinimumDepositUIModel, animate: Boolean) {
        blockTouches()
        getTitleView()?.let { Sydalio.setTextValue(it, model.minimumDepositTitle) }
        getAmountView()?.let { Sydalio.setTextValue(it, model.minimumDepositValue) }
        getWrapper()?.let {
            if (animate) {
                TransitionManager.beginDelayedTransition(it)
            }
            val set = ConstraintSet()
            set.clone(it)
            set.clear(R.id.minimum_deposit_wrapper, TOP)
            set.clear(R.id.minimum_deposit_wrapper, BOTTOM)
            // Pins the wrapper's bottom to the parent's bottom. With the top left cleared, it hugs
            // the bottom edge.
            set.connect(
                R.id.minimum_deposit_wrapper,
                BOTTOM,
                ConstraintSet.PARENT_ID,
                BOTTOM,
            )
            set.applyTo(it)
        }
    }

    companion object {
        fun create(): MinimumDepositBehavior = MinimumDepositBehavior()
    }
}
