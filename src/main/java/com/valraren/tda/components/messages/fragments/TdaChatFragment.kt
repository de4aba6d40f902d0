/*
 * Shows a booking's chat and forwards every user action to TdaChatViewModel. It also renders three
 * LiveData streams: transient loading and error state, the screen state, and the message list. On
 * view creation it sets up the toolbar, list and input, then subscribes to the view model. Only
 * after that does it load the chat with the current network state. Connectivity changes are
 * compared with the last known state in isConnected, so only real transitions reach the view
 * model. Message rows, links inside messages, and the empty and offline views all share the single
 * lazily built adapter and listeners declared here.
 */
package com.valraren.tda.components.messages.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.showOrHide
import com.valraren.tda.compkit.network.ConnectivityViewModel
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.messages.MessagesModule
import com.valraren.tda.components.messages.adapter.TdaChatMessagesAdapter
import com.valraren.tda.components.messages.adapter.viewholders.TdaChatMessageViewHolder
import com.valraren.tda.components.messages.data.TdaChatScreenState
import com.valraren.tda.components.messages.uimodels.TdaChatMessageUiModel
import com.valraren.tda.components.messages.uimodels.TdaChatOfflineUiModel
import com.valraren.tda.components.messages.viewmodels.TdaChatViewModel
import com.valraren.tda.components.messages.views.TdaChatEmptyMessagesView
import com.valraren.tda.components.navigation.navigation.NavigationView
import com.valraren.tda.core.utils.tdaspanutils.TdaSpanClickListener
import com.valraren.tda.databinding.TdaChatFragmentBinding
import io.reactivex.functions.Consumer

/**
 * The guide chat of a booking: its messages, the input to write to the guide, and the empty,
 * offline, closed and inactive states the view model reports.
 */
class TdaChatFragment : BaseMVVMFragment(R.layout.tda_chat_fragment) {

    private val binding by viewBinding(TdaChatFragmentBinding::bind)

    /**
     * Created on first use, scoped to this fragment, through a factory that receives the
     * reservation code.
     */
    private val viewModel: TdaChatViewModel by lazy {
        ViewModelProvider(
            this,
            MessagesModule.createTdaChatViewModelFactory(getReservationCode())
        )[TdaChatViewModel::class.java]
    }

