/*
 * Shows complaint selector fields in a recycler view and passes user input to a
 * ComplaintsSelectorsViewModel, which is built from the reservation code and the parcelable extras
 * in the fragment arguments. The view model drives the screen through three LiveData streams. A
 * transient state toggles loading, scrolls to an error, or shows an empty state. The field models
 * feed the adapter, and pop-up requests appear as yes/no dialogs. Drop-down picks, the action
 * click and back presses go back to the view model together with the adapter's current list, and
 * observers are tied to the view lifecycle.
 */
package com.valraren.tda.components.complaints.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.BaseToolbarFragmentBinding
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.showOrHide
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView
import com.valraren.tda.compkit.ui.dialogs.configs.DialogConfig
import com.valraren.tda.components.complaints.ComplaintsModule
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.complaints.listeners.FieldsInteractorListener
import com.valraren.tda.components.complaints.viewmodels.ComplaintsSelectorsViewModel
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.fields.adapters.FieldsAdapter
import com.valraren.tda.components.fields.adapters.FieldsItemDecoration
import com.valraren.tda.components.fields.models.DropDownFieldItemUIModel
import com.valraren.tda.components.fields.models.DropDownFieldUIModel
import com.valraren.tda.components.navigation.navigation.HandlesBackButton

class ComplaintsSelectorsFragment :
    BaseMVVMFragment(R.layout.base_toolbar_fragment),
    HandlesBackButton {

    /**
     * When the view binding is destroyed, the adapter is detached from the recycler view, because
     * the adapter is a lazy field that lives as long as the fragment.
     */
    private val binding by viewBinding(
        viewBindingFactory = { BaseToolbarFragmentBinding.bind(it) },
        onDestroyBindingCallback = {
            recyclerView?.adapter = null
        }
    )

    /**
     * Read from the arguments on every access, and throws if the key written by newInstance is
     * absent.
     */
    private val extras: ComplaintsFragmentExtras
        get() = arguments?.getParcelable<ComplaintsFragmentExtras>("key_complaints_fragment_extras")
            ?: throw IllegalArgumentException("Missing ComplaintsFragmentExtra")

    /**
     * The adapter refers to listener, which is declared further down. That is fine because lazy
     * initialization only runs after construction, when listener already holds its object.
     */
    private val adapter: FieldsAdapter by lazy {
        FieldsAdapter(listener)
    }

    /**
     * Built on first access and scoped to this fragment. Arguments must already be set, since both
     * factory inputs come from them.
     */
    private val viewModel: ComplaintsSelectorsViewModel by lazy {
        ViewModelProvider(
            this,
            ComplaintsModule
                .createSelectorsViewModelFactory(
                    getReservationCode(),
                    extras
                )
        )[ComplaintsSelectorsViewModel::class.java]
    }

    private val listener = object : FieldsInteractorListener() {
        override fun onDropDownItemSelected(
            model: DropDownFieldUIModel,
            dropDownFieldItemUIModel: DropDownFieldItemUIModel
        ) {
            viewModel.onDropDownItemSelected(model, dropDownFieldItemUIModel)
        }

        override fun onActionClicked() {
            hideKeyboard()
            // The adapter's current list carries the user's selections, so submission uses
            // whatever the fields last showed.
            viewModel.submitSelection(extras, adapter.currentList)
        }
    }

    private val recyclerView: TuiRecyclerView?
        get() = binding.baseRecyclerList

    private val loadingView: View?
        get() = binding.baseProgress

    override fun shouldShowNavigationBar() = false

    /**
     * These behaviors must be registered here. setUpToolbar, hideEmptyState and showEmptyState
     * look them up later by exact class.
     */
    override fun initialize() {
        behaviorManager.addToolbar()
        behaviorManager.addEmptyState()
    }

    override fun onBecomeVisible() {
        viewModel.trackCloseClick()
    }

    private fun hideEmptyState() {
        // The lookup matches the exact class, so a subclass is not found. If no behavior matches,
        // the hide call does nothing.
        val emptyStateBehavior = behaviorManager.behaviors
            .firstOrNull { behavior -> behavior::class == EmptyStateBehavior::class }
            as? EmptyStateBehavior

        emptyStateBehavior?.hide()
    }

    private fun observeViewModel() {
        viewModel.transientUIState.observe(viewLifecycleOwner) {
            // The helper routes each state to exactly one of the error, loading or display-data
            // handlers.
            TransientUIState.onTransientState(
                transientUIState = it,
                onError = ::onError,
                onLoading = ::setLoading,
                onDisplayData = ::onDisplayData
            )
        }

        viewModel.fieldModelsLiveData.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        // Every emission opens a new dialog, with the keyboard closed first so it does not cover
        // the dialog.
        viewModel.popUpScreenUIState.observe(viewLifecycleOwner) {
            hideKeyboard()
            showPopUp(
                title = it.title,
                message = it.message,
                onPositiveClick = it.positiveClickAction
            )
        }
    }

    override fun onBackPressed(): Boolean {
        // The view model decides whether the press is consumed. The toolbar arrow calls this too
        // but ignores the result.
        return viewModel.handleBackPress(extras, adapter.currentList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is configured before observers start, so the behaviors are set up before any
        // state arrives.
        setUpToolbar()
        observeViewModel()
        setUpRecyclerView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpRecyclerView() {

        recyclerView?.initRecyclerView(
            newLayoutManager = { LinearLayoutManager(context) },
            newAdapter = { adapter }
        ) { _ ->
            addItemDecoration(FieldsItemDecoration())
            // Any touch on the list closes the keyboard. Returning false leaves the event
            // unconsumed, so scrolling and item clicks still work.
            setOnTouchListener { _, _ ->
                hideKeyboard()
                false
            }
        }
    }

    private fun setUpToolbar() {

        val behavior = behaviorManager.behaviors
            .firstOrNull { it::class == ToolbarBehavior::class }
            as? ToolbarBehavior

        behavior?.setTitleAndDescription(
            title = stringProvider.getString(R.string.complaints_screen_title_issue_selectors_details),
            resId = R.string.complaints_selectors_header
        )

        behavior?.setNavigation(
            navigationIcon = R.drawable.ic_arrow_back,
            navigationClickListener = { onBackPressed() },
            contentDescriptionString = stringProvider.getString(R.string.complaints_selectors_navigation)
        )
    }

    private fun onDisplayData() {
        hideEmptyState()
        setLoading(false)
    }

    private fun onError(errorState: ErrorState) {
        setLoading(false)
        // A validation error scrolls to the failing field and keeps the list visible. Any other
        // error replaces the screen with a generic empty state that offers a retry.
        when (errorState) {
            is ErrorState.ScrollToErrorAtPosition -> {
                recyclerView?.smoothScrollToPosition(errorState.errorViewPosition)
            }
            else -> {
                showEmptyState()
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        loadingView?.showOrHide(isLoading)
    }

    private fun showEmptyState() {
        (behaviorManager.behaviors
            .firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)
            ?.showEmptyState(
                imageRes = R.drawable.ic_something_went_wrong,
                titleRes = R.string.core_error_unknown_title,
                subtitleRes = R.string.core_error_unknown_body,
                actionRes = R.string.core_error_retry,
                {
                    // Retry hides the empty state first, then asks the view model to load again.
                    // The result comes back through transientUIState.
                    hideEmptyState()
                    viewModel.loadSelectors()
                }
            )
    }

    private fun showPopUp(
        @StringRes title: Int,
        @StringRes message: Int,
        onPositiveClick: () -> Unit
    ) {
        // The positive button records "yes" and then runs the action supplied by the view model.
        // The negative button records "no" and closes the dialog.
        dialogBuilder.apply {
            configure(
                DialogConfig.createFromResources(
                    title,
                    message,
                    R.string.generic_button_yes,
                    R.string.generic_button_no,
                    { _, _ ->
                        viewModel.trackFieldChange("yes")
                        onPositiveClick()
                    },
                    { _, _ ->
                        viewModel.trackFieldChange("no")
                        dismiss()
                    }
                )
            )

            show()

            // Tracked right after the dialog is shown, so it fires once per pop-up, not per button
            // press.
            viewModel.trackApplyClick()
        }
    }

    companion object {
        fun newInstance(
            reservationCode: String?,
            extras: ComplaintsFragmentExtras
        ): ComplaintsSelectorsFragment {
            return ComplaintsSelectorsFragment().apply {
                // The reservation code may be null. The extras key must match the one read by the
                // extras property, or that property throws.
                arguments = Bundle().apply {
                    putString("reservationCode", reservationCode)
                    putParcelable("key_complaints_fragment_extras", extras)
                }
            }
        }
    }
}
