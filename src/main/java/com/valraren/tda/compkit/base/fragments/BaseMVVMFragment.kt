/*
 * Base fragment that connects lifecycle callbacks to a lazily created BehaviorManager and to
 * shared snackbar, dialog and screen-tracking helpers. onCreate calls initialize(), onStart hands
 * the current app config to onAppConfigReady before super runs, and onViewCreated passes the view
 * to the behaviors and sets the status bar color. onResume calls onBecomeVisible and tracks the
 * screen only when this fragment is the last one in the activity's fragment manager. Behaviors are
 * unbound when the view is destroyed and cleared when the fragment is destroyed, and they write
 * their state into the saved bundle. Subclasses adjust behavior through open hooks for status bar
 * color, navigation bar visibility, screen name and animation end.
 */
package com.valraren.tda.compkit.base.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import androidx.annotation.CallSuper
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.system.SystemUtilsProvider
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.valraren.tda.R
import com.valraren.tda.analytics.ScreenOpenedEventProvider
import com.valraren.tda.compkit.base.fragments.behaviors.BehaviorManager
import com.valraren.tda.compkit.extensions.loadAnimation
import com.valraren.tda.compkit.extensions.setAnimationListener
import com.valraren.tda.compkit.extensions.setStatusBarColor
import com.valraren.tda.compkit.ui.dialogs.DialogModule
import com.valraren.tda.compkit.ui.snackbar.TuiSnackBarModule
import com.valraren.tda.compkit.ui.snackbar.config.SnackBarConfig
import com.valraren.tda.compkit.utils.ErrorUtils
import com.valraren.tda.compkit.utils.hideKeyboard
import com.valraren.tda.components.navigation.navigation.CanNavigate
import com.valraren.tda.components.navigation.navigation.NavigationView
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.errors.BaseNetworkError

