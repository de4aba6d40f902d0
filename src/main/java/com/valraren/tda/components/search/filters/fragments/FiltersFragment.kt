/*
 * Hosts the filter dialog, which has a RecyclerView of filter sections, a toolbar with close and
 * reset actions, and a primary button that applies the choices. Screen states from
 * FiltersViewModel fill FilterAdapter, and user edits come back through filterListener, which
 * marks the form as modified and enables reset. Every view model call receives the screen type
 * read from the arguments. The adapter must exist before the view model is observed, and saved
 * state carries the selected filters as strings back into loadFilterModels.
 */
package com.valraren.tda.components.search.filters.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMDialogFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.components.filters.FiltersModule
import com.valraren.tda.components.filters.FiltersViewModel
import com.valraren.tda.components.filters.UiFiltersModelMapper
import com.valraren.tda.components.search.filters.FilterListener
import com.valraren.tda.components.search.filters.adapter.FilterAdapter
import com.valraren.tda.components.search.filters.models.BaseFilterModel
import com.valraren.tda.components.search.filters.models.CheckBoxItemModel
import com.valraren.tda.components.search.filters.models.RadioButtonItemModel
import com.valraren.tda.components.search.filters.models.RatingModel
import com.valraren.tda.components.search.filters.models.SliderModel
import com.valraren.tda.components.search.filters.models.ToggleSwitchButtonModel
import com.valraren.tda.databinding.HolidaySearchResultsFilterFragmentBinding

class FiltersFragment : BaseMVVMDialogFragment() {

    private val bindingDelegate = viewBinding(HolidaySearchResultsFilterFragmentBinding::bind)
    private val binding by bindingDelegate

    /**
     * Created on first use with the module's factory and scoped to this fragment, so it survives
     * view recreation.
     */
    private val viewModel by lazy { ViewModelProvider(this, FiltersModule.provideFiltersViewModelFactory()).get(FiltersViewModel::class.java) }

