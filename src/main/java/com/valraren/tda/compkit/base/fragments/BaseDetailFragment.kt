/*
 * Base screen that shows presenter-supplied view models in a recycler list with error and progress
 * views. Once the view is created, it checks that the required views exist and blocks touches on
 * the list. It then hands saved state to the presenter and asks the presenter to load from the
 * arguments if the adapter is still empty. The presenter answers through setItems, which fills an
 * empty adapter and unblocks touches. The retry callbacks repeat the same load from the arguments.
 */
package com.valraren.tda.compkit.base.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.compkit.base.basemvp.BaseFragment
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setStatusBarColor
import com.valraren.tda.compkit.presenters.BaseDetailPresenter
import com.valraren.tda.compkit.ui.containers.TuiGridLayoutManager
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider

abstract class BaseDetailFragment<T : BaseDetailPresenter<V>, V : BaseDetailPresenter.View> :
    BaseFragment<T, V>(), BaseDetailPresenter.View {

    /**
     * Saved under DATA_SET and read back in onViewCreated, so the flag survives recreation.
     */
    @JvmField
    var dataSet: Boolean = false
    @JvmField
    val stringProvider: StringProvider = ResourcesModule.provideStringProvider()
    /**
     * setTouchEnabled adds and removes this one instance, so the same object must serve both
     * calls.
     */
    @JvmField
    val touchDisabler: RecyclerView.OnItemTouchListener = RecyclerViewDisabler()

    override fun resetContent() {
        adapter?.clear()
    }

    override fun onRetryClicked() {
        presenter.restoreFromBundle(arguments)
    }

    override fun onRefresh() {
        errorContainer?.gone()
    }

    override fun onRetryAfterError() = presenter.restoreFromBundle(arguments)


    /**
     * Posts to the UI thread and hides the error container. The list is added only when the
     * adapter is empty, so a second call while items are shown is ignored, and a null adapter
     * skips it too.
     */
    open fun setItems(list: List<BaseViewModel>) {
        requireActivity().runOnUiThread {
            onRefresh()
            if (adapter?.isEmpty() == true) {
                setTouchEnabled(true)
                adapter?.addAllItems(list)
            }
        }
    }

    @CallSuper
    override fun applyConfig(config: AppConfig) {
        super.applyConfig(config)
        // A blank prefix would make getAutomationId produce ids such as "_x" for a postfix "x", so
        // configuration fails at once.
        if (automationKeyPrefix.isBlank()) throw IllegalArgumentException("Please set Automation Key Prefix")
        progressView?.apply {
            contentDescription = getAutomationId(com.valraren.tda.R.string.master_progress)
        }
    }

    abstract val automationKeyPrefix: String


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    /**
     * Adds the touch blocker back before the parent tears the view down.
     */
    override fun onDestroyView() {
        setTouchEnabled(false)
        super.onDestroyView()
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Presenter state is written first, then the flag, into the same bundle.
        presenter.saveCredentials(outState)
        outState.putBoolean(DATA_SET, dataSet)
    }

    companion object {
        private const val DATA_SET = "DATA_SET"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is read only when the key exists; a bundle without it leaves dataSet unchanged.
        savedInstanceState?.apply {
            if (get(DATA_SET) != null) {
                dataSet = savedInstanceState.getBoolean(DATA_SET)
            }
        }


        // Each of these views is required, and a layout without one fails here before the list is
        // configured.
        if (errorContainer == null) {
            throw IllegalStateException("Error view is null, please include view_error_screen with base_error_container as id into your layout")
        }
        if (recyclerView == null) {
            throw IllegalStateException("Recycler view is null, please make sure the id is base_recycler_list ")
        }
        if (progressView == null) {
            throw IllegalStateException("ProgressBar view is null, please make sure the id is base_progress ")
        }

        // The adapter is passed as a lambda that asserts it is non-null. Touches stay blocked
        // until setItems delivers data.
        requireRecyclerView().configure({ adapter!! }, createLayoutManager())
        setTouchEnabled(false)

        savedInstanceState?.apply {
            // The Boolean result, telling whether the saved state was reused, is ignored here.
            presenter.restoreState(savedInstanceState, arguments)
        }

        // The load runs only while the adapter has no items; a null adapter skips it.
        if (adapter?.isEmpty() == true) {
            presenter.restoreFromBundle(arguments)
        }

        val activity: FragmentActivity = requireActivity()
        activity.setStatusBarColor(com.valraren.tda.R.color.status_bar_scrim_translucent_light)
    }

    /**
     * Joins the prefix and the resolved string with an underscore: prefix "detail" with a resource
     * resolving to "progress" gives "detail_progress".
     */
    fun getAutomationId(@StringRes postFix: Int): String {
        return "${automationKeyPrefix}_${stringProvider.getString(postFix)}"
    }

    fun requireRecyclerView(): TuiRecyclerView {
        return requireNotNull(recyclerView)
    }

    /**
     * The default throws, so subclasses must override it or onCreateView fails.
     */
    @LayoutRes
    open fun getLayoutId(): Int {
        throw IllegalArgumentException("missing layout id to inflate the view")
    }

    fun createLayoutManager(): RecyclerView.LayoutManager {
        return TuiGridLayoutManager(getLifecycleActivity(), isNetworkCheckEnabled())
    }

    /**
     * Passing true removes the blocker and passing false adds it. Both do nothing when the list is
     * null.
     */
    fun setTouchEnabled(enabled: Boolean) {
        if (enabled) {
            recyclerView?.removeOnItemTouchListener(touchDisabler)
        } else {
            recyclerView?.addOnItemTouchListener(touchDisabler)
        }
    }

    /**
     * Intercepting returns true for every event, so the list consumes all touches and its item
     * views never receive them.
     */
    class RecyclerViewDisabler : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            return true
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }
}