    /**
     * Uses the application-level AndroidViewModel factory. requireActivity() means the first
     * access must happen while the fragment is attached.
     */
    private val connectivityViewModel: ConnectivityViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        )[ConnectivityViewModel::class.java]
    }

    /**
     * The connection state the chat was last loaded or updated for; null before the first load.
     */
    private var isConnected: Boolean? = null

    /**
     * Handles actions on individual message rows: retry on a failed message, and taps on the
     * offline row and the closed banner.
     */
    private val messageListener = object : TdaChatMessageViewHolder.TdaChatMessageInteractionListener() {
        override fun onRetryClicked(messageItem: TdaChatMessageUiModel) {
            viewModel.resendMessage(messageItem)
        }

        // The offline row's action sends the message by SMS instead.
        override fun onModelClick(model: BaseViewModel) {
            if (model is TdaChatOfflineUiModel) {
                viewModel.sendSms()
            }
        }

        // The closed banner's action leads to the booking, where the contact options are.
        override fun onInfoBannerClick(model: InfoBannerUiModel) {
            viewModel.openBookingRoute()
        }
    }

    /**
     * Receives taps on SMS, URL and telephone spans inside message text and passes the tapped
     * value to the view model.
     */
    private val linkListener = object : TdaSpanClickListener {
        override fun onSmsClick(telephone: String) {
            viewModel.sendSms(telephone)
        }

        override fun onUrlClick(url: String) {
            viewModel.openUrl(url)
        }

        override fun onTelephoneClick(telephone: String) {
            viewModel.callNumber(telephone)
        }
    }

    /**
     * Actions of the empty-state view: contact from the closed state, and SMS from the offline
     * state.
     */
    private val emptyViewActions = object : TdaChatEmptyMessagesView.Action {
        override fun onContactUsClick() {
            viewModel.openBookingRoute()
        }

        override fun onOfflineAction() {
            viewModel.sendSms()
        }
    }

    /**
     * Built lazily so that both listeners above exist before the adapter is created.
     */
    private val adapter by lazy { TdaChatMessagesAdapter(messageListener, linkListener) }

    override fun initialize() {
        behaviorManager.addToolbar()
    }

    override fun onBecomeVisible() {
        viewModel.openGolDetails()
    }

    /**
     * Views and observers are set up before loadChat, so the first states the load emits land in
     * views that are ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view)
        setupList()
        setupInput()
        observeViewModel()

        // isConnected is set before the connectivity LiveData is observed. If the LiveData's first
        // value equals it (say true and true), onConnectivityChanged ignores it and the chat is
        // not reloaded twice.
        val connected = libraryWrapper.isNetworkConnected(requireContext())
        isConnected = connected
        viewModel.loadChat(connected)
        connectivityViewModel.connectivityLiveData.observe(viewLifecycleOwner) { connectedNow ->
            onConnectivityChanged(connectedNow)
        }
    }

    private fun setupToolbar(view: View) {
        // If no ToolbarBehavior is attached, no title, menu or review handling is set up.
        behaviorManager.getBehavior<ToolbarBehavior>()?.let { behavior ->
            behavior.setTitle(stringProvider.getString(R.string.contact_us_GOL_title))
            // The important (alert) messages open in a dialog from the toolbar.
            behavior.setMenu(R.menu.tda_chat_menu)
            behavior.setMenuEntry(
                R.id.tda_chat_important_messages,
                stringProvider.getString(R.string.chat_alert_messages_title),
                consumer = Consumer { showImportantMessages() }
            )
            // The back arrow and the back key may first ask for an app review.
            behavior.toolbar?.let { toolbar ->
                NativeReviewsHandler().setup(this, view, toolbar, null)
            }
        }
    }

    /**
     * A message picked in the dialog is scrolled to in the chat.
     */
    private fun showImportantMessages() {
        viewModel.trackShowImportantMessages()
        // The dialog is opened for the same reservation code the chat was created with.
        showDialog(ImportantMessagesFragment.newInstance(getReservationCode()).apply {
            // indexOfFirst gives -1 when the picked message's id is not among the adapter's
            // current rows, and takeIf then skips the scroll. If the match is at index 4, the list
            // scrolls to position 4.
            setMessageClickListener { message ->
                this@TdaChatFragment.adapter.currentList.indexOfFirst { (it as? TdaChatMessageUiModel)?.id == message.id }
                    .takeIf { it >= 0 }
                    ?.let { binding.chatList.scrollToPosition(it) }
            }
        })
    }

    private fun setupList() {
        // stackFromEnd anchors the content to the bottom of the list, next to the input.
        binding.chatList.initRecyclerView(
            newLayoutManager = { LinearLayoutManager(requireContext()).apply { stackFromEnd = true } },
            newAdapter = { adapter }
        )
    }

    private fun setupInput() {
        // The keyboard listener is bound only when the hosting activity implements NavigationView.
        with(binding.tdaChatInputView) {
            setSendListener {
                // Empty or whitespace-only text is not sent.
                inputText.takeIf { it.isNotBlank() }?.let { viewModel.sendTextMessage(it) }
            }
            (activity as? NavigationView)?.let { bindKeyboardListener(binding.root, it) }
        }
    }

    private fun observeViewModel() {
        // Transient states are split by TransientUIState into error and loading callbacks.
        viewModel.getUiState().observe(viewLifecycleOwner) { state ->
            TransientUIState.onTransientState(
                state,
                onError = ::showError,
                onLoading = ::showLoading
            )
        }
        viewModel.getScreenState().observe(viewLifecycleOwner) { state ->
            showScreenState(state)
        }
        // Every new list is submitted and then scrolled to its last item. With 10 items the list
        // scrolls to position 9. An empty list skips the scroll, where size - 1 would be -1.
        viewModel.getMessageItemsLiveData().observe(viewLifecycleOwner) { items ->
            adapter.submitMessages(items)
            if (items.isNotEmpty()) {
                binding.chatList.scrollToPosition(items.size - 1)
            }
        }
    }

    /**
     * Losing the connection marks the chat offline; getting it back reloads a writable chat.
     */
    private fun onConnectivityChanged(connected: Boolean) {
        // Only real changes pass. After loading with true, an emitted true is ignored, false marks
        // the chat offline, and a later true calls onConnectionChanged(true).
        if (connected == isConnected) return
        isConnected = connected
        if (connected) {
            viewModel.onConnectionChanged(true)
        } else {
            viewModel.updateOfflineState()
        }
    }

    private fun showScreenState(state: TdaChatScreenState) {
        // Any screen state replaces an error shown earlier.
        binding.errorStateView.gone()
        // ReadOnly.NoMessages hides the input, list and inactive view and shows the empty view in
        // its closed state. Inactive shows only the inactive view. ReadWrite.WithMessages shows
        // the input and the list.
        val isReadWrite = state is TdaChatScreenState.ReadWrite
        val hasMessages = state == TdaChatScreenState.ReadWrite.WithMessages ||
            state == TdaChatScreenState.ReadOnly.WithMessages
        binding.tdaChatInputView.showOrHide(isReadWrite)
        binding.chatList.showOrHide(hasMessages)
        binding.tdaChatInactiveView.showOrHide(state is TdaChatScreenState.Inactive)
        binding.tdaChatEmptyMessageView.showOrHide(
            !hasMessages && state !is TdaChatScreenState.Inactive
        )
        // Fills in the view made visible above. States that have messages need nothing more here.
        when (state) {
            is TdaChatScreenState.Inactive -> binding.tdaChatInactiveView.setInactiveState(state)
            is TdaChatScreenState.ReadWrite.NoMessages ->
                binding.tdaChatEmptyMessageView.showEmptyState()
            is TdaChatScreenState.ReadWrite.Offline ->
                binding.tdaChatEmptyMessageView.showOfflineState(state.offline, emptyViewActions)
            is TdaChatScreenState.ReadOnly.NoMessages ->
                binding.tdaChatEmptyMessageView.showClosedState(emptyViewActions)
            else -> Unit
        }
    }

    private fun showLoading(isLoading: Boolean) {
        if (isLoading) binding.progressBar.show() else binding.progressBar.hide()
    }

    /**
     * errorState is not read: every error shows the same generic title, body, icon and retry
     * button.
     */
    private fun showError(errorState: ErrorState) {
        showLoading(false)
        binding.errorStateView.bindConfig(
            EmptyStateViewConfig(
                titleText = stringProvider.getString(R.string.core_error_unknown_title),
                subTitleText = stringProvider.getString(R.string.core_error_unknown_body_sub_title),
                iconResource = R.drawable.ic_something_went_wrong,
                actionButton = stringProvider.getString(R.string.core_error_retry),
                actionButtonClickAction = {
                    binding.errorStateView.gone()
                    viewModel.loadChat(isConnected ?: libraryWrapper.isNetworkConnected(requireContext()))
                }
            )
        )
        binding.errorStateView.show()
    }

    companion object {
        /**
         * reservationCode picks the booking whose chat is shown; threadId names the thread a
         * deep link or push came from. Either may be null.
         */
        fun newInstance(reservationCode: String?, threadId: String?): TdaChatFragment {
            // Both values go into the arguments under these keys, even when null.
            return TdaChatFragment().apply {
                arguments = Bundle().apply {
                    putString("reservationCode", reservationCode)
                    putString("threadId", threadId)
                }
            }
        }
    }
}