    /**
     * Set by any filter edit or by a Reset state, and passed to applyFilters.
     */
    private var fieldsModified = false
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Kept across view recreation so that setupRecyclerView can reattach the same adapter and its
     * models instead of building a new one.
     */
    private var filterAdapter: FilterAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.holiday_search_results_filter_fragment, container, false)
    }

    override fun setupDialogContent() {}

    override fun onFragmentVisible() {
        viewModel.trackFilters(getFilterType())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Skipped when no adapter exists. Otherwise the current models are reduced to their
        // selected parameter strings, which setupViewModel reads back under the same key.
        filterAdapter?.getFilterModels()?.let {
            outState.putStringArray("FILTERS_LIST", UiFiltersModelMapper.toSelectedFilterParams(it, true).toTypedArray())
        }
        outState.putBoolean("areFieldsModified", fieldsModified)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset starts disabled until a filter edit or a Reset state enables it.
        updateButtonState(false)
        setupRecyclerView()
        setupToolbar()
        setupButtons()
        // Must run after setupRecyclerView. submitFilters writes through filterAdapter, and
        // LiveData can deliver a Filters state as soon as observe is called, so that state would
        // be dropped if the adapter were still null.
        setupViewModel(savedInstanceState)
        Sydalio.setTextValue(getPrimaryButton(), stringProvider.getString(R.string.search_results_filters_see_results))
    }

    /**
     * Disabling also greys the text and turns off clicks, so the button both looks and acts inert.
     */
    private fun updateButtonState(enabled: Boolean) {
        val resetButton = getToolbarActionButton()
        resetButton.setTextColor(ContextCompat.getColor(requireContext(), if (enabled) R.color.white else R.color.toolbar_button_disabled))
        resetButton.isEnabled = enabled
        resetButton.isClickable = enabled
    }

    private fun getFilterType(): Int {
        // Throws only when the fragment has no arguments at all. Bundle.getInt returns 0 for a
        // missing key, so newInstance(null), which sets an empty bundle, yields type 0.
        return arguments?.getInt(ARG_FILTER_SCREEN_TYPE) ?: throw IllegalStateException("A screen type is needed for FilterFragment")
    }

    private fun getFilterRecyclerView(): RecyclerView = binding.filterRecyclerView

    private fun getPrimaryButton(): Button = binding.primaryButton.primaryButton

    private fun getToolbarActionButton(): Button = binding.appBarLayout.toolbar.actionButton

    private fun getToolbarTitle(): TextView = binding.appBarLayout.toolbar.toolbarTitle

    private fun getToolbar(): Toolbar = binding.appBarLayout.toolbar.toolbar

    private fun setupViewModel(savedInstanceState: Bundle?) {
        // Null on first creation, so loadFilterModels gets null; after recreation it holds the
        // strings saved in onSaveInstanceState.
        val filterList = savedInstanceState?.getStringArray("FILTERS_LIST")
        viewModel.loadFilterModels(getFilterType(), filterList?.toList())

        // Observed with the view's lifecycle, so updates stop when the view is destroyed and
        // resume for a new view.
        viewModel.getScreenState().observe(viewLifecycleOwner, object : Observer<FiltersViewModel.ScreenState> {
            override fun onChanged(screenState: FiltersViewModel.ScreenState?) {
                when (screenState) {
                    null -> {}
                    FiltersViewModel.ScreenState.Close -> {
                        dismiss()
                    }
                    is FiltersViewModel.ScreenState.Filters -> {
                        submitFilters(screenState.value)
                    }
                    is FiltersViewModel.ScreenState.Reset -> {
                        // The Reset state sets both the modified flag and whether the reset button
                        // can be used.
                        fieldsModified = screenState.isVisible
                        updateButtonState(fieldsModified)
                    }
                }
            }
        })
    }

    private fun setupButtons() {
        // Reset first disables its own button and then asks the view model for this screen type's
        // filters again.
        getToolbarActionButton().setThrottledClickListener {
            updateButtonState(false)
            onModifiedChangedInternal(true)
            viewModel.showFilters(getFilterType())
        }
        getPrimaryButton().setThrottledClickListener {
            // Sends the adapter's current models, or an empty list when no adapter exists,
            // together with the modified flag.
            viewModel.applyFilters(getFilterType(), filterAdapter?.getFilterModels() ?: emptyList(), fieldsModified)
        }
    }

    private fun setupRecyclerView() {
        context?.let { context ->
            if (getFilterRecyclerView().adapter == null) {
                // Fills in only what the RecyclerView lacks and reuses the fields from a previous
                // view when present. Nothing is set if the fragment has no context.
                getFilterRecyclerView().adapter = filterAdapter ?: FilterAdapter(context, filterListener).also { filterAdapter = it }
            }
            if (getFilterRecyclerView().layoutManager == null) {
                getFilterRecyclerView().layoutManager = layoutManager ?: LinearLayoutManager(context).also { layoutManager = it }
            }
        }
    }

    private fun setupToolbar() {
        getToolbar().setNavigationIcon(R.drawable.ic_close_white)
        getToolbar().setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onModifiedChangedInternal(false)
                dismiss()
            }
        })

        Sydalio.setTextValue(getToolbarTitle(), stringProvider.getString(R.string.search_results_filters_title))
        val toolbarActionBtn = getToolbarActionButton()
        toolbarActionBtn.show()
        Sydalio.setTextValue(toolbarActionBtn, stringProvider.getString(R.string.search_results_filters_reset_all))
    }

    /**
     * Built at construction, so it is ready before onViewCreated passes it to FilterAdapter.
     * Radio, check box, slider and rating changes all take the same path.
     */
    private val filterListener = object : FilterListener() {
        override fun onRadioButtonChanged(radioButtonItemModel: RadioButtonItemModel) = onFilterChanged()

        override fun onCheckBoxChanged(item: CheckBoxItemModel) = onFilterChanged()

        override fun onToggleSwitchChanged(switchModel: ToggleSwitchButtonModel) {
        }

        override fun onSliderChanged(sliderModel: SliderModel) = onFilterChanged()

        override fun onRatingChanged(ratingModel: RatingModel) = onFilterChanged()

        // Marks the form as changed and enables reset. The edited models stay in the adapter, and
        // the primary button reads them later.
        private fun onFilterChanged() {
            fieldsModified = true
            updateButtonState(true)
            onModifiedChangedInternal(false)
        }
    }

    private fun onModifiedChangedInternal(modified: Boolean) {
    }

    private fun submitFilters(filtersList: List<BaseFilterModel>) {
        // Replaces the whole list, and does nothing while filterAdapter is null.
        filterAdapter?.replaceAll(filtersList)
    }

    companion object {
        private const val ARG_FILTER_SCREEN_TYPE = "FILTER_TYPE"
        /**
         * A null type leaves the bundle empty, which getFilterType then reads as 0.
         */
        fun newInstance(type: Int?): FiltersFragment {
            return FiltersFragment().also {
                it.arguments = Bundle().apply {
                    type?.let {
                        putInt(ARG_FILTER_SCREEN_TYPE, it)
                    }
                }
            }
        }
    }


}
