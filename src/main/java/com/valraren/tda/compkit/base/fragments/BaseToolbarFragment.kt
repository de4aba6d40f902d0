/*
 * Base for presenter-driven fragments that inflates a shared layout holding a toolbar and a
 * content container. The toolbar title lives in an observable property, and every assignment
 * writes it into the toolbar_title view through Sydalio. The title is saved under KEY_TITLE in
 * onSaveInstanceState and read back in restoreState, and onViewCreated applies it again along with
 * the status bar color, back navigation icon and window insets. setNavigationIconVisible takes
 * effect only if called before the view is created.
 */
package com.valraren.tda.compkit.base.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.basemvp.BaseFragment
import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.baseview.BaseToolbarView
import com.valraren.tda.compkit.base.fragments.bindview.BaseToolbarFragmentBinding
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.applyWindowInsets
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setStatusBarColor
import com.valraren.tda.components.navigation.navigation.CanNavigate
import com.valraren.tda.core.di.resources.ResourcesModule
import kotlin.properties.Delegates

abstract class BaseToolbarFragment<T : BasePresenterImpl<V>, V : BaseToolbarView> :
    BaseFragment<T, V>(),
    BaseToolbarView {

    val binding by viewBinding({ BaseToolbarFragmentBinding.bind(it) })
    private var navigationIconVisible = true
    /**
     * The observer fires on every assignment, even with an unchanged value. The initial empty
     * string is never pushed to the view.
     */
    var title by Delegates.observable("") { _, _, newValue ->
        Sydalio.setTextValue(toolbar.findViewById<TextView>(R.id.toolbar_title), newValue)
    }

    val stringProvider by lazy { ResourcesModule.provideStringProvider() }

    override fun setToolbarTitle(title: String) {
        this.title = title
    }

    override fun restoreState(savedInstanceState: Bundle?, arguments: Bundle?) {
        super.restoreState(savedInstanceState, arguments)

        savedInstanceState?.let {
            // Only the key's presence is checked, and a null stored value becomes an empty title.
            if (savedInstanceState.containsKey(KEY_TITLE)) {
                val title = savedInstanceState.getString(KEY_TITLE)
                this.title = title ?: ""
            }
        }
    }

    fun getContentLayout(): ConstraintLayout? = binding.rootBaseContainer

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.base_toolbar_fragment, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TITLE, title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setStatusBarColor(getStatusBarColorRes())
        // The flag is read only here. When it is false, the toolbar keeps whatever navigation icon
        // the layout gives it.
        if (navigationIconVisible) {
            showNavigationIcon(navigationIconVisible)
        }
        toolbar.applyWindowInsets()
        // Re-applies a title that was set or restored before the toolbar view existed.
        translateTitle()
    }

    val toolbar: Toolbar
        get() {
            return binding.toolbarBinding.toolbar
        }

    fun hideToolbar() {
        toolbar.gone()
    }

    fun translateTitle() {
        // An empty title is skipped, so the layout's own text stays.
        if (title.isNotEmpty()) {
            Sydalio.setTextValue(toolbar.findViewById<TextView>(R.id.toolbar_title), title)
        }
    }

    fun setNavigationIconVisible(isVisible: Boolean) {
        this.navigationIconVisible = isVisible
    }

    open fun showNavigationIcon(visible: Boolean) {
        if (visible) {
            toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                // A click calls navigate() on the activity if it implements CanNavigate and does
                // nothing otherwise.
                setNavigationOnClickListener { (activity as? CanNavigate)?.navigate() }
            }
        }
    }

    @ColorRes
    open fun getStatusBarColorRes() = R.color.brand_primary_dark

    companion object {
        const val KEY_TITLE = "title"

    }
}
