/*
 * Shows a hotel check-in form as a list of field models in a RecyclerView, inside a dialog
 * fragment whose view model is built from three ids read from the fragment arguments. When the
 * user edits a field, the adapter calls the interaction listener, which hands the view model the
 * changed model together with the adapter's current list. The view model sends back two kinds of
 * LiveData: form state, which carries the list and the call to action, and transient state, which
 * carries loading, errors and dismissal. Toolbar, loading and empty-state behaviors are registered
 * in setupDialogContent and later found by exact class, so each lookup does nothing if that
 * behavior was never added.
 */
package com.valraren.tda.components.hotel.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMDialogFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.views.config.AlertBannerViewConfig
import com.valraren.tda.components.complaints.listeners.FieldsInteractorListener
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.fields.adapters.FieldsAdapter
import com.valraren.tda.components.fields.models.CheckBoxFieldUIModel
import com.valraren.tda.components.fields.models.DropDownFieldItemUIModel
import com.valraren.tda.components.fields.models.DropDownFieldUIModel
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.components.hotel.HotelCheckInModule
import com.valraren.tda.components.hotel.adapter.decoration.HotelCheckInFormDecoration
import com.valraren.tda.components.hotel.viewmodel.HotelCheckInFormViewModel
import com.valraren.tda.data.models.generic.RichCallToAction

class HotelCheckInFormFragment : BaseMVVMDialogFragment() {

    /**
     * The binding is created with ViewBinder, and ViewUnbinder is passed as the teardown action
     * for it.
     */
    private val binding by viewBinding(ViewBinder, { ViewUnbinder(it) })

    /**
     * Lazy, so the ids are read from the arguments only on first use; any of them may be null and
     * is passed to the factory as is.
     */
    private val viewModel: HotelCheckInFormViewModel by lazy {
       ViewModelProvider(
           this,
           HotelCheckInModule.createFormViewModelFactory(this, paxId, cmdId, bookingId)
       ).get(
           HotelCheckInFormViewModel::class.java
       )
    }

    /**
     * Checkbox and text edits send the changed model plus the whole current list, a dropdown
     * selection only asks for a refresh of the list without the chosen item, and action clicks are
     * ignored.
     */
    private val interactionListener = object : FieldsInteractorListener() {
        override fun onCheckBoxChanged(model: CheckBoxFieldUIModel) {
            viewModel.updateFields(model, adapter.currentList)
        }
        override fun onDropDownItemSelected(model: DropDownFieldUIModel, itemModel: DropDownFieldItemUIModel) {
            viewModel.refreshFields(adapter.currentList)
        }
        override fun onTextInputChanged(model: TextInputFieldUIModel) {
            viewModel.updateFields(model, adapter.currentList)
        }
        override fun onActionClicked() {}
    }

    /**
     * The interaction listener is declared above this property, so it is already initialized when
     * this lazy block first runs.
     */
    private val adapter: FieldsAdapter by lazy { FieldsAdapter(interactionListener) }
    /**
     * Lazy because requireContext throws while the fragment is not attached to a context.
     */
    private val decoration: HotelCheckInFormDecoration by lazy {
        HotelCheckInFormDecoration(requireContext())
    }

    /**
     * These are null if the arguments are missing or if the key was never set.
     */
    private val paxId: String? by lazy { arguments?.getString("bundle_pax_id") }
    private val cmdId: String? by lazy { arguments?.getString("bundle_cmd_id") }
    private val bookingId: String? by lazy { arguments?.getString("bundle_booking_id") }

    companion object {
        /**
         * The keys written here must match the ones read by the paxId, cmdId and bookingId
         * properties.
         */
        fun newInstance(paxId: String, cmdId: String, bookingId: String) =
            HotelCheckInFormFragment().apply {
                arguments = Bundle().apply {
                    putString("bundle_pax_id", paxId)
                    putString("bundle_cmd_id", cmdId)
                    putString("bundle_booking_id", bookingId)
                }
            }
    }

    override fun setupDialogContent() {
        with(behaviorManager) {
            addToolbar()
            addLoading()
            addEmptyState()
        }
    }

    override fun onFragmentVisible() {
        viewModel.trackView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.hotel_check_in_form_fragment, container, false)

