/*
 * Runs a screen for editing a checklist item's title and description. On view creation it builds
 * the view model from fragment arguments and resource limits, subscribes to its navigation and
 * UI-state streams, configures the toolbar and labels, then asks the view model to load the item.
 * Title edits (watched only between onResume and onPause) and restored state both call
 * updateSaveState, which enables the toolbar save entry only when the view model accepts the
 * input. Subclasses supply onSaveClicked and may extend observeViewModel, setupToolbar and
 * initViewModel. Field text is carried across recreation in the saved-instance bundle.
 */
package com.valraren.tda.components.checklist.fragments.listitems.item.operations

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.FragmentViewBindingDelegate
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.base.navigation.BaseNavigationAction
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.utils.showKeyboard
import com.valraren.tda.components.checklist.modules.ChecklistModule
import com.valraren.tda.components.checklist.navigation.ChecklistItems
import com.valraren.tda.components.checklist.navigation.ChecklistNavigationHandler
import com.valraren.tda.components.checklist.viewmodels.ChecklistItemViewModelFactory
import com.valraren.tda.components.checklist.viewmodels.listitems.ChecklistItemOperationsViewModel
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.databinding.ChecklistCreateUpdateItemFragmentBinding
import app.system.DependencyLocator
import app.util.date.DateUtilsHolder
import io.reactivex.functions.Consumer
import java.util.Locale

