/*
 * Shows booking migration as a dialog that cannot be cancelled by an outside touch. It passes its
 * launch extras to the presenter and renders progress, a retry list for bookings that failed, a
 * generic error, or a result message. The presenter updates migrationState through
 * setMigrationState. The state is written to the saved bundle, read back in onCreate and sent
 * again with every resumeMigration call, so a recreated dialog continues from the saved state
 * rather than from Running. The back key goes to the presenter's closeScreen, and several
 * presenter calls carry checkNoModals, which is true when the modal manager counts no base
 * fragments.
 */
package com.valraren.tda.components.auth.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.basemvp.BaseDialogFragment
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.orZero
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.modalscreens.ModalScreenModule
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.components.auth.EmailVerificationModule
import com.valraren.tda.components.auth.extras.CustomerAccountFragmentExtras
import com.valraren.tda.components.auth.models.MigrationState
import com.valraren.tda.components.auth.presenters.CustomerAccountBookingMigrationPresenter
import com.valraren.tda.components.auth.views.PartialBookingMigrationErrorView
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.FragmentCustomerAccountBookingMigrationBinding

class CustomerAccountBookingMigrationFragment : BaseDialogFragment<CustomerAccountBookingMigrationPresenter, CustomerAccountBookingMigrationPresenter.View>(), CustomerAccountBookingMigrationPresenter.View {

    private val binding by viewBinding(FragmentCustomerAccountBookingMigrationBinding::bind)

    /**
     * Starts as Running. It is replaced in onCreate by any saved value and later by
     * setMigrationState.
     */
    private var migrationState: MigrationState = MigrationState.Running

    /**
     * Read from arguments on every access, not cached. If the arguments or the key are missing,
     * requireNotNull throws IllegalArgumentException with the given message.
     */
    private val extras: CustomerAccountFragmentExtras
        get() = requireNotNull(
            arguments?.getParcelable("key_customer_account_fragment_extras")
        ) { "Missing CustomerAccountFragmentExtras on the BookingMigration screen!" }

    override fun createPresenter() = EmailVerificationModule.provideCustomerAccountBookingMigrationPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored here, before onViewCreated starts the migration, so resumeMigration receives
        // the saved state.
        migrationState = restoreMigrationState(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_customer_account_booking_migration, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that restoreMigrationState reads.
        outState.putParcelable(
            "bookings_migration_state",
            migrationState
        )
    }

    /**
     * Texts are applied first, then outside cancel is disabled and the back key is hooked before
     * the migration is started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTranslations()
        disableOutsideCancel()
        setupKeyListener()
        startMigration()
    }

    /**
     * Hides the empty state and the partial error view first, so only the progress bar is visible.
     */
    override fun showProgress() {
        with(binding) {
            customerAccountMigrationEmptyStateView.gone()
            partialMigrationErrorView.gone()
            progressBar.show()
        }
    }

    /**
     * Only hides the bar; the empty state and error views keep whatever visibility they had.
     */
    override fun hideProgress() {
        with(binding) {
            progressBar.hide()
        }
    }

    /**
     * Migration progress uses the same display as general progress.
     */
    override fun showMigrationProgress() = showProgress()

    /**
     * The id list is captured when the view is bound. checkNoModals is evaluated only when the
     * action button is clicked.
     */
    override fun showRetryBookings(bookingIdsToRetry: List<String>) {
        binding.partialMigrationErrorView.bindConfig(
            PartialBookingMigrationErrorView.Config(
                bookingIds = bookingIdsToRetry,
                actionButtonClickAction = { presenter.discardBookingsWithoutMigration(bookingIdsToRetry, checkNoModals()) },
            )
        )
    }

    /**
     * Retry restarts through startMigration, which sends the current migrationState again.
     */
    override fun showGenericError() {
        binding.customerAccountMigrationEmptyStateView.bindConfig(
            EmptyStateViewConfig(
                titleText = stringProvider.getString(R.string.customer_account_migration_server_error_title),
                subTitleText = stringProvider.getString(R.string.customer_account_migration_server_error_subtitle),
                actionText = stringProvider.getString(R.string.customer_account_migration_server_error_retry),
                actionTextClickAction = { startMigration() },
            )
        )
    }

