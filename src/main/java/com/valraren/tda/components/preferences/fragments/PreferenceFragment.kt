/*
 * Builds a settings screen from a Preferences model that the view model publishes, and rebuilds it
 * only when PreferenceUtils.hasChanges reports a difference. Each rebuild adds a header, then one
 * group per category, with button rows placed before element rows. A second observer turns UI
 * state into the loading overlay or a full-screen network error whose retry calls loadPreferences.
 * Snackbar messages are posted with a one-second delay on a main-thread handler, and onDestroyView
 * cancels any that are still pending. A divider decoration, added when the view is created, uses a
 * strategy that checks row position and layout contents.
 */
package com.valraren.tda.components.preferences.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceViewHolder
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.analytics.ScreenOpenedEventProvider
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.setStatusBarColor
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.snackbar.TuiSnackBarBuilder
import com.valraren.tda.compkit.ui.snackbar.TuiSnackBarModule
import com.valraren.tda.compkit.ui.snackbar.config.SnackBarConfig
import com.valraren.tda.compkit.ui.views.EmptyStateView
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.preferences.ButtonPreference
import com.valraren.tda.components.preferences.CategoryPreference
import com.valraren.tda.components.preferences.ElementPreference
import com.valraren.tda.components.preferences.HeaderPreference
import com.valraren.tda.components.preferences.PreferenceClickListener
import com.valraren.tda.components.preferences.PreferencesModule
import com.valraren.tda.components.preferences.mappers.objects.ButtonElement
import com.valraren.tda.components.preferences.mappers.objects.Category
import com.valraren.tda.components.preferences.mappers.objects.Element
import com.valraren.tda.components.preferences.mappers.objects.HeaderItem
import com.valraren.tda.components.preferences.mappers.objects.Preferences
import com.valraren.tda.components.preferences.presenters.PreferenceViewModel
import com.valraren.tda.components.preferences.views.PreferenceCategoryItemDecoration
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay
import com.valraren.tda.components.utils.PreferenceUtils
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.databinding.PrefScreenBinding

/**
 * Helper class to populate the main screen with the proper ordered content.
 */
internal class PreferenceFragment : PreferenceFragmentCompat(), PreferenceClickListener {

    /**
     * The trailing block clears the list adapter, and the viewBinding delegate decides when that
     * block runs.
     */
    private val binding: PrefScreenBinding by viewBinding({ PrefScreenBinding.bind(it) }) {
        listView.adapter = null
    }

    /**
     * Created on first use, then reused for every snackbar event.
     */
    private val snackBarBuilder: TuiSnackBarBuilder by lazy { TuiSnackBarModule.provideBuilder() }

    /**
     * Every delayed snackbar post goes through this handler, so onDestroyView can cancel all
     * pending ones with a single call.
     */
    private val snackbarHandler = Handler(Looper.getMainLooper())

    private val stringProvider: StringProvider by lazy { ResourcesModule.provideStringProvider() }

    // Shows a divider for inner category rows and for a button container in the last row
    private val strategy =
        object : PreferenceCategoryItemDecoration.DividerStrategy() {
            // Returns false for a detached view (NO_POSITION) or for an empty adapter; a missing
            // adapter's count goes through intOrZero before the comparison.
            override fun isDividerVisible(view: View, parent: RecyclerView): Boolean {
                val holder = parent.getChildViewHolder(view)
                val position = parent.getChildAdapterPosition(view)

                if(position == RecyclerView.NO_POSITION || (parent.adapter?.itemCount.intOrZero() == 0)) {
                    return false
                }

                // A holder that is not a PreferenceViewHolder yields null here, so both flags are
                // false and no divider is drawn.
                val hasCategoryHeader =
                    (holder as? PreferenceViewHolder)?.findViewById(R.id.category_title) != null
                val hasButtonBelow =
                    (holder as? PreferenceViewHolder)?.findViewById(R.id.main_content_preference_button_container) != null


                // With 5 items, a row holding a category title gets a divider only at positions 1
                // to 3 (1 until 4), never at the first or last row, while a row holding a button
                // container gets one only at position 4.
                return (hasCategoryHeader && position in 1 until parent.adapter?.itemCount.intOrZero().minus(1)) ||
                    (hasButtonBelow && position == parent.adapter?.itemCount.intOrZero().minus(1))
            }
        }

    /**
     * Scoped to this fragment through the factory from PreferencesModule, so the same instance
     * survives configuration changes and is created on first access.
     */
    private val viewModel: PreferenceViewModel by lazy {
        ViewModelProvider(
            this,
            PreferencesModule.createPreferencesViewModelFactory()
        ).get(PreferenceViewModel::class.java)
    }