    override fun onStop() {
        // Validation runs with false as its second argument, while the CTA click uses the default,
        // and it runs before the base class stops.
        viewModel.validateFields(adapter.currentList, false)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Only loading, error and dismiss states are handled; any other state is ignored.
        viewModel.transientUiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is TransientUIState.LoadingUIState ->
                    (behaviorManager.behaviors
                        .firstOrNull {
                            // The check compares exact classes, so a subclass of LoadingBehavior
                            // would not match and loading would not be shown.
                            it::class == LoadingBehavior::class
                        } as? LoadingBehavior)
                        ?.setLoading(state.isLoading)
                is TransientUIState.ErrorUIState -> {
                    handleError(state.errorState)
                }
                is TransientUIState.DismissUiState -> {
                    dismiss()
                }
                else -> Unit
            }
        }
        // Each form state replaces the list and rebinds the CTA; a null cta hides the button and
        // the separator.
        viewModel.formUiState.observe(viewLifecycleOwner) { model ->
            adapter.submitList(model.listModels)
            bindCta(model.cta)
        }
    }

    private fun setupRecyclerView() {
        binding.baseRecyclerList.initRecyclerView(
            { LinearLayoutManager(context) },
            { adapter },
            { _ ->
                addItemDecoration(decoration)
            },
        )
    }

    private fun setupToolbar() {
        (behaviorManager.behaviors
            .firstOrNull {
                it::class == ToolbarBehavior::class
            } as? ToolbarBehavior)
            ?.apply {
                setTitle(stringProvider.getString(R.string.hotel_checkin_form_pagename))
                setNavigation(R.drawable.ic_close_white, View.OnClickListener {
                    // The keyboard is hidden before the dialog is dismissed.
                    hideKeyboard()
                    dismiss()
                })
            }
    }

    @Suppress("SARC_SUPPRESS_COMPLEX_METHOD")
    private fun handleError(errorState: ErrorState) {
        when (errorState) {
            is ErrorState.EmptyState,
            is ErrorState.GeneralError,
            -> {
                // For an empty or general error, the banner is hidden, the generic error empty
                // state is shown, and the CTA is hidden by calling bindCta with no argument.
                binding.alertBannerView.gone()
                (behaviorManager.behaviors
                    .firstOrNull {
                        it::class == EmptyStateBehavior::class
                    } as? EmptyStateBehavior)
                    ?.showEmptyState(
                        imageRes = R.drawable.ic_something_went_wrong,
                        titleRes = R.string.core_error_unknown_title,
                        subtitleRes = R.string.core_error_unknown_body,
                        actionRes = R.string.core_error_retry
                    )
                bindCta()
            }
            is ErrorState.ScrollToErrorAtPosition -> {
                binding.alertBannerView.gone()
                // The view model supplies the adapter position of the failing field, and the list
                // scrolls to it.
                binding.baseRecyclerList.scrollToPosition(errorState.errorViewPosition)
                bindCta()
            }
            is ErrorState.HotelCheckInError.SaveChangesError -> {
                // The banner texts come from string resources in the error, and its action button
                // only hides the banner; the CTA is left as it is.
                binding.alertBannerView.apply {
                    applyConfig(
                        AlertBannerViewConfig.create(
                            titleText = stringProvider.getString(errorState.title),
                            messageText = stringProvider.getString(errorState.description),
                            actionButtonText = stringProvider.getString(errorState.dismissButtonText),
                            actionTextClickAction = { gone() }
                        )
                    )
                }
            }
            else -> Unit
        }
    }

    @Suppress("SARC_SUPPRESS_COMPLEX_METHOD")
    private fun bindCta(cta: RichCallToAction? = null) {
        // A non-null cta sets both the click listener, which validates the current list, and the
        // title. For example, bindCta() hides the button but keeps the listener set by an earlier
        // call.
        cta?.let {
            binding.confirmationCta.primaryButton.setThrottledClickListener {
                viewModel.validateFields(adapter.currentList)
            }
            // The title is passed as null when cta.layout is null.
            Sydalio.setTextValue(binding.confirmationCta.primaryButton, cta.layout?.title)
        }
        binding.confirmationCta.primaryButton.toggleVisibility(cta != null)
        binding.separator.toggleVisibility(cta != null)
    }
}