abstract class ChecklistItemBaseOperationsFragment : BaseMVVMFragment(R.layout.checklist_create_update_item_fragment),
    TextWatcher {

    private val bindingDelegate: FragmentViewBindingDelegate<ChecklistCreateUpdateItemFragmentBinding> =
        viewBinding(ChecklistCreateUpdateItemFragmentBinding::bind)

    private val binding: ChecklistCreateUpdateItemFragmentBinding by bindingDelegate

    /**
     * Built lazily on first use, so the route, context and purchase builders are only fetched once
     * a navigation action actually needs them.
     */
    val navigationHandler: ChecklistNavigationHandler by lazy {
        ChecklistNavigationHandler(
            RouteModule.provideRouteFactory(),
            ContextProviderModule.provideContext(),
            IabModule.provideIabBuilder(),
            DependencyLocator.logger,
        )
    }

    protected lateinit var viewModel: ChecklistItemOperationsViewModel

    /**
     * A ChecklistItems action closes this screen with navigateBack instead of routing; every other
     * non-null action goes to navigationHandler, and null emissions are ignored.
     */
    open val navigationObserver: Observer<BaseNavigationAction> =
        Observer<BaseNavigationAction> { action ->
            action?.let {
                when (action) {

                    is ChecklistItems -> navigateBack()

                    else -> navigationHandler.handleAction(it)

                }

            }
        }

    /**
     * Sets accessibility descriptions, which differ from the visible label and hint texts set in
     * initializeTexts.
     */
    override fun onAppConfigReady(appConfig: AppConfig) {
        super.onAppConfigReady(appConfig)
        titleLabel.contentDescription = stringProvider.getString(R.string.checklist_item_title_lbl)
        titleInput.contentDescription = stringProvider.getString(R.string.checklist_item_title_input)
        descriptionLabel.contentDescription = stringProvider.getString(R.string.checklist_item_description_lbl)
        descriptionInput.contentDescription = stringProvider.getString(R.string.checklist_item_description_input)
    }

    /**
     * Registers the toolbar and loading behaviors; setLoading, updateSaveState and setupToolbar
     * find them later by exact class and do nothing if they are missing.
     */
    override fun initialize() {
        behaviorManager.addToolbar()
        behaviorManager.addLoading()
    }

    /**
     * Fires for title edits only; the description is read from its field so validation sees both
     * current values.
     */
    override fun afterTextChanged(s: Editable?) {
        updateSaveState(s.toString(), descriptionInput.text.toString())
    }

    /**
     * These accessors go through the view binding, so they are only usable while the fragment's
     * view exists.
     */
    protected val descriptionInput: EditText
        get() = binding.descriptionInput

    protected val descriptionLabel: TextView
        get() = binding.descriptionLabel

    protected val fieldsGroup: Group
        get() = binding.fieldsGroup

    protected val titleInput: EditText
        get() = binding.nameInput

    protected val titleLabel: TextView
        get() = binding.nameLabel

    /**
     * The display-data state hides the spinner and reveals the input fields together.
     */
    private fun handleDisplayDataState(){
        setLoading(false)
        fieldsGroup.show()
    }

    /**
     * The class comparison is exact, so a subclass of LoadingBehavior would not be matched.
     */
    private fun setLoading(enabled: Boolean){
        behaviorManager.behaviors.find { behavior ->
            behavior::class == LoadingBehavior::class
        }?.let { behavior ->
            (behavior as? LoadingBehavior)?.setLoading(enabled)
        }
    }

    /**
     * Routes the view model's UI state: a loading state passes its flag to setLoading, and a
     * display-data state reveals the fields.
     */
    private fun handleTransientState(transientUIState: TransientUIState) {
        TransientUIState.onTransientState(
            transientUIState = transientUIState,
            onLoading = { setLoading(it) },
            onDisplayData = ::handleDisplayDataState
        )
    }

    protected abstract fun onSaveClicked()

    /**
     * The close icon asks the view model which action to take and sends it straight to
     * navigationHandler, bypassing navigationObserver.
     */
    private fun navigateAfterClose() {
        navigationHandler.handleAction(viewModel.createNavigationAction())
    }

    protected fun initializeTexts(){
        Sydalio.setText(titleLabel, stringProvider.getString(R.string.travel_checklist_create_item_title))
        Sydalio.setText(descriptionLabel, stringProvider.getString(R.string.travel_checklist_create_item_description))
        Sydalio.setHint(descriptionInput, stringProvider.getString(R.string.travel_checklist_create_item_description_placeholder))
        Sydalio.setHint(titleInput, stringProvider.getString(R.string.travel_checklist_create_item_title_placeholder))
        // Turning off horizontal scrolling with maxLines 2 lets a long title wrap onto a second
        // line instead of scrolling sideways.
        titleInput.apply {
            setHorizontallyScrolling(false)
            maxLines = 2
        }

    }

    @SuppressLint("FragmentLiveDataObserve")
    protected open fun observeViewModel() {
        // Navigation is observed with the fragment as owner, which the suppression allows, while
        // UI state follows the view lifecycle.
        viewModel.getNavigation().observe(this, navigationObserver)
        viewModel.getUiState().observe(
            viewLifecycleOwner,
            { uiState ->
                handleTransientState(uiState)
            }
        )
    }

    override fun onPause() {
        super.onPause()
        // Paired with the add in onResume so exactly one watcher is attached while the screen is
        // in the foreground.
        titleInput.removeTextChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        titleInput.addTextChangedListener(this)
        titleInput.requestFocus()
        titleInput.showKeyboard()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When the view is gone (for example on the back stack), the binding cannot be read, so no
        // text is saved.
        if (view == null) return
        outState.putString(CHECKLIST_ITEM_TITLE_KEY, titleInput.text.toString())
        outState.putString(CHECKLIST_ITEM_DESCRIPTION_KEY, descriptionInput.text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViewModel must run first because observeViewModel and setupToolbar read viewModel;
        // loading comes last so observers are attached before any state arrives.
        initViewModel()
        observeViewModel()
        setupToolbar()
        initializeTexts()

        viewModel.loadChecklistItem()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Restored text only fills fields that are still empty, so existing content is kept; a
        // null bundle leaves an empty string.
        if (titleInput.text.toString().isEmpty()) {
            Sydalio.setText(titleInput, savedInstanceState?.getString(CHECKLIST_ITEM_TITLE_KEY) ?: "")
        }

        if (descriptionInput.text.toString().isEmpty()) {
            Sydalio.setText(descriptionInput, savedInstanceState?.getString(CHECKLIST_ITEM_DESCRIPTION_KEY) ?: "")
        }

        // Recomputes the save state because restored text does not pass through the title watcher.
        updateSaveState(titleInput.text.toString(), descriptionInput.text.toString())
    }

    /**
     * Example: with a title "Passport" and an empty description, the save entry is enabled only if
     * viewModel.isValidInput("Passport", "") returns true; without a ToolbarBehavior nothing
     * changes.
     */
    protected fun updateSaveState(title: String, description: String) {
        behaviorManager.behaviors.find { behavior ->
            behavior::class == ToolbarBehavior::class
        }?.let { behavior ->
            (behavior as? ToolbarBehavior)?.setMenuItemEnabled(
                R.id.save_checklist_item,
                viewModel.isValidInput(title, description)
            )
        }
    }

    protected open fun setupToolbar() {
        behaviorManager.behaviors.find { behavior ->
            behavior::class == ToolbarBehavior::class
        }?.let { behavior ->
            (behavior as? ToolbarBehavior)?.apply {
                // The title is resolved by translating the key the view model supplies.
                setTitle(stringProvider.getTranslation(viewModel.getTitle()))
                setMenu(R.menu.checklist_item_page_menu)

                // The save entry shows an upper-cased label in the default locale, has its own
                // content description, and calls the subclass's onSaveClicked when tapped.
                setMenuEntry(
                    R.id.save_checklist_item,
                    stringProvider.getString(com.valraren.tda.compkit.R.string.Action_label_save).uppercase(Locale.getDefault()),
                    stringProvider.getString(R.string.checklist_item_save),
                    Consumer {
                        onSaveClicked()
                    }
                )

                setNavigation(R.drawable.ic_cross_24dp, { navigateAfterClose() }, stringProvider.getString(R.string.checklist_item_close))
            }
        }
    }

    protected open fun initViewModel(){
        // A missing argument reads as -1, for example newInstance(42) gives checklistId 42 and
        // checklistItemId -1; if both are -1, require throws IllegalArgumentException.
        val checklistId = arguments?.getLong("CHECKLIST_ID", -1) ?: -1
        val checklistItemId = arguments?.getLong("CHECKLIST_ITEM_ID", -1) ?: -1
        require(checklistId != -1L || checklistItemId != -1L) { "Either a checklist id or a checklist item id must be provided in order to proceed" }
        // Length limits come from integer resources and are handed to the factory together with
        // the ids.
        val minLength = resources.getInteger(R.integer.checklist_create_min_length)
        val maxTitleLength = resources.getInteger(R.integer.checklist_create_item_title_max_length)
        val maxDescriptionLength = resources.getInteger(R.integer.checklist_create_item_description_max_length)
        val viewModelFactory = ChecklistItemViewModelFactory(
            ChecklistModule.createItemRepository(),
            DateUtilsHolder.default,
            checklistId,
            checklistItemId,
            minLength,
            maxTitleLength,
            maxDescriptionLength,
            ResourcesModule.provideStringProvider(),
            ChecklistModule.createItemsAnalytics(),
            SchedulerModule.provideSchedulerProvider(),
        )

        // Scoped to this fragment, so the same view model instance is returned after a
        // configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(ChecklistItemOperationsViewModel::class.java)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //no-op
    }

    companion object {
        /**
         * Bundle keys for the title and description text saved in onSaveInstanceState.
         */
        internal const val CHECKLIST_ITEM_TITLE_KEY = "CHECKLIST_ITEM_TITLE"
        private const val CHECKLIST_ITEM_DESCRIPTION_KEY = "CHECKLIST_ITEM_DESCRIPTION"
    }

}
