/*
 * Helpers for views, toolbars and input layouts: visibility, enabling, window insets, throttled
 * clicks, ripple backgrounds and validation errors. Insets take two routes. applyWindowInsets
 * writes insets straight into padding and consumes the sides it used. doOnApplyWindowInsets
 * captures the padding once, hands it to a function such as TopPaddingApplier on every pass, and
 * requests a pass as soon as the view is attached. updateError reads and sets an InputField's
 * errorConsumed flag, so the shake plays only while that flag is false.
 */
package com.valraren.tda.compkit.extensions

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import android.view.WindowInsets
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.annotation.AnimRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.navigation.navigation.CanNavigate
import com.valraren.tda.components.fields.models.validate.InputField
import com.valraren.tda.components.fields.models.validate.getValidationErrorMessage
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks

fun View.applyWindowInsets(topFromInsets: Boolean = true, sidesFromInsets: Boolean = false) {
    if (!topFromInsets && !sidesFromInsets) {
        // With both flags false, the listener is removed and the padding stays as last set.
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
    } else {
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val left = if (sidesFromInsets) insets.systemWindowInsetLeft else v.paddingLeft
            // Inset values replace the padding rather than add to it: a 24 top inset gives top
            // padding 24 whatever it was before. The bottom follows sidesFromInsets, not
            // topFromInsets.
            val top = if (topFromInsets) insets.systemWindowInsetTop else v.paddingTop
            val right = if (sidesFromInsets) insets.systemWindowInsetRight else v.paddingRight
            val bottom = if (sidesFromInsets) insets.systemWindowInsetBottom else v.paddingBottom
            v.setPadding(left, top, right, bottom)

            // Sides this view took from the insets are passed on as 0, so children do not apply
            // them again; the others pass through unchanged.
            val leftInset = if (sidesFromInsets) 0 else insets.systemWindowInsetLeft
            val topInset = if (topFromInsets) 0 else insets.systemWindowInsetTop
            val rightInset = if (sidesFromInsets) 0 else insets.systemWindowInsetRight
            val bottomInset = if (sidesFromInsets) 0 else insets.systemWindowInsetBottom

            insets.replaceSystemWindowInsets(leftInset, topInset, rightInset, bottomInset)
        }
    }
}

fun View.disable() {
    this.isEnabled = false
}

fun View.doApplyTopWindowInsetWithPadding() {
    // Top padding becomes the padding at call time plus the top inset, recomputed on each inset
    // pass.
    doOnApplyWindowInsets(TopPaddingApplier)
}

fun View.doOnApplyWindowInsets(
    f: (View, insets: WindowInsets, initialPadding: InitialPadding) -> Unit
) {
    // Captured once, before any inset pass, so the padding this listener sets never becomes the
    // base for the next pass.
    val initialPadding = captureInitialPadding()
    setOnApplyWindowInsetsListener { v, insets ->
        f(v, insets, initialPadding)
        // The insets are returned unconsumed, so child views still receive them.
        insets
    }
    // Inset passes only reach attached views, so a view that is not attached yet asks for one on
    // attach.
    requestApplyInsetsWhenAttached()
}

fun View.enable() {
    this.isEnabled = true
}

fun View.getColor(@ColorRes color: Int): Int {
    return ContextCompat.getColor(context, color)
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.hide() {
    // Unlike gone, INVISIBLE keeps the view's space in the layout.
    this.visibility = View.INVISIBLE
}

fun View.isVisible(): Boolean {
    // Only this view's own flag is checked; a hidden parent still leaves this true.
    return visibility == View.VISIBLE
}

fun View.playAnimation(@AnimRes animation: Int) {
    startAnimation(AnimationUtils.loadAnimation(context, animation))
}

private fun View.captureInitialPadding(): InitialPadding {
    return InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}

fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself first, so it requests insets only on the first
                // attach after this call.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

fun View.setDefaultPaddingTop() {
    // Only the top changes, to the dimen_16 resource; the other three sides keep their current
    // values.
    setPadding(paddingStart, resources.getDimensionPixelSize(R.dimen.dimen_16), paddingEnd, paddingBottom)
}

@SuppressLint("CheckResult")
fun View.setThrottledClickListener(
    @IntegerRes throttleTime: Int = R.integer.delay_1000_millis,
    action: () -> Unit
) {
    // throttleFirst lets the first click through and drops any others within the window read from
    // the integer resource: with 1000 ms, taps at 0, 300 and 1100 ms run action at 0 and 1100.
    // Ticks are timed on the scheduler from SchedulerModule.
    clicks()
        .throttleFirst(resources.getInteger(throttleTime).toLong(), TimeUnit.MILLISECONDS,
            SchedulerModule.provideSchedulerProvider().scheduler())
        .subscribe { action() }
}

fun Toolbar.setToolbarTitleContentDescription(@StringRes resId: Int) {
    // The title view is the child TextView whose non-blank text equals the toolbar title; when the
    // title is blank or no child matches, nothing happens.
    val titleTextView =
        (0 until childCount)
            .map { getChildAt(it) }
            .mapNotNull { it as? TextView }
            .find { !it.text.isBlank() && it.text == title }

    titleTextView?.let { textView -> textView.buildContentDescription(resId) }
}

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.showOrHide(visible: Boolean) {
    // The false branch uses INVISIBLE, so the space is kept; toggleVisibility uses GONE instead.
    if (visible) {
        show()
    } else {
        hide()
    }
}

fun View.toggleRippleEffect(active: Boolean = true, @DrawableRes resId: Int = R.color.transparent) {
    if (active) {
        val outValue = TypedValue()
        // Resolving the theme attribute yields the resource id of the theme's selectable
        // background, which is set as the ripple.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)
    } else {
        setBackgroundResource(resId)
    }
}

fun View.toggleVisibility(visible: Boolean) {
    if (visible) {
        show()
    } else {
        gone()
    }
}

fun TextInputLayout.updateError(inputField: InputField) {
    val errorMessage = inputField.getValidationErrorMessage()
    // error is reassigned only when the message to show differs from the one shown.
    if (errorMessage?.orNullIfEmpty() != error) {
        error = errorMessage?.orNullIfEmpty()
    }
    if (!errorMessage.isNullOrBlank()) {
        // Only a false flag plays the shake. The flag is then set to true, so a repeated call with
        // the same error stays still; a blank message skips both steps.
        if (inputField.errorConsumed == false) {
            playAnimation(R.anim.shake)
        }
        inputField.errorConsumed = true
    }
}

// Other spellings of setThrottledClickListener that callers use.
fun View.setClickListener(action: () -> Unit) = setThrottledClickListener(action = action)
fun View.setClickAction(action: () -> Unit) = setThrottledClickListener(action = action)

// Other spellings of show.
fun View.visible() = show()
fun View.toVisible() = show()

/**
 * Gives the toolbar the back arrow, which navigates back through the hosting activity.
 */
fun Toolbar.configure() {
    setNavigationIcon(R.drawable.ic_arrow_back)
    // If the context does not implement CanNavigate, tapping the icon does nothing.
    setNavigationOnClickListener { (context as? CanNavigate)?.navigate() }
}