abstract class BaseMVVMFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /**
     * The JvmName renames the property getter so its JVM signature does not clash with the
     * explicit getBehaviorManager() below. Lazy creation defers the overridable
     * createBehaviorManager until first use, so it does not run during construction.
     */
    @get:JvmName("behaviorManagerValue")
    val behaviorManager by lazy { createBehaviorManager() }

    // Other names callers use for behaviorManager.
    fun getBehaviorManager(): BehaviorManager = behaviorManager
    fun behaviorManager(): BehaviorManager = behaviorManager

    protected val snackBarBuilder by lazy { TuiSnackBarModule.provideBuilder() }
    protected val libraryWrapper by lazy { SystemUtilsProvider.getSystemUtils() }
    protected val dialogBuilder by lazy { DialogModule.createDialogBuilder() }
    protected val stringProvider by lazy { ResourcesModule.provideStringProvider() }
    private val screenOpenedEventProvider by lazy { ScreenOpenedEventProvider }
    private val errorUtils by lazy { ErrorUtils(ResourcesModule.provideStringProvider()) }

    /**
     * Override this to supply a different manager; it is called once, on the first access of
     * behaviorManager.
     */
    protected open fun createBehaviorManager(): BehaviorManager {
        return BehaviorManager()
    }

    /**
     * Returns null when the fragment has no arguments or they hold no "reservationCode" string.
     */
    fun getReservationCode(): String? {
        return arguments?.getString("reservationCode")
    }

    /**
     *  Find the CanNavigate activity and call its navigate() method
     */
    protected fun navigateBack() {
        (activity as? CanNavigate)?.navigate()
    }

    /**
     * Called only for enter transitions (see onCreateAnimation). For a nonzero resource,
     * onExitAnimationEnd runs when the animation ends, and the listener is then removed so it
     * fires once. For 0, the hook runs at once and null hands control to the default. With no
     * context, it returns null and skips the hook.
     */
    private fun loadAnimation(nextAnim: Int): Animation? {
        return when {
            nextAnim != 0 -> {
                context?.loadAnimation(nextAnim)?.apply {
                    setAnimationListener(onEnd = {
                        onExitAnimationEnd()
                        it.setAnimationListener(null)
                    })
                }
            }
            else -> {
                onExitAnimationEnd()
                null
            }
        }
    }

    /**
     *  Hide keybord from the current window view
     */
    fun hideKeyboard() {
        (activity as FragmentActivity).window.decorView.rootView.hideKeyboard()
    }

    /**
     * The message comes from errorUtils for the given error. requireActivity throws if the
     * fragment is not attached.
     */
    fun showNetworkErrorSnackBar(networkError: BaseNetworkError, listener: View.OnClickListener, actionText: String) {
        snackBarBuilder.apply {
            buildSnackBar(
                SnackBarConfig(
                    activity = requireActivity(),
                    messageText = errorUtils.messageForError(networkError),
                    actionClickListener = listener,
                    actionText = actionText
                )
            )
            showSnackBar()
        }
    }

    /**
     * Nothing is shown when fragmentManager is null. The dialog's simple class name is used as its
     * tag.
     */
    fun showDialog(fragment: DialogFragment) {
        fragmentManager?.let {
            fragment.show(it, fragment::class.java.simpleName)
        }
    }

    /**
     * The default duration is indefinite, so the snackbar stays until dismissed, for example by
     * onPause.
     */
    fun showSnackBar(messageText: String, actionText: String? = null, listener: View.OnClickListener? = null, duration: Int = BaseTransientBottomBar.LENGTH_INDEFINITE) {
        snackBarBuilder.apply {
            buildSnackBar(
                SnackBarConfig(
                    activity = requireActivity(),
                    messageText = messageText,
                    actionText = actionText,
                    duration = duration,
                    actionClickListener = listener
                )
            )
            showSnackBar()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return when {
            enter -> loadAnimation(nextAnim)
            else -> super.onCreateAnimation(transit, enter, nextAnim)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        behaviorManager.clear()
    }

    @CallSuper
    override fun onDestroyView() {
        // The keyboard is hidden and behaviors are unbound while the view still exists, before
        // super tears it down.
        hideKeyboard()
        behaviorManager.unbind()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        dismissSnackBarIfShown()
    }

    override fun onResume() {
        super.onResume()
        // Only the last fragment in the activity's own manager qualifies. A fragment covered by a
        // later one, or a child fragment held in another manager, never reaches onBecomeVisible or
        // tracking here.
        if (requireActivity().supportFragmentManager.fragments.lastOrNull() == this) {
            onBecomeVisible()
            screenOpenedEventProvider.trackScreenOpened(getScreenName())
        }
        (activity as? NavigationView)?.setBottomNavigationVisible(shouldShowNavigationBar())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        behaviorManager.saveState(outState)
    }

    @CallSuper
    override fun onStart() {
        // The config is delivered before super.onStart, so overrides see it before the fragment's
        // start dispatch.
        onAppConfigReady(TuiConfig.instance.appConfig)
        super.onStart()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Behaviors get the view before the status bar color and key listener are set, and before
        // super.onViewCreated.
        behaviorManager.dispatchViewCreated(view, savedInstanceState)
        activity?.let {
            it.setStatusBarColor(getStatusBarColorRes())
        }
        // Key events that reach the root view are left unhandled. Back also hides the
        // keyboard.
        view.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                hideKeyboard()
            }
            false
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Called when the fragment is created.
     */
    abstract fun initialize()

    /**
     * Called when the fragment becomes visible to user.
     */
    abstract fun onBecomeVisible()

    /**
     * Called on start with the current app config.
     */
    @CallSuper
    open fun onAppConfigReady(config: AppConfig) = Unit

    /**
     * Dismisses only when the shared builder reports a visible snackbar.
     */
    protected fun dismissSnackBarIfShown() {
        if (snackBarBuilder.isSnackBarShown()) {
            snackBarBuilder.dismissSnackBar()
        }
    }

    open fun onExitAnimationEnd() = Unit

    @ColorRes
    open fun getStatusBarColorRes(): Int = R.color.brand_primary_dark

    open fun shouldShowNavigationBar(): Boolean {
        return true
    }

    /**
     * The null default is still passed to trackScreenOpened in onResume.
     */
    open fun getScreenName(): String? {
        return null
    }
}
