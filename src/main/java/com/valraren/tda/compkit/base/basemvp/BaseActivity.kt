/*
 * Base activity that gives each screen a presenter, inflates the subclass layout, sets up the
 * shared toolbar and drives the presenter through the activity lifecycle. In onCreate the
 * presenter is created first, then the layout is set and the toolbar views are looked up, then the
 * presenter gets its view and the tablet flag, and only then does the toolbar hook run and the
 * saved title come back. The toolbar title text is saved into instance state and restored on
 * recreation. Glide requests pause in onStop and resume in onResume, and onDestroy clears the
 * presenter's disposables before detaching it.
 */
package com.valraren.tda.compkit.base.basemvp

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import com.sydalio.android.Sydalio
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.base.activities.BaseActivityPresenter
import com.valraren.tda.compkit.base.activities.BasePresenterView
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.core.AutomationKeys
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.errors.NetworkError
import app.system.SystemUtilsProvider
import com.bumptech.glide.Glide

abstract class BaseActivity<T : BasePresenterImpl<V>, V : BasePresenterView> : AppCompatActivity(), AutomationKeys, BasePresenterView {

    /**
     * Looked up in onCreate from R.id.toolbar and null when the layout has no such view, in which
     * case every toolbar helper here does nothing through safe calls.
     */
    var toolbar: Toolbar? = null
    var toolbarTitle: TextView? = null
    /**
     * Assigned as the first step of onCreate, so getActivityPresenter throws
     * UninitializedPropertyAccessException if it is called before that.
     */
    private lateinit var activityPresenter: T
    private val deviceHelper = SystemUtilsProvider.systemUtils

    /**
     * Passed to attachView in onCreate; the default is the activity itself, so a subclass whose
     * class does not implement V must override this.
     */
    open val presenterView : V
        get() = this as V


    /**
     * Returns an empty string when the title view is missing or has no text; onSaveInstanceState
     * stores this value.
     */
    fun getToolbarTitleText(): String {
        return toolbarTitle?.text?.toString() ?: ""
    }


    @get:LayoutRes
    abstract val layoutResId: Int

    /**
     * Both the collapsed and the expanded title get the same font, and nothing happens when the
     * layout has no collapsing_toolbar.
     */
    fun applyCollapsingToolbarFonts() {
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)?.apply {
            setCollapsedTitleTypeface(ResourcesCompat.getFont(this@BaseActivity, R.font.tui_font))
            setExpandedTitleTypeface(ResourcesCompat.getFont(this@BaseActivity, R.font.tui_font))
        }
    }

    /**
     * Called from onCreate after the toolbar lookup; the default also paints the brand background.
     */
    open fun initToolbar(): Toolbar? {
        return setupToolbar(true)
    }

    /**
     * The toolbar's own title is cleared before it becomes the support action bar, so visible
     * title text goes through setToolbarTitle instead.
     */
    fun setupToolbar(enableBackgroundColor: Boolean): Toolbar? {
        if (enableBackgroundColor) {
            toolbar?.setBackgroundResource(R.color.brand_primary)
        }
        toolbar?.title = ""
        setSupportActionBar(toolbar)
        applyCollapsingToolbarFonts()
        return toolbar
    }

    /**
     * Returns null when there is no support action bar, for example when the layout has no
     * toolbar.
     */
    fun setHomeAsUpEnabled(value: Boolean): Unit? {
        return supportActionBar?.setDisplayHomeAsUpEnabled(value)
    }

    open fun createPresenter(): T {
        return BaseActivityPresenter() as T
    }

    fun setToolbarTitle(text: String?) {
        toolbarTitle?.let { Sydalio.setTextValue(it, text) }
    }

    open fun onAppConfigChanged(appConfig: AppConfig) {

    }

    open fun onMenuViewChanged(view: ActionMenuView) {

    }

    /** Forwards changes of the toolbar's action menu children to [onMenuViewChanged]. */
    fun registerMenuViewListener() {
        // Listens to the first ActionMenuView only; the break stops the scan, and each later child
        // add or remove reports the parent menu view.
        for (i in 0 until toolbar?.childCount.intOrZero()) {
            val view = toolbar?.getChildAt(i)
            if (view is ActionMenuView) {
                view.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                    override fun onChildViewAdded(parent: View, child: View) {
                        onMenuViewChanged((parent as ActionMenuView))
                    }

                    override fun onChildViewRemoved(parent: View, child: View) {
                        onMenuViewChanged((parent as ActionMenuView))
                    }
                })
                break
            }
        }
    }

    fun getActivityPresenter(): T {
        return activityPresenter
    }

    override fun attachBaseContext(newBase: Context) {
        // The locale wrapper is applied first, and its result is wrapped again before it is handed
        // to super.
        super.attachBaseContext(Sydalio.wrapContext(TuiConfig.localeConfig.wrapContext(newBase)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activityPresenter = createPresenter()
        super.onCreate(savedInstanceState)
        // Phones are locked to portrait, while tablets keep the orientation from the manifest or
        // the system.
        if(!deviceHelper.isTablet(this)){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(layoutResId)
        toolbar = findViewById(R.id.toolbar)
        toolbarTitle = findViewById(R.id.toolbar_title)
        activityPresenter.attachView(presenterView)
        // The same tablet check that picks the orientation is passed on as the visibility flag.
        activityPresenter.onVisibleChanged(deviceHelper.isTablet(this))
        initToolbar()
        // The title is restored only after initToolbar has run, and only on recreation, because a
        // first launch has no saved state.
        if (savedInstanceState != null) {
            setToolbarTitle(savedInstanceState.getString(TOOLBAR_TITLE_EXTRA))
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposables are cleared while the view is still attached, then the view is released.
        activityPresenter.clearDisposables()
        activityPresenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        Glide.with(this).resumeRequests()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(TOOLBAR_TITLE_EXTRA, getToolbarTitleText())
    }

    override fun onStart() {
        // The config is read again on every start and delivered before super.onStart.
        val appConfig = TuiConfig.appConfig
        onAppConfigChanged(appConfig)
        super.onStart()
    }

    override fun onStop() {
        Glide.with(this).pauseRequests()
        super.onStop()
    }

    override fun showNetworkError(networkError: NetworkError) {}

    /** True while the network is connected, as the base fragments report it. */
    override fun isViewActive(): Boolean = deviceHelper.isNetworkConnected(this)

    companion object {
        private const val TOOLBAR_TITLE_EXTRA = "TOOLBAR_TITLE"
    }

}
