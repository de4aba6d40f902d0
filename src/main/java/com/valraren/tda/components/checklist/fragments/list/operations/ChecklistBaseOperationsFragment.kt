/*
 * Base screen for naming a checklist. It builds the operations view model, enables the save menu
 * item only while the typed name passes the view model's check, and keeps the typed name across
 * state recreation. onViewCreated runs initViewModel, then setupToolbar, then observeViewModel, so
 * each subclass's toolbar and observer code can already use operationsViewModel. The text watcher
 * is attached only between onResume and onPause, so onViewStateRestored refreshes the save item
 * itself. Subclasses supply the checklist id through getChecklistId, which the factory receives.
 */
package com.valraren.tda.components.checklist.fragments.list.operations

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.system.DependencyLocator
import app.util.date.DateUtilsHolder
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.utils.showKeyboard
import com.valraren.tda.components.checklist.modules.ChecklistModule
import com.valraren.tda.components.checklist.navigation.ChecklistNavigationHandler
import com.valraren.tda.components.checklist.viewmodels.ChecklistCreateViewModelFactory
import com.valraren.tda.components.checklist.viewmodels.list.ChecklistOperationsViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.databinding.CreateChecklistFragmentBinding

abstract class ChecklistBaseOperationsFragment :
    BaseMVVMFragment(R.layout.create_checklist_fragment),
    TextWatcher {

    /**
     * Assigned in initViewModel from onViewCreated, so any member that reads it before the view is
     * created throws UninitializedPropertyAccessException.
     */
    internal lateinit var operationsViewModel: ChecklistOperationsViewModel

    val binding by viewBinding(CreateChecklistFragmentBinding::bind)

    /**
     * Built lazily, so the module lookups run only when a subclass first routes an action through
     * it.
     */
    val navigationHandler by lazy {
        ChecklistNavigationHandler(
            routeFactory = RouteModule.provideRouteFactory(),
            contextProvider = ContextProviderModule.provideContext(),
            iabBuilder = IabModule.provideIabBuilder(),
            logUtils = DependencyLocator.getLogUtils()
        )
    }

    /**
     * Returned by getChecklistId for screens that target no existing checklist.
     */
    private val defaultChecklistId = -1L

    override fun onAppConfigReady(config: AppConfig) {
        super.onAppConfigReady(config)
        binding.etChecklistName.contentDescription =
            stringProvider.getString(R.string.checklist_create_input_field)
    }

    override fun initialize() {
        behaviorManager.initializeBehaviors()
    }

    override fun afterTextChanged(s: Editable?) {
        updateSaveButton()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onBecomeVisible() {
        operationsViewModel.onCreateChecklistClicked()
    }

    fun setChecklistName(value: String) = Unit

    /**
     * Enable/disable save button based on whether or not input is valid
     */
    internal fun updateSaveButton() {
        // The toolbar behavior is matched by its exact class, so a subclass of ToolbarBehavior
        // would not be found. When no behavior matches, the receiver is null and the menu item is
        // left as it was.
        with(behaviorManager.behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior) {
            this?.setMenuItemEnabled(
                R.id.save_checklist,
                operationsViewModel.isNameValid(this@ChecklistBaseOperationsFragment.binding.etChecklistName.text.toString())
            )
        }
    }

    open fun getChecklistId() = defaultChecklistId

    internal abstract fun setupToolbar()

    internal abstract fun observeViewModel()

    open fun initViewModel() {
        // The bounds come from integer resources and are handed to the factory along with
        // getChecklistId(), which subclasses override.
        val minLength = resources.getInteger(R.integer.checklist_create_min_length)
        val maxLength = resources.getInteger(R.integer.checklist_create_max_length)

        val factory = ChecklistCreateViewModelFactory(
            SchedulerModule.provideSchedulerProvider(),
            ChecklistModule.createRepository(),
            BookingProviderModule.provideBookingProvider(),
            minLength,
            maxLength,
            ChecklistModule.createAnalytics(),
            DateUtilsHolder.getDefault(),
            getChecklistId()
        )

        // The provider is scoped to this fragment, so later calls for the same fragment reuse the
        // existing view model, and the factory, including its id and bounds, only matters when
        // none exists yet.
        operationsViewModel = ViewModelProvider(
            this,
            factory
        ).get(ChecklistOperationsViewModel::class.java)
    }

    override fun onPause() {
        super.onPause()

        // Detaching here stops text changes while the fragment is paused from toggling the save
        // item.
        binding.etChecklistName.removeTextChangedListener(this)
    }

    override fun onResume() {
        super.onResume()

        // Each time the fragment resumes, the field takes focus and the keyboard opens before the
        // watcher is reattached.
        with(binding.etChecklistName) {
            requestFocus()
            showKeyboard()

            addTextChangedListener(this@ChecklistBaseOperationsFragment)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(
            CHECKLIST_NAME_STATE,
            binding.etChecklistName.text.toString()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        setupToolbar()
        observeViewModel()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // The saved name is applied only when the field is still empty, so text the view restored
        // itself takes priority. A missing key yields null and leaves the field untouched.
        if (binding.etChecklistName.text.toString()
            .isEmpty() && savedInstanceState != null
        ) {
            val name: String? = savedInstanceState.getString(CHECKLIST_NAME_STATE)
            if (name != null) Sydalio.setTextValue(binding.etChecklistName, name)
        }
        // This runs whether or not a name was restored, because the watcher is not attached until
        // onResume.
        updateSaveButton()
    }

    companion object {

        private const val CHECKLIST_NAME_STATE = "checklist_name"
    }
}