    /**
     * Makes the title, subtitle, loading text, count text and icon visible, then writes the
     * message into the count text.
     */
    override fun showMessage(message: String) {
        hideLoadingViews()
        Sydalio.setTextValue(binding.customerAccountMigrationBookingCountText, message)
    }

    override fun dismissScreen() {
        dismissModalScreen()
    }

    /**
     * Stored so that onSaveInstanceState persists it and the next startMigration sends it back.
     */
    override fun setMigrationState(migrationState: MigrationState) {
        this.migrationState = migrationState
    }

    override fun createPresenterView(): CustomerAccountBookingMigrationPresenter.View = asView()

    /**
     * Re-applies the accessibility content descriptions each time the dialog config changes, after
     * the base handling runs.
     */
    override fun onDialogConfigChanged(appConfig: AppConfig) = with(binding) {
        super.onDialogConfigChanged(appConfig)
        toolbar.toolbarTitle.buildContentDescription(R.string.customer_account_migration_screen_header)
        customerAccountMigrationTitle.buildContentDescription(R.string.customer_account_migration_screen_title)
        customerAccountMigrationSubtitle.buildContentDescription(R.string.customer_account_migration_screen_subtitle)
        customerAccountMigrationLoadingGroupText.buildContentDescription(R.string.customer_account_migration_screen_loading_text)
        customerAccountMigrationBookingCountText.buildContentDescription(R.string.customer_account_migration_screen_bookings_number)
    }

    /**
     * Reading extras here throws if the arguments set by newInstance are missing.
     */
    private fun startMigration() {
        presenter.resumeMigration(extras.toFinishEmailVerificationFlowParams(), checkNoModals(), migrationState)
    }

    private fun getTranslatedString(@StringRes stringId: Int) = stringProvider.getString(stringId)

    private fun applyTranslations() {
        Sydalio.setTextValue(binding.toolbar.toolbarTitle, getTranslatedString(R.string.customer_account_migration_header))
        Sydalio.setTextValue(binding.customerAccountMigrationTitle, getTranslatedString(R.string.customer_account_migration_title))
        Sydalio.setTextValue(binding.customerAccountMigrationSubtitle, getTranslatedString(R.string.customer_account_migration_subtitle))
        Sydalio.setTextValue(binding.customerAccountMigrationLoadingGroupText, getTranslatedString(R.string.customer_account_loading_text))
    }

    private fun hideLoadingViews() {
        with(binding) {
            customerAccountMigrationTitle.show()
            customerAccountMigrationSubtitle.show()
            customerAccountMigrationLoadingGroupText.show()
            customerAccountMigrationBookingCountText.show()
            customerAccountMigrationBookingIcon.show()
        }
    }

    /**
     * Does nothing if the dialog does not exist yet.
     */
    private fun disableOutsideCancel() {
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Returning true consumes the back key, so the dialog's default dismissal does not run and
     * closing is left to the presenter. Other keys return false and pass through.
     */
    private fun setupKeyListener() {
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                presenter.closeScreen(checkNoModals())
                true
            } else {
                false
            }
        }
    }

    /**
     * A null bundle or a missing key falls back to Running.
     */
    private fun restoreMigrationState(bundle: Bundle?) = bundle?.getParcelable<MigrationState>(
        "bookings_migration_state",
    ) ?: MigrationState.Running

    companion object {

        /**
         * A null extras is stored as it is, and the extras getter then throws once the migration
         * starts.
         */
        fun newInstance(
            extras: CustomerAccountFragmentExtras?
        ) = CustomerAccountBookingMigrationFragment().apply {
            arguments = Bundle().apply {
                putParcelable(
                    "key_customer_account_fragment_extras",
                    extras,
                )
            }
        }
    }

    /**
     * A null fragmentManager gives null, which orZero turns into 0, so the result is true. For
     * example, one counted base fragment gives 1 and the result is false.
     */
    private fun checkNoModals() = fragmentManager?.let {
        ModalScreenModule.provideModalScreenManager(it).countBaseFragments()
    }.orZero() == 0

    /**
     * The fragment itself serves as the presenter's view.
     */
    private fun asView(): CustomerAccountBookingMigrationPresenter.View = this
}
