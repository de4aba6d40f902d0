/*
 * Lists a reservation's documents with sticky headers and lets the user download one after storage
 * permission is granted. The view model loads the list whenever the fragment becomes visible. Its
 * LiveData streams drive the progress indicator, a download overlay, the list, the empty and error
 * states, and a prompt to load train documents. A tap stores the chosen document before
 * permissions are requested, because the permission-result callback downloads that stored
 * document. Toolbar and empty-state behaviors are registered in initialize and later looked up by
 * exact class.
 */
package com.valraren.tda.components.documents.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.permissions.PermissionHandler
import com.valraren.tda.compkit.ui.dialogs.configs.DialogConfig
import com.valraren.tda.compkit.ui.itemdecoration.StickyHeaderItemDecoration
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.documents.adapter.DocumentsAdapter
import com.valraren.tda.components.documents.adapter.viewholders.DocumentViewHolder
import com.valraren.tda.components.documents.uimodels.DocumentModel
import com.valraren.tda.components.documents.viewmodels.DocumentsViewModel
import com.valraren.tda.components.documents.viewmodels.DocumentsViewModelFactory
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.data.storage.cache.SharedPreferencesModule
import com.valraren.tda.databinding.DocumentsFragmentBinding

class DocumentsFragment : BaseMVVMFragment(R.layout.documents_fragment) {

    private val binding: DocumentsFragmentBinding by viewBinding(DocumentsFragmentBinding::bind)

    /**
     * Lazy, so the factory reads the reservation code only on first access, and this view model
     * keeps that code for the fragment's lifetime.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, DocumentsViewModelFactory(getReservationCode()))[DocumentsViewModel::class.java]
    }

    private val permissionHandler: PermissionHandler by lazy {
        PermissionHandler(SharedPreferencesModule.providePreferenceHelper())
    }

    /**
     * Assigned only in onDocumentClicked; handlePermissionGranted reads it, so a tap must come
     * before a grant result is handled.
     */
    private lateinit var documentModel: DocumentModel

    private val listener: DocumentViewHolder.DocumentsInteractionListener = object : DocumentViewHolder.DocumentsInteractionListener() {
        override fun onDocumentClicked(model: DocumentModel) {
            // Stored first because the grant reported later through onRequestPermissionsResult
            // carries no document, only permission data.
            this@DocumentsFragment.documentModel = model
            permissionHandler.requestFragmentPermissions(
                fragment = this@DocumentsFragment,
                permissions = PermissionHandler.StoragePermissions,
            ) {
                // When the handler runs this action, the download starts directly; a grant
                // reported through onRequestPermissionsResult reaches the same download via
                // handlePermissionGranted.
                viewModel.downloadDocumentModel(model)
            }
        }
    }

    private val adapter: DocumentsAdapter by lazy {
        // Calls requireContext, so it must not be first touched before the fragment is attached.
        DocumentsAdapter(requireContext(), listener)
    }

    companion object {

        /**
         * Stores the code under the "reservationCode" key; a null code is stored as is.
         */
        fun newInstance(reservationCode: String?): DocumentsFragment {
            return DocumentsFragment().apply {
                arguments = Bundle().apply {
                    putString("reservationCode", reservationCode)
                }
            }
        }
    }

    /**
     * Every behavior lookup in this class depends on these registrations; if one is missing, the
     * lookup returns null and the call is skipped.
     */
    override fun initialize() {
        with(behaviorManager) {
            addToolbar()
            addEmptyState()
            addLoading()
        }
    }

    override fun onBecomeVisible() {
        // Reloads on every visibility change, not only on first display.
        viewModel.loadDocuments()
    }

