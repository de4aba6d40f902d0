/*
 * Toolbar helpers for behaviours whose binding exposes a toolbar. Every method reaches the toolbar
 * through the toolbar property, which reads binding, so null-safe calls made before binding or
 * after unbind are skipped. Menu work starts with setMenu, which inflates the menu. The item
 * methods then act on ids in that menu. Clicks given to setMenuEntry go through
 * subscribeMenuItemClicks, which throttles them by debounceDelay and delivers them on the main
 * scheduler.
 */
package com.valraren.tda.compkit.base.fragments.behaviors

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxbinding3.view.clicks
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.bindview.ToolbarBehaviorBinding
import com.valraren.tda.compkit.base.schedulers.AppSchedulerProvider
import com.valraren.tda.compkit.extensions.applyWindowInsets
import com.valraren.tda.compkit.extensions.setToolbarTitleContentDescription
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

abstract class BaseToolbarBehavior<T : ToolbarBehaviorBinding>() : BaseBehavior<T>() {

    /**
     * The value is read once, on first use, and then kept. If no toolbar is bound at that moment
     * it is 0L and stays 0L.
     */
    val debounceDelay: Long by lazy {
        toolbar?.context?.resources?.getInteger(R.integer.standard_debounce)?.toLong() ?: 0L
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbar?.applyWindowInsets()
    }

    fun clearNavigationIcon() {
        toolbar?.navigationIcon = null
    }

    fun setMenu(@MenuRes menuRes: Int, menuListener: Toolbar.OnMenuItemClickListener? = null) {
        toolbar?.run {
            // Clearing first stops repeated calls from stacking items left by an earlier
            // inflation.
            menu.clear()
            inflateMenu(menuRes)
            menuListener?.let {
                setOnMenuItemClickListener(it)
            }
        }
    }

    fun setMenuEntry(
        @IdRes menuEntryId: Int,
        title: String,
        contentDescription: String = "",
        consumer: Consumer<in Unit>? = null
    ) {
        toolbar?.menu?.findItem(menuEntryId)?.run {
            setTitle(title)

            // MenuItem.setContentDescription exists only from API 26, so older devices get the
            // title alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setContentDescription(contentDescription)
            }

            // Without a consumer the title and description still change, but no click stream is
            // set up.
            consumer?.let { subscribeMenuItemClicks(menuEntryId, it) }
        }
    }

    fun findMenuItem(@IdRes menuItemId: Int): MenuItem? = toolbar?.menu?.findItem(menuItemId)

    fun setMenuItemEnabled(@IdRes menuItemId: Int, enabled: Boolean) {
        toolbar?.run {
            val item: MenuItem = menu.findItem(menuItemId)
            item.isEnabled = enabled
        }
    }

    fun setMenuItemVisible(@IdRes menuItemId: Int, isVisible: Boolean) {
        toolbar?.run {
            val item: MenuItem = menu.findItem(menuItemId)
            item.isVisible = isVisible
        }
    }

    /**
     * Each call makes a new subscription and drops its Disposable, which is why the CheckResult
     * lint is suppressed.
     */
    @SuppressLint("CheckResult")
    fun subscribeMenuItemClicks(
        @IdRes menuItemId: Int,
        consumer: Consumer<in Unit>?
    ) {
        // throttleFirst passes a click and then drops further clicks for debounceDelay ms. If the
        // delay were 500, taps at 0, 200 and 600 ms would deliver the taps at 0 and 600.
        findMenuItem(menuItemId)?.let {
            it.clicks()
                .throttleFirst(debounceDelay, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulerProvider().mainScheduler)
                .subscribe(consumer)
        }
    }

    fun setNavigation(
        @DrawableRes navigationIcon: Int? = null,
        navigationClickListener: View.OnClickListener,
        contentDescriptionString: String? = null
    ) {
        // The icon and description change only when given, and null keeps the current ones. The
        // click listener is always replaced.
        toolbar?.let { toolBar ->
            navigationIcon?.let {
                toolBar.setNavigationIcon(it)
            }
            toolBar.setNavigationOnClickListener(navigationClickListener)
            contentDescriptionString?.let {
                toolBar.navigationContentDescription = it
            }
        }
    }

    fun setNavigationDescription(@StringRes resId: Int) {
        toolbar?.setNavigationContentDescription(resId)
    }

    /**
     * Open; setTitleAndDescription calls through this, so an override also changes what that
     * method sets.
     */
    open fun setTitle(title: String) {
        toolbar?.title = title
    }

    fun setTitleAndDescription(title: String, @StringRes resId: Int) {
        setTitle(title)

        toolbar?.let {
            it.setToolbarTitleContentDescription(resId)
        }
    }

    /**
     * Read from binding on every access, never cached, so it follows bind and unbind.
     */
    val toolbar: Toolbar?
        get() = binding?.toolbar
}
