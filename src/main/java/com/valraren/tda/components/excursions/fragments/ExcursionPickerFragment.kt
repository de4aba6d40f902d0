/*
 * A dialog fragment that shows a list of excursion options and acts as the presenter's View. When
 * the view is created, it sets up the toolbar and a vertical list. It then asks the presenter to
 * load data for the excursion id taken from the fragment arguments. The presenter drives the
 * screen back through the View callbacks: progress, title, items, error and close. Subclasses
 * supply the list adapter through createAdapter. All view access goes through the binding getters
 * at the bottom, so it is only valid while the fragment's view exists.
 */
package com.valraren.tda.components.excursions.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.basemvp.BaseDialogFragment
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.applyDialogStyle
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.views.EmptyStateView
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.components.excursions.adapters.ExcursionOptionsDecoration
import com.valraren.tda.components.excursions.adapters.ItemMarginDecoration
import com.valraren.tda.components.excursions.presenters.ExcursionPickerPresenter
import com.valraren.tda.components.utils.BundleDelegate
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.databinding.ExcursionPickerFragmentBinding

abstract class ExcursionPickerFragment<UiModelType : BaseViewModel>: BaseDialogFragment<ExcursionPickerPresenter, ExcursionPickerPresenter.View>(), ExcursionPickerPresenter.View {
    /**
     * Binds the layout inflated in onCreateView, and every view getter below reads through it.
     */
    val binding by viewBinding(ExcursionPickerFragmentBinding::bind)

    companion object {
        // Excursion id passed in the fragment arguments
        private val Bundle.excursionId: String? by BundleDelegate.BundleString("excursionId")
    }

    /**
     * createPresenterView returns this, so overriding it changes which object receives the
     * presenter's callbacks.
     */
    open fun getSelf(): ExcursionPickerFragment<UiModelType> = this

    /**
     * Called from setupRecyclerView and again on every showItems call.
     */
    abstract fun createAdapter(): BaseRecyclerAdapter<BaseViewHolder<UiModelType>, BaseViewModel>

    override fun createPresenterView(): ExcursionPickerPresenter.View = getSelf()

    override fun showItems(data: List<BaseViewModel>) {
        // The list is made visible before the data is handed over.
        recyclerView.show()
        createAdapter().replaceAll(data)
    }

    override fun setTitle(title: String) {
        Sydalio.setTextValue(toolbarTitle, title)
    }

    override fun close() {
        dismiss()
    }

    override fun showProgress() {
        progressBar.show()
    }

    override fun hideProgress() {
        progressBar.hide()
    }

    override fun showNetworkError(networkError: NetworkError?) {
        // The passed error is not inspected; the empty state always gets the generic unknown-error
        // title.
        emptyStateView.bindConfig(
            EmptyStateViewConfig(
                titleText = stringProvider.getString(R.string.core_error_unknown_title)
            )
        )
    }

    override fun onDialogConfigChanged(config: AppConfig) {
        super.onDialogConfigChanged(config)
        // The close button's content description is re-read on every config change, so
        // accessibility text follows the new configuration.
        toolbar.setNavigationContentDescription(Sydalio.getText(this, R.string.toolbar_close_cross_button))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog animation style is applied once the hosting activity exists.
        applyDialogStyle(this, R.style.DialogAnimation)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(R.layout.excursion_picker_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before loading starts because the presenter's callbacks touch the
        // toolbar and the list; with no arguments or no id, loadData still runs with an empty
        // string.
        setupViews()
        (presenter as ExcursionPickerPresenter).loadData(arguments?.let { it.excursionId }.orEmpty())
    }

    fun setupViews() {
        setupToolbar()
        setupRecyclerView()
    }

    fun setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_close_white)
        toolbar.setNavigationOnClickListener { dismiss() }
    }

    fun setupRecyclerView() {
        // This guard makes repeat calls do nothing; without it each call would replace the adapter
        // and stack one more margin decoration.
        if (recyclerView.layoutManager == null) {
            recyclerView.run {
                layoutManager = LinearLayoutManager(
                    requireContext(),
                    RecyclerView.VERTICAL,
                    false
                )
                adapter = createAdapter()
                // The margins come from ExcursionOptionsDecoration, and the last two
                // ItemMarginDecoration arguments are fixed at 0.
                with(ExcursionOptionsDecoration(requireContext())) {
                    addItemDecoration(ItemMarginDecoration(topSpacing, bottomSpacing, startSpacing, endSpacing, 0, 0))
                }
            }
        }
    }

    val emptyStateView: EmptyStateView
        get() = binding.emptyStateView

    val progressBar: ContentLoadingProgressBar
        get() = binding.progressBar

    val recyclerView: TuiRecyclerView
        get() = binding.recyclerView

    /**
     * The toolbar and its title live in a nested binding inside the main layout.
     */
    val toolbar: Toolbar
        get() = binding.toolbar.toolbar

    val toolbarTitle: TextView
        get() = binding.toolbar.toolbarTitle
}