    private fun renderUiModels(uiModels: List<BaseViewModel>) {
        // Makes the list visible, then replaces the adapter's items with the given models.
        binding.baseRecyclerList.show()
        adapter.updateItems(uiModels)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The storage permission set is the one to check. The spread copies the varargs array into
        // an Array<String>. The three callbacks handle a full grant, a denial with
        // never-ask-again, and the rationale check.
        permissionHandler.handleRequestResult(
            data =
                PermissionHandler.PermissionsData(
                    requestCode = requestCode,
                    permissionsToCheck = PermissionHandler.StoragePermissions,
                    permissions = arrayOf(*permissions),
                    grantResults = grantResults,
                ),
            handleAllPermissionsGranted = ::handlePermissionGranted,
            handleAllPermissionsDeniedWithNeverAskAgain = ::handlePermissionsDeniedWithNeverAskAgain,
            shouldShowRequestPermissionRationale = ::shouldShowRequestPermissionRationale,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        observeViewModel()
        setupRecyclerView()
    }

    private fun handlePermissionGranted() = viewModel.downloadDocumentModel(documentModel)

    /**
     * Forwards the denied permissions to the handler with an action that shows the dialog offering
     * the app settings screen.
     */
    private fun handlePermissionsDeniedWithNeverAskAgain(permissions: Array<String>) =
        permissionHandler.runIfAllPermissionsGranted(
            permissions = permissions,
            action = { showOptedOutDialog() },
        )

    private fun hideEmptyState() {
        // Behaviors are matched by their exact class, not by subtype
        (behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)?.hideEmptyState()
    }

    private fun onError(errorState: ErrorState) {
        // Only these three error kinds change the screen; any other ErrorState is ignored.
        when (errorState) {
            is ErrorState.EmptyState -> showEmptyState()
            is ErrorState.FullScreenNetworkErrorWithRetry -> showNetworkErrorWithRetry()
            is ErrorState.TransientError -> showTransientError(errorState.errorMessage)
            else -> Unit
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        // The adapter lambda always returns DocumentsAdapter, so the cast for the sticky header
        // decoration cannot fail here.
        binding.baseRecyclerList.configure({ adapter }, layoutManager) { configured, configuredAdapter ->
            configured.addItemDecoration(
                StickyHeaderItemDecoration(
                    binding.baseRecyclerList,
                    configuredAdapter as DocumentsAdapter
                )
            )
        }
    }

    private fun observeViewModel() {
        // Each emission is passed to TransientUIState.onTransientState, with onError as the error
        // handler.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            TransientUIState.onTransientState(state, ::onError)
        }

        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            // The progress indicator follows the loading flag.
            binding.baseProgress.toggleVisibility(it)
        }

        viewModel.downloadingLiveData.observe(viewLifecycleOwner) {
            // The overlay follows the download flag, so it is shown while a document downloads.
            binding.overlay.toggleVisibility(it)
        }

        // The empty state is hidden first so that an earlier empty or error screen does not stay
        // over the new list.
        viewModel.documents.observe(viewLifecycleOwner) { uiModels ->
            hideEmptyState()
            renderUiModels(uiModels)
        }

        // Only true opens the dialog; false leaves any open dialog alone.
        viewModel.bookingIdentifierRequiredLiveData.observe(viewLifecycleOwner) { show ->
            if (show) {
                showDownloadDialog()
            }
        }
    }

    private fun setupToolbar() {
        (behaviorManager.behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.apply {
            // The back arrow in the toolbar calls navigateBack.
            setTitle(stringProvider.getString(R.string.documents_title))
            setNavigation(
                R.drawable.ic_arrow_back, { navigateBack() }
            )
        }
    }

    /**
     * Confirming asks the view model to load train documents, and rejecting only dismisses the
     * dialog.
     */
    private fun showDownloadDialog() =
        dialogBuilder.apply {
            configure(
                config = DialogConfig
                    .createFromResources(
                        message = R.string.document_trainTickets_download_label,
                        positiveButton = R.string.document_trainTickets_download_confirmation,
                        negativeButton = R.string.document_trainTickets_download_reject,
                        positiveClickAction = { _, _ -> viewModel.loadTrainDocuments() },
                        negativeClickAction = { _, _ -> dismiss() },
                    )
            )
        }.show()

    /**
     * Shows the no-documents icon and texts without an action button.
     */
    private fun showEmptyState() {
        (behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)?.setResourceState(
            iconResource = R.drawable.ic_no_documents,
            titleText = R.string.documents_no_documents,
            subTitleText = R.string.documents_no_documents_message
        )
    }

    /**
     * The retry button calls loadDocuments, the same call made when the fragment becomes visible.
     */
    private fun showNetworkErrorWithRetry() {
        (behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)?.setResourceState(
            iconResource = R.drawable.ic_something_went_wrong,
            titleText = R.string.core_error_unknown_title,
            subTitleText = R.string.core_error_unknown_body,
            actionButton = R.string.core_error_retry,
            actionButtonClickAction = { viewModel.loadDocuments() },
        )
    }

    private fun showOptedOutDialog() {
        dialogBuilder.apply {
            configure(
                config = DialogConfig.createFromResources(
                    title = R.string.excursions_download_opted_out_title,
                    message = R.string.excursions_download_opted_out_subtitle,
                    positiveButton = R.string.excursions_opted_out_yes,
                    negativeButton = R.string.excursions_opted_out_no,
                    positiveClickAction = { _, _ ->
                        libraryWrapper.openAppSettings(requireActivity(), requireActivity().packageName)
                    },
                    negativeClickAction = { _, _ -> dismiss() }
                )
            )
        }.show()
    }

    private fun showTransientError(error: Int) {
        // Resolves the string resource id from ErrorState.TransientError and shows it in a snack
        // bar.
        showSnackBar(stringProvider.getString(error), duration = 0)
    }

}