    /**
     * These getters read through the binding on every access, so they are only usable while the
     * fragment's view exists.
     */
    private val emptyStateView: EmptyStateView
        get() = binding.baseErrorContainer.stateView

    private val loadingOverlay: ContentLoadingProgressWithOverlay
        get() = binding.contentLoadingOverlay

    private val snackBarPosition: CoordinatorLayout
        get() = binding.snackbarPosition

    private val toolbar: Toolbar
        get() = binding.toolbar.toolbar

    /**
     * Returns null when the list is null. Each ButtonPreference gets the category index and its
     * own position in the list, and this fragment is passed in as the click listener.
     */
    private fun createButtonPreferences(
        listButtons: List<ButtonElement>?,
        index: Int,
    ) = listButtons?.mapIndexed { secondIndex, buttonElement ->
        val context = preferenceScreen.context
        val buttonPreference = ButtonPreference(
            context,
            buttonElement,
            this,
            index,
            secondIndex
        )
        configureButtonPreference(buttonPreference, buttonElement)
        buttonPreference
    }

    /**
     * Returns null for a null list. Unlike buttons, no listener is passed to the constructor;
     * clicks are wired in configureElementPreference.
     */
    private fun createElementPreferences(
        listElements: List<Element>?,
        index: Int,
    ) = listElements?.mapIndexed { secondIndex, preferenceItem ->
        val context = preferenceScreen.context
        val itemPreference = ElementPreference(
            context,
            preferenceItem,
            index,
            secondIndex
        )
        configureElementPreference(itemPreference, preferenceItem)
        itemPreference
    }

    /**
     * The header goes straight onto the screen. renderPreferences calls this right after
     * removeAll, so the header is always the first row.
     */
    private fun createHeaderPreference(headerItem: HeaderItem): HeaderPreference {
        val context = preferenceScreen.context
        val headerPreference = HeaderPreference(
            context,
            headerItem,
            this
        )
        configureHeaderPreference(headerPreference, headerItem)
        preferenceScreen.addPreference(headerPreference)
        return headerPreference
    }

    // A category without a title adds its rows straight to the screen
    private fun createCategoryGroup(index: Int, category: Category): PreferenceGroup {
        // A null or blank title returns the screen itself, so those rows sit at top level;
        // otherwise a CategoryPreference is added to the screen and receives the rows.
        return if (category.title.isNullOrBlank()) {
            preferenceScreen
        } else {
            val context = preferenceScreen.context
            val categoryPreference = CategoryPreference(
                context,
                category,
                index
            )
            configureCategoryPreference(categoryPreference, category)
            preferenceScreen.addPreference(categoryPreference)
            categoryPreference
        }
    }

    /**
     * Runs on the UI thread through the activity, so nothing happens if the fragment is detached.
     * It hides the loading overlay before showing the error, and retry asks the view model to load
     * again.
     */
    private fun showNetworkError(networkError: NetworkError) {
        activity?.runOnUiThread {
            handleLoadingState(false)
            emptyStateView.show()
            emptyStateView.showNetworkError(networkError) {
                viewModel.loadPreferences()
            }
        }
    }

    @SuppressLint("PrivateResource")
    private fun addCategory(index: Int, category: Category) {
        // generateSequence with a null-returning next step yields a one-element sequence holding
        // the list, or an empty sequence when the list is null, so a missing list adds nothing.
        // Buttons are added before elements, so they appear above them in the group.
        val categoryGroup = createCategoryGroup(index, category)
        generateSequence(createButtonPreferences(category.buttons, index)) {
            null
        }.flatMap { it }.forEach { categoryGroup.addPreference(it) }

        generateSequence(createElementPreferences(category.items, index)) {
            null
        }.flatMap { it }.forEach { categoryGroup.addPreference(it) }
    }

    /**
     * Only the full-screen retry error shows the error view; every other error state hides it.
     */
    private fun handleErrorState(errorState: ErrorState) {
        if (errorState is ErrorState.FullScreenNetworkErrorWithRetry) {
            showNetworkError(errorState.networkError)
        } else {
            emptyStateView.gone()
        }
    }

    private fun handleLoadingState(showLoading: Boolean) {
        loadingOverlay.setLoadingVisible(showLoading)
    }

    private fun observePreferences() {
        // The third callback of onTransientState hides both the loading overlay and the error
        // view.
        viewModel.getUiState().observe(viewLifecycleOwner){
            TransientUIState.onTransientState(
                it,
                ::handleErrorState,
                ::handleLoadingState,
                {
                    handleLoadingState(false)
                    emptyStateView.gone()
                }
            )
        }

        // Each emission is passed to renderPreferences, which skips it if nothing differs from the
        // current screen.
        viewModel.getPreferences().observe(viewLifecycleOwner) { preferences ->
            renderPreferences(preferences)
        }

        // Each message resource is shown after 1000 ms; if the view is destroyed first,
        // onDestroyView removes the pending post.
        viewModel.getSnackbarEvents().observe(viewLifecycleOwner) { messageRes ->
            snackbarHandler.postDelayed({
                with(snackBarBuilder) {
                    buildSnackBar(
                        SnackBarConfig.createForMarket(
                            requireActivity(),
                            snackBarPosition,
                            stringProvider.getString(messageRes),
                            marketResolver = UtilsModule.createMarketResolver()
                        )
                    )
                    showSnackBar()
                }
            }, 1000)
        }
    }

