/*
 * Shows the account details as a list in a RecyclerView, and is the view that
 * AccountDetailsPresenter drives. onViewCreated attaches the adapter, which gets
 * interactionListener. onResume asks the presenter to load the profile, and the presenter calls
 * back into showProgress, showItems, showError and clearError. Taps on list items go back to the
 * presenter through interactionListener. While progress is shown the list is hidden. The title and
 * the presenter's profileLoaded value are saved with the instance state, and restoreState reads
 * them back, showing progress again if the profile had not loaded.
 */
package com.valraren.tda.components.account.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseToolbarFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.snackbar.config.SnackBarConfig
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.account.AccountDetailsModule
import com.valraren.tda.components.account.adapters.AccountDetailsAdapter
import com.valraren.tda.components.account.adapters.viewholders.AccountDetailsInteractionListener
import com.valraren.tda.components.account.presenters.AccountDetailsPresenter
import com.valraren.tda.core.errors.BaseNetworkError
import com.valraren.tda.databinding.AccountDetailsFragmentBinding

class AccountDetailsFragment :
    BaseToolbarFragment<AccountDetailsPresenter, AccountDetailsPresenter.View>(),
    AccountDetailsPresenter.View {

    private val accountDetailsBinding by viewBinding(AccountDetailsFragmentBinding::bind)

    /**
     * Returns this fragment typed as the presenter's view, and createFragmentView hands that same
     * object to the base class.
     */
    fun asPresenterView(): AccountDetailsPresenter.View = this

    override fun createFragmentView(): AccountDetailsPresenter.View = asPresenterView()

    override fun createPresenter(): AccountDetailsPresenter =
        AccountDetailsModule.createAccountDetailsPresenter()

    override fun clearError() {
        hideProgress()
        // The action's listener only dismisses the snackbar. The snackbar is built here and shown
        // on the next line through the same snackBarBuilder.
        snackBarBuilder.buildSnackBar(
            SnackBarConfig.createWithListener(
                requireActivity(),
                View.OnClickListener {
                    snackBarBuilder.dismissSnackBar()
                },
                stringProvider.getText(R.string.account_newsletter_signup_change_success),
                stringProvider.getText(R.string.account_logout_popup_dismiss),
                0
            )
        )
        snackBarBuilder.showSnackBar()
    }

    override fun clearContent() {
        setToolbarTitle(stringProvider.getText(R.string.account_label_my_account_details_title))
    }

    override fun createAdapter(): BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel> =
        AccountDetailsAdapter(requireContext(), interactionListener)

    override fun getCurrentErrorMessage(): String {
        return Sydalio.getText(requireContext(), R.string.user_profile_no_change_error)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.account_details_fragment, container, false)

    override fun onRetryAfterError() {
        onRetryClicked()
    }

    override fun onRetryClicked() {
        presenter.refreshProfile()
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both keys are read back in restoreState. The flag stores presenter.profileLoaded, so
        // true means the profile had loaded.
        outState.putString(TITLE, title)
        outState.putBoolean(
            WAITING_FOR_UPDATE_RESPONSE_FLAG,
            presenter.profileLoaded
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just the first, so coming back to the fragment loads the
        // profile again.
        presenter.loadUserProfile()
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        accountDetailsBinding.baseRecyclerList.apply {
            // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
            // qualified this is needed to pick the fragment's adapter.
            adapter = this@AccountDetailsFragment.adapter
            layoutManager = linearLayoutManager
            // Disables item change animations on the list
            itemAnimator = null
        }
    }

    override fun restoreState(savedInstanceState: Bundle?, arguments: Bundle?) {
        super.restoreState(savedInstanceState, arguments)
        // On first creation there is no saved bundle, so nothing is restored and the fragment
        // keeps its defaults.
        if (savedInstanceState == null) return
        if (savedInstanceState.containsKey(TITLE)) {
            // A missing or null saved string becomes an empty title.
            title = savedInstanceState.getString(TITLE) ?: ""
        }
        // The flag holds the presenter's loaded state from onSaveInstanceState; it is handed back
        // to the presenter, and when false the progress indicator is shown again, which also hides
        // the list.
        if (savedInstanceState.containsKey(WAITING_FOR_UPDATE_RESPONSE_FLAG)) {
            val isLoaded = savedInstanceState.getBoolean(WAITING_FOR_UPDATE_RESPONSE_FLAG)
            presenter.profileLoaded = isLoaded
            if (!isLoaded) {
                showProgress()
            }
        }
    }

    override fun showError(errorDetails: BaseNetworkError) {
        showErrorMessage(errorDetails)
    }

    override fun showItems(list: List<BaseViewModel>) {
        // The empty state is hidden before the items are replaced. If adapter is null, replaceAll
        // is skipped and no items appear.
        onRefresh()
        adapter?.replaceAll(list)
    }

    override fun showProgress() {
        super.showProgress()
        // Showing progress hides the list, and hideProgress shows it again, so the two stay
        // mutually exclusive.
        accountDetailsBinding.baseRecyclerList.hide()
    }

    override fun hideProgress() {
        super.hideProgress()
        accountDetailsBinding.baseRecyclerList.show()
    }

    /**
     * Button taps and subscription changes go to the presenter. Dismissing scrolls the list back
     * to its first position.
     */
    private val interactionListener = object : AccountDetailsInteractionListener() {
        override fun onTertiaryButtonClick(viewModel: TertiaryButtonViewModel?) {
            presenter.handleButtonClick(viewModel)
        }

        override fun onDismiss() {
            accountDetailsBinding.baseRecyclerList.smoothScrollToPosition(0)
        }

        override fun onSubscriptionChanged(isSubscribed: Boolean) {
            presenter.updateSubscription(isSubscribed)
        }

    }

    /**
     * Called from showItems, so any empty state is cleared whenever new items arrive.
     */
    override fun onRefresh() = hideEmptyState()

    companion object {
        private const val TITLE = "TITLE"
        private const val WAITING_FOR_UPDATE_RESPONSE_FLAG = "WAITING_FOR_UPDATE_RESPONSE"

        // Takes no arguments. The saved title and flag arrive only through savedInstanceState.
        fun newInstance(): Fragment {
            return AccountDetailsFragment()
        }
    }
}
