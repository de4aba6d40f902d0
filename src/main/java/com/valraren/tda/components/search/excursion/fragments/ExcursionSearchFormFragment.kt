/*
 * Hosts the excursion search form: a destination field, a date field, search and clear buttons, a
 * shortlist button and a horizontal strip of recently viewed excursions. The form view model sends
 * lists of ScreenState objects on two LiveData streams, and both pass through one dispatcher that
 * updates the views. A second view model loads recently viewed excursions, and its listener opens
 * an excursion when one is tapped. onViewCreated sets up everything in order: texts, listeners,
 * the adapter, observers, then the loads, the location check and the promotion.
 */
package com.valraren.tda.components.search.excursion.fragments

import android.Manifest
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.showOrHide
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.permissions.PermissionHandler
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionUiModel
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionsModule
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionsViewModel
import com.valraren.tda.components.search.excursion.module.ExcursionSearchFormModule
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchFormViewModel
import com.valraren.tda.components.search.recentsearches.adapter.RecentSearchesAdapter
import com.valraren.tda.components.search.recentsearches.adapter.listener.RecentSearchListenerByModel
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.data.storage.cache.SharedPreferencesModule
import com.valraren.tda.databinding.ExcursionSearchFragmentFormBinding
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

class ExcursionSearchFormFragment :
    BaseMVVMFragment(R.layout.excursion_search_fragment_form) {

    companion object {
        private const val PROMO_CODE = "PROMO_CODE"

        /**
         * A null promoCode is still stored under the key, so the promoCode property later reads
         * back null, just as it does when no arguments were set.
         */
        fun newInstance(promoCode: String?): ExcursionSearchFormFragment {
            val fragment = ExcursionSearchFormFragment()
            val args = Bundle()
            args.putString(PROMO_CODE, promoCode)
            fragment.arguments = args
            return fragment
        }
    }

    @Suppress("MagicNumber")
    override fun getScreenName(): String = ScreenName.ExcursionSearchPanel.value

    /**
     * The lambda given to viewBinding sets the recently viewed list's adapter to null, so the
     * RecyclerView stops referencing recentSearchesAdapter once the delegate runs that cleanup.
     */
    private val binding: ExcursionSearchFragmentFormBinding by viewBinding(
        ExcursionSearchFragmentFormBinding::bind
    ) {
        binding.recentViewedExcursionsList.adapter = null
    }

    @Suppress("LateinitUsage")
    lateinit var recentSearchesAdapter: RecentSearchesAdapter

    /**
     * Loaded on first use with requireContext(), so the first access must happen while the
     * fragment is attached; after that the same Animation instance is reused for every error
     * shake.
     */
    private val shakeAnimation by lazy {
        AnimationUtils.loadAnimation(
            requireContext(),
            com.valraren.tda.R.anim.shake
        )
    }

    override fun initialize() {
        // This function is intentionally left empty.
    }

    override fun onAppConfigReady(appConfig: AppConfig) {
        super.onAppConfigReady(appConfig)
        with(binding) {
            whereToHint.buildContentDescription(
                com.valraren.tda.R.string.excursion_search_form_where_to_hint_label
            )
            whereToLabel.buildContentDescription(
                com.valraren.tda.R.string.excursion_search_form_where_to_title_label
            )
            whereToValue.buildContentDescription(
                com.valraren.tda.R.string.excursion_search_form_where_to_value_label
            )
            whereToBackground.buildContentDescription(
                com.valraren.tda.R.string.excursion_search_form_where_to_button_label
            )
            whenLabel.buildContentDescription(
                com.valraren.tda.R.string.excursion_search_form_when_title_label
            )
            whenValue.buildContentDescription(
                com.valraren.tda.R.string.excursion_search_form_when_value_label
            )
            whenBackground.buildContentDescription(
                com.valraren.tda.R.string.excursion_search_form_when_button_label
            )
            searchButton.primaryButton.buildContentDescription(
                com.valraren.tda.R.string.excursion_search_form_search_button_label
            )
            clearButton.button.buildContentDescription(
                com.valraren.tda.R.string.excursion_search_form_clear_button_label
            )
            searchNearbyProgress.buildContentDescription(
                com.valraren.tda.R.string.excursion_search_form_fetching_geo_location_progress
            )
        }
    }

    override fun onBecomeVisible() {
        viewModel.trackScreenView()

    }

    /**
     * ViewModelProvider is scoped to this fragment, so the same view model instance is returned
     * for as long as the fragment's ViewModelStore lives.
     */
    private val viewModel: ExcursionSearchFormViewModel by lazy {
        val factory = ExcursionSearchFormModule.provideViewModelFactory()
        ViewModelProvider(
            this,
            factory
        )[ExcursionSearchFormViewModel::class.java]
    }

    private val recentlyViewedViewModel: RecentlyViewedExcursionsViewModel by lazy {
        val factory = RecentlyViewedExcursionsModule.getViewModelFactory()
        ViewModelProvider(
            this,
            factory
        )[RecentlyViewedExcursionsViewModel::class.java]
    }

    private val permissionHandler by lazy {
        PermissionHandler(
            SharedPreferencesModule.providePreferenceHelper()
        )
    }

    /**
     * A tap first reports the excursion's title and its adapter position for tracking, then asks
     * the recently viewed view model to open the excursion by its id.
     */
    private val recentlyViewedExcursionsListener =
        object : RecentSearchListenerByModel<RecentlyViewedExcursionUiModel>() {
            override fun onModelClicked(
                model: RecentlyViewedExcursionUiModel,
                position: Int
            ) {
                recentlyViewedViewModel.trackExcursionClick(
                    model.title,
                    position
                )
                recentlyViewedViewModel.openExcursion(
                    model.excursionId
                )
            }
        }

    /**
     * Read once from the arguments; it is null when the fragment has no arguments or the key was
     * never set.
     */
    private val promoCode: String? by lazy {
        arguments?.getString(PROMO_CODE)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the observers are registered, so the static labels are already in place when
        // the first states arrive.
        setupLocalizedText()

        setupClickListeners()

        // Must come before observeRecentlyViewed, because that observer calls
        // recentSearchesAdapter.updateItems.
        setupRecentSearches()

        // Each stream is passed as a supplier; both feed the same dispatchScreenState.
        observeScreenStates {
            viewModel.getSearchFormStates()
        }
        observeScreenStates {
            viewModel.getScreenStates()
        }
        observeRecentlyViewed()

        // The observer is registered before this load is started.
        recentlyViewedViewModel.loadRecentlyViewed()

        requestLocationPermission()

        // Passes the argument's promo code, which may be null, to the view model.
        viewModel.applyPromotion(promoCode)

        setupLayoutTransitions()

    }

    /**
     * getLayoutTransition returns null unless the layout enables layout transitions, so both
     * containers must have them enabled or these calls throw. Turning off parent-hierarchy
     * animation keeps the animated changes inside each container.
     */
    private fun setupLayoutTransitions() {
        binding.rootLayout.layoutTransition.apply {
            setAnimateParentHierarchy(false)
        }
        binding.excursionsFormContainer.layoutTransition.apply {
            setAnimateParentHierarchy(false)
        }
    }

    private fun setupLocalizedText() {
        with(binding) {
            Sydalio.setTextValue(
                whereToLabel,
                stringProvider.getString(
                    R.string.excursions_search_title
                )
            )
            Sydalio.setTextValue(
                whereToHint,
                stringProvider.getString(
                    R.string.excursions_search_subtitle
                )
            )
            Sydalio.setTextValue(
                whenLabel,
                stringProvider.getString(
                    R.string.excursions_date_label
                )
            )
            Sydalio.setTextValue(
                searchButton.primaryButton,
                stringProvider.getString(
                    R.string.excursions_search_cta_text
                )
            )
            Sydalio.setTextValue(
                clearButton.button,
                stringProvider.getString(
                    R.string.excursions_search_clear_search
                )
            )
            Sydalio.setTextValue(
                shortlistExcursionBtn,
                stringProvider.getString(
                    R.string.excursions_shortlist_view
                )
            )
        }
    }

    private fun setupClickListeners() {
        with(binding) {
            whereToBackground.setThrottledClickListener {
                viewModel.trackSearchOption("excursion_where_to")
                viewModel.openDatePicker()
            }
            whenBackground.setThrottledClickListener {
                viewModel.openDestinationSearch()
            }

            // Submits whatever text is currently shown in whereToValue, together with the promo
            // code from the arguments.
            searchButton.primaryButton
                .setThrottledClickListener {
                    viewModel.trackNativeTap("search")
                    viewModel.submitSearch(
                        whereToValue.text.toString(),
                        promoCode
                    )
                }
            clearButton.button
                .setThrottledClickListener {
                    viewModel.trackNativeTap(
                        "clear_search"
                    )
                    // Sends an empty destination to the view model. If it comes back as a WhereTo
                    // state, its blank value makes updateWhereToValue show the hint and hide the
                    // value.
                    viewModel.updateWhereTo("")
                }
            shortlistExcursionBtn.setThrottledClickListener {
                viewModel.closeSearchForm()
            }
        }
    }

    private fun setupRecentSearches() {
        recentSearchesAdapter = RecentSearchesAdapter(
            requireContext(),
            recentlyViewedExcursionsListener
        )
        // The list scrolls horizontally and is not reversed. In the otherOptions lambda, this is
        // the RecyclerView receiver, so GravitySnapHelper(START) snaps items to the list's start
        // edge after a fling.
        binding.recentViewedExcursionsList.initRecyclerView(
            newLayoutManager = {
                LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            },
            newAdapter = {
                recentSearchesAdapter
            },
            otherOptions = {
                GravitySnapHelper(Gravity.START)
                    .attachToRecyclerView(this)
            }
        )
    }

    private fun observeScreenStates(
        liveData: () -> LiveData<List<ExcursionSearchFormViewModel.ScreenState>>
    ) {
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. A null
        // list is ignored, and the states in a list are applied in order, so a later state for the
        // same view overrides an earlier one.
        liveData.invoke().observe(
            viewLifecycleOwner,
            Observer { screenStates ->
                screenStates?.forEach { screenState ->
                    this.dispatchScreenState(screenState)
                }
            }
        )
    }

    private fun dispatchScreenState(
        screenState: ExcursionSearchFormViewModel.ScreenState
    ) {
        when (screenState) {
            is ExcursionSearchFormViewModel.ScreenState.WhereTo -> {
                showWhereToState(screenState)
            }

            is ExcursionSearchFormViewModel.ScreenState.When -> {
                showWhenState(screenState)
            }

            is ExcursionSearchFormViewModel.ScreenState.SearchButton -> {
                // The isVisible flag carried by the SearchButton state controls the clear button's
                // visibility.
                setClearButtonVisible(screenState.isVisible)
            }

            is ExcursionSearchFormViewModel.ScreenState.Loading -> {
                showLoadingState(screenState)
            }
        }
    }

    private fun requestLocationPermission() {
        // Only the already-granted path does anything here: it starts fetchCurrentLocation. The
        // not-granted callback is empty, so without the permission no location is fetched from
        // this call.
        permissionHandler.runIfPermissionGranted(
            fragment = this@ExcursionSearchFormFragment,
            permission = Manifest.permission.ACCESS_COARSE_LOCATION,
            onPermissionAlreadyGranted = viewModel::fetchCurrentLocation,
            onPermissionNotGranted = { /* no required */ }
        )
    }

    private fun showWhereToState(
        screenState: ExcursionSearchFormViewModel.ScreenState.WhereTo
    ) {
        updateWhereToValue(screenState.value)
        // isValidField has three cases. With null, the label keeps its current colour. With true,
        // it gets the brand colour. With false, it turns red and shakes. For example, a WhereTo
        // state with value "" and isValidField false shows the hint and marks the label as an
        // error.
        screenState.isValidField?.let { isValid ->
            if (isValid) {
                showActiveState(binding.whereToLabel)
            } else {
                showErrorState(binding.whereToLabel)
            }
        }
    }

    /**
     * isBlank treats whitespace-only text as empty. A value of "  " shows the hint and hides the
     * value view, yet it is still written into the hidden value view.
     */
    private fun updateWhereToValue(value: String) {
        with(binding) {
            whereToHint
                .showOrHide(value.isBlank())
            whereToValue
                .showOrHide(!value.isBlank())
            Sydalio.setTextValue(whereToValue, value)
        }
    }

    private fun showWhenState(
        screenState: ExcursionSearchFormViewModel.ScreenState.When
    ) {
        Sydalio.setTextValue(binding.whenValue, screenState.value)
    }

    private fun setClearButtonVisible(isVisible: Boolean) {
        binding.clearButton.button
            .toggleVisibility(isVisible)
    }

    private fun showActiveState(view: TextView) {
        view.run {
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.brand_search_colours
                )
            )
        }
    }

    /**
     * Each error state restarts the shared shake animation on the label, so repeated invalid
     * submits shake it again.
     */
    private fun showErrorState(view: TextView) {
        view.run {
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.tui_red
                )
            )
            startAnimation(shakeAnimation)
        }
    }

    private fun showLoadingState(
        loadingUIState: ExcursionSearchFormViewModel.ScreenState.Loading
    ) {
        with(binding) {
            // While loading, the destination icon is swapped for the progress indicator; when
            // loading ends, the icon comes back.
            if (loadingUIState.isLoading) {
                whereToIcon.hide()
                searchNearbyProgress.visibility = View.VISIBLE
                searchNearbyProgress
                    .show()
            } else {
                searchNearbyProgress
                    .hide()
                whereToIcon.show()
            }
        }
    }

    /**
     * Each emission resets the section title. The title and the list are shown only when the list
     * is non-empty. The adapter is updated with every emission, including an empty one.
     */
    private fun observeRecentlyViewed() {
        recentlyViewedViewModel.excursions.observe(
            viewLifecycleOwner,
            { recentlyViewed ->
                with(binding) {
                    Sydalio.setTextValue(
                        recentViewedExcursionsTitle,
                        ResourcesModule.provideStringProvider().getString(
                            R.string.excursions_recently_viewed
                        )
                    )
                    recentViewedExcursionsTitle
                        .toggleVisibility(!recentlyViewed.isEmpty())
                    recentViewedExcursionsList
                        .toggleVisibility(!recentlyViewed.isEmpty())
                    recentSearchesAdapter.updateItems(recentlyViewed)
                }
            }
        )
    }
}