    private fun renderPreferences(preferences: Preferences) {
        val mainScreen = preferenceScreen
        // When nothing differs, the existing rows are kept untouched; otherwise the whole screen
        // is cleared and rebuilt, with categories indexed from 0 in list order.
        if (PreferenceUtils.hasChanges(mainScreen, preferences)) {
            mainScreen.removeAll()
            createHeaderPreference(preferences.header)

            preferences.categories.forEachIndexed { index, category ->
                addCategory(index, category)
            }
        }
    }

    /**
     * The key is the title, so two buttons with the same title share a key; the full element is
     * stored in extras under a button-specific name.
     */
    private fun configureButtonPreference(buttonPreference: Preference, buttonElement: ButtonElement) {
        buttonPreference.layoutResource = R.layout.preference_button
        buttonPreference.title = buttonElement.title
        buttonPreference.key = buttonElement.title
        buttonPreference.extras.putParcelable("key_preference_button", buttonElement)
    }

    /**
     * Called once per onViewCreated, so each view creation adds one decoration with the divider
     * drawable, two pixel offsets and the shared strategy.
     */
    private fun addDividerDecoration() {
        listView.addItemDecoration(
            PreferenceCategoryItemDecoration(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.preference_category_divider
                ),
                resources.getDimensionPixelOffset(R.dimen.dimen_12),
                resources.getDimensionPixelOffset(R.dimen.dimen_672),
                strategy
            )
        )
    }

    /**
     * Unlike the other configure methods, this sets no key and stores no extras.
     */
    fun configureCategoryPreference(categoryPreference: CategoryPreference, category: Category) {
        categoryPreference.layoutResource = R.layout.preference_category
        categoryPreference.title = category.title
    }

    /**
     * A click first reports the element title to the view model, then routes the target URL
     * through onLinkClick, whose true result marks the click as handled.
     */
    private fun configureElementPreference(itemPreference: Preference, preferenceItem: Element) {
        itemPreference.layoutResource = R.layout.preference_element
        itemPreference.title = preferenceItem.title
        itemPreference.key = preferenceItem.title
        itemPreference.extras.putParcelable("key_preference_element", preferenceItem)
        itemPreference.setOnPreferenceClickListener {
            viewModel.trackPreferenceTap(preferenceItem.title)
            onLinkClick(preferenceItem.targetURL)
        }
    }

    private fun configureHeaderPreference(headerPreference: Preference, headerItem: HeaderItem) {
        headerPreference.layoutResource = R.layout.preferences_header_layout
        headerPreference.title = headerItem.title
        headerPreference.key = headerItem.title
        headerPreference.extras.putParcelable("key_preference_header", headerItem)
    }

    /**
     * Shared by element rows and by ButtonPreference and HeaderPreference, which receive this
     * fragment as their listener; returning true marks the click as handled.
     */
    override fun onLinkClick(linkUrl: String): Boolean {
        viewModel.onLinkClicked(linkUrl)
        return true
    }

    /**
     * Loads the XML screen, then passes it with its resource id to applyTranslation before any
     * rows from the model are rendered.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings_pref)
        Sydalio.applyTranslation(
            this,
            R.xml.settings_pref,
            preferenceScreen
        )
    }

    /**
     * Both tracking calls run on every resume, not only on the first display.
     */
    override fun onResume() {
        super.onResume()
        viewModel.trackScreen()
        ScreenOpenedEventProvider.trackScreenOpened(ScreenName.Settings.value)
    }

    /**
     * Decoration and observers are set up after super, once the list view exists; the observers
     * are tied to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.fitsSystemWindows = false
        toolbar.gone()
        loadingOverlay.setOverlayBackgroundColour(android.R.color.transparent)
        activity?.setStatusBarColor(R.color.status_bar_scrim_translucent_light)
        addDividerDecoration()
        observePreferences()
    }

    override fun onDestroyView() {
        // Cancelling before super keeps a delayed snackbar from running against a view that no
        // longer exists.
        snackbarHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
    companion object {
        /**
         * Returns a fresh fragment with no arguments, because all content comes from the view
         * model.
         */
        fun newInstance(): Fragment {
            return PreferenceFragment()
        }
    }
}
