/*
 * Shows a reservation's important messages in a dialog and reports opens and closes through
 * ImportantMessagesViewModel. newInstance stores the reservation code in the arguments, and the
 * view model reads it when first created. After the view is created, the toolbar and list are set
 * up, then the view model's messages and UI state are observed. Loading and empty-state feedback
 * go through behaviors added in setupDialogContent. A message click raises a flag that onDismiss
 * checks, so a dismiss caused by a click is not also tracked as a close-all.
 */
package com.valraren.tda.components.messages.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMDialogFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.ui.views.config.ColorConfig
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.messages.MessagesModule
import com.valraren.tda.components.messages.adapter.ImportantMessagesAdapter
import com.valraren.tda.components.messages.uimodels.TdaChatMessageUiModel
import com.valraren.tda.components.messages.viewmodels.ImportantMessagesViewModel
import com.valraren.tda.databinding.ImportantMessagesFragmentBinding

class ImportantMessagesFragment : BaseMVVMDialogFragment() {

    /**
     * The second lambda clears the list's adapter when the binding is torn down.
     */
    private val binding: ImportantMessagesFragmentBinding by viewBinding(
        { ImportantMessagesFragmentBinding.bind(it) },
        { binding.recyclerView.adapter = null }
    )

    /**
     * Null when no arguments are set or the key is absent; read only once.
     */
    private val reservationCodeLazy by lazy {
        arguments?.getString("reservationCode")
    }

    /**
     * Built on first access with the reservation code from the arguments, which must already be
     * set by then.
     */
    val viewModel : ImportantMessagesViewModel by lazy {
        ViewModelProvider(
            this,
            MessagesModule.createImportantMessagesViewModelFactory(reservationCode)
        ).get(ImportantMessagesViewModel::class.java)
    }

    /**
     * requireContext() throws if the fragment is not attached, so the adapter must be first
     * touched after attach; clicks are routed to onMessageClicked.
     */
    private val adapterLazy by lazy {
        ImportantMessagesAdapter(requireContext(), ::onMessageClicked)
    }
    val adapter: ImportantMessagesAdapter
        get() = adapterLazy

    private val reservationCode: String?
        get() = reservationCodeLazy

    /**
     * Kept only in memory, not in the arguments; if it is null, a click still tracks and dismisses
     * but notifies no one.
     */
    private var messageClickListener: ((TdaChatMessageUiModel) -> Unit)? = null

    /**
     * Tells onDismiss whether the current dismiss came from a message click; reset after each
     * dismiss.
     */
    private var dismissedByMessageClick = false

    override fun setupDialogContent() {
        behaviorManager.addToolbar()
        behaviorManager.addLoading()
        behaviorManager.addEmptyState()
    }

    override fun onFragmentVisible() {
        viewModel.trackImportantMessages()
    }

    companion object {
        /**
         * A null code is stored as a null value under the key, so the fragment still builds its
         * view model, just with no code.
         */
        fun newInstance(reservationCode: String?): ImportantMessagesFragment {
            return ImportantMessagesFragment().apply {
                arguments = bundleOf(
                    "reservationCode" to reservationCode
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.important_messages_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed even
        // if the fragment survives.
        viewModel.messages.observe(viewLifecycleOwner) { messages ->
            adapter.updateMessages(messages)
        }

        // Only error and loading states change the screen; every other state is ignored.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is TransientUIState.ErrorUIState -> handleError(state.errorState)
                is TransientUIState.LoadingUIState -> showLoading(state.isLoading)
                else -> Unit

            }

        }
    }

    // Behaviors are looked up by their exact class, not by subtype.
    private fun showLoading(shouldShow: Boolean) {
        (behaviorManager.getBehaviors().firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)?.let {
            // Does nothing when no loading behavior was added.
            it.showLoading(shouldShow)
        }
    }
    private fun handleError(errorState: ErrorState) {
        // Only the empty state is shown to the user; any other error state leaves the screen as it
        // is.
        when (errorState) {
            is ErrorState.EmptyState -> showEmptyState()
            else -> {}
        }
    }

    private fun setupToolbar() {
        (behaviorManager.getBehaviors().firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.let {
            // The title is passed as a resolved string and the description as a resource id.
            it.setTitleAndDescription(
                stringProvider.getString(R.string.chat_alert_messages_title),
                R.string.chat_alert_messages_title_content
            )
            it.setNavigation(
                R.drawable.ic_close_white,
                {
                    // This path leaves the click flag false, so onDismiss tracks it as a
                    // close-all.
                    dismiss()
                },
                stringProvider.getString(R.string.chat_alert_messages_close)
            )
        }
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            initRecyclerView(
                { LinearLayoutManager(requireContext()) },
                { this@ImportantMessagesFragment.adapter },
                {
                    itemAnimator = DefaultItemAnimator()
                    addItemDecoration(
                        DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                            // If the drawable cannot be loaded, the decoration keeps its default
                            // divider.
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.important_messages_divider
                            )?.let { divider ->
                                setDrawable(divider)
                            }
                        }
                    )
                }
            )
        }
    }

    private fun onMessageClicked(message: TdaChatMessageUiModel) {
        viewModel.trackOpenMessage()
        // Set before dismiss so onDismiss skips trackCloseAll for this dismissal.
        dismissedByMessageClick = true
        dismiss()
        // Called after dismiss, so the listener runs while the dialog is already closing.
        messageClickListener?.invoke(message)
    }

    fun setMessageClickListener(listener: ((TdaChatMessageUiModel) -> Unit)?) {
        messageClickListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Example: a close button press gives trackCloseAll; a message tap gives only
        // trackOpenMessage.
        if (!dismissedByMessageClick) viewModel.trackCloseAll()
        // Reset so the next dismissal of this same instance is judged afresh.
        dismissedByMessageClick = false
        super.onDismiss(dialog)
    }

    private fun showEmptyState() {
        (behaviorManager.getBehaviors().firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)?.let {
            // The icon tint is set to null while the other default colours are kept; text colours
            // are overridden.
            it.setResourceState(
                iconResource = R.drawable.ic_empty_state_no_results,
                titleText = R.string.chat_alert_messages_empty_heading,
                subTitleText = R.string.chat_alert_messages_empty_subheading,
                colorConfig = ColorConfig.createDefault().copy(
                    iconTint = null,
                    titleColor = R.color.tui_dark_blue,
                    subTitleColor = R.color.tda_dark_grey
                )
            )
            it.show()
        }
    }
}
