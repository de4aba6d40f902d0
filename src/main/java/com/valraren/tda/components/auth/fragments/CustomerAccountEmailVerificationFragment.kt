/*
 * Shows the post-registration email verification dialog as the MVP view of
 * CustomerAccountEmailVerificationPresenter, which it creates through EmailVerificationModule and
 * receives as itself. Once the view exists, it fills the toolbar and texts from the string
 * provider and wires throttled buttons. Go-to-email and log-in calls go straight to the presenter,
 * while resend passes the parcelable extras from the arguments. The presenter then calls back into
 * showProgress, hideProgress, showConfirmation and showError, and the two snackbar methods share
 * the snackbarPosition anchor. Every extras lookup depends on newInstance having stored them under
 * the shared argument key.
 */
package com.valraren.tda.components.auth.fragments

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.core.util.Pair
import com.valraren.tda.R
import com.valraren.tda.compkit.base.basemvp.BaseDialogFragment
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.snackbar.config.SnackBarConfig
import com.valraren.tda.components.auth.EmailVerificationModule
import com.valraren.tda.components.auth.extras.CustomerAccountFragmentExtras
import com.valraren.tda.components.auth.presenters.CustomerAccountEmailVerificationPresenter
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.databinding.FragmentCustomerAccountEmailVerificationBinding

class CustomerAccountEmailVerificationFragment :
    BaseDialogFragment<CustomerAccountEmailVerificationPresenter, CustomerAccountEmailVerificationPresenter.View>(),
    CustomerAccountEmailVerificationPresenter.View {

    /**
     * Created by the bind function from the inflated root, so it can only be read once
     * onCreateView has returned a view.
     */
    private val binding by viewBinding(FragmentCustomerAccountEmailVerificationBinding::bind)

    /**
     * The presenter's view is this fragment itself, returned through asPresenterView.
     */
    override fun createPresenterView(): CustomerAccountEmailVerificationPresenter.View = asPresenterView()

    /**
     * Uses the market-aware snackbar config, which resolves a market through UtilsModule, and
     * passes no action button, unlike showError.
     */
    override fun showConfirmation(confirmationMessage: String) {
        snackBarBuilder.apply {
            buildSnackBar(
                SnackBarConfig.createForMarket(
                    activity = requireActivity(),
                    rootView = binding.snackbarPosition,
                    messageText = confirmationMessage,
                    marketResolver = UtilsModule.createMarketResolver()
                )
            )
            showSnackBar()
        }
    }

    /**
     * super runs before anything else. After it, each label and button gets an accessibility
     * description from its own string resource, and the close icon gets one through
     * navigationContentDescription.
     */
    override fun onDialogConfigChanged(config: AppConfig) {
        binding.run {
            super.onDialogConfigChanged(config)
            toolbar.toolbarTitle.buildContentDescription(
                R.string.customer_account_email_verification_screen_header
            )
            toolbar.toolbar.apply {
                navigationContentDescription = getString(R.string.toolbar_close_cross_button)
            }
            successfulRegistrationText.buildContentDescription(
                R.string.customer_account_email_verification_title
            )
            verificationEmailSentText.buildContentDescription(
                R.string.customer_account_email_verification_verify_email
            )
            moreInfoText.buildContentDescription(
                R.string.customer_account_email_verification_subtitle
            )
            goToEmailBtn.primaryButton.buildContentDescription(
                R.string.customer_account_email_verification_email_cta
            )
            resendEmailBtn.outlinedButton.buildContentDescription(
                R.string.customer_account_email_verification_resend_cta
            )
            socialSeparator.socialSeparatorTitle.buildContentDescription(
                R.string.customer_account_email_verification_already_verified
            )
            loginButton.button.buildContentDescription(
                R.string.customer_account_email_verification_login_link
            )
        }
    }

    /**
     * Passes attachToRoot false because the fragment manager adds the returned view to the
     * container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_customer_account_email_verification,
            container,
            false
        )
    }

    /**
     * super runs first, and only then the two helpers, since both read binding and so need the
     * inflated view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        bindTexts()
    }

    override fun showProgress() {
        binding.progressBar.show()
    }

    override fun hideProgress() {
        binding.progressBar.hide()
    }

    override fun createPresenter(): CustomerAccountEmailVerificationPresenter {
        return EmailVerificationModule.provideCustomerAccountEmailVerificationPresenter()
    }

    /**
     * Whatever request failed, the retry action always resends the verification email with the
     * current extras. Its label comes from core_error_retry.
     */
    override fun showError(errorMessage: String) {
        snackBarBuilder.apply {
            buildSnackBar(
                config = SnackBarConfig(
                    activity = requireActivity(),
                    rootView = binding.snackbarPosition,
                    actionClickListener = { resendEmail() },
                    actionText = stringProvider.getString(R.string.core_error_retry),
                    messageText = errorMessage
                )
            )
            showSnackBar()
        }
    }

    /**
     * Closes this dialog and then calls dismissModalScreen. The toolbar close icon routes here.
     */
    fun dismissScreen() {
        dismiss()
        dismissModalScreen()
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            toolbar.setNavigationIcon(com.valraren.tda.R.drawable.ic_close_white)
            toolbar.setNavigationOnClickListener { dismissScreen() }
            // Reads the header through a fresh provider from ResourcesModule rather than the
            // inherited stringProvider.
            toolbarTitle.setText(
                ResourcesModule.provideStringProvider()
                    .getString(
                        R.string.customer_account_verification_screenheader
                    )
            )
        }
    }

    /**
     * Resend goes through resendEmail, so the button and the error snackbar's retry share one
     * extras lookup.
     */
    private fun bindTexts() {
        binding.apply {
            successfulRegistrationText.text = getLocalizedString(
                R.string.customer_account_verification_title
            )
            // The text becomes null when the extras carry no email, so the view shows no sentence
            // at all rather than one with a blank address.
            verificationEmailSentText.text = getEmail()?.let {
                buildVerificationEmailText(it)
            }
            moreInfoText.text = getLocalizedString(
                R.string.customer_account_verification_subtitle
            )
            goToEmailBtn.primaryButton.apply {
                text = getLocalizedString(
                    R.string.customer_account_verification_emailcta
                )
                setThrottledClickListener {
                    presenter.onGoToEmailClicked()
                }
            }
            resendEmailBtn.outlinedButton.apply {
                text = getLocalizedString(
                    R.string.customer_account_verification_resendcta
                )
                setThrottledClickListener { resendEmail() }
            }
            socialSeparator.socialSeparatorTitle.text = getLocalizedString(
                R.string.customer_account_verification_already_verified
            )
            loginButton.button.apply {
                text = getLocalizedString(
                    R.string.customer_account_verification_loginlink
                )
                setThrottledClickListener { presenter.onLogInClicked() }
            }
        }
    }

    /**
     * Thin wrapper over stringProvider, so callers can resolve strings without touching the
     * provider directly.
     */
    fun getLocalizedString(@StringRes stringId: Int): String {
        return stringProvider.getString(stringId)
    }

    /**
     * Builds the sentence that tells the user where the email went, with the address styled as
     * Body17BlackBold.
     */
    @VisibleForTesting
    fun buildVerificationEmailText(email: String): Spanned {
        val textAppearanceSpan = TextAppearanceSpan(
            requireContext(),
            com.valraren.tda.R.style.Body17BlackBold
        )
        // The key is the email placeholder written with escaped brackets, and its replacement is
        // the address.
        val targetEmailTextUpdate: String = stringProvider.getStringWithPairs(
            R.string.customer_account_verification_verify_email,
            Pair("\\[email\\]", email)
        )

        return SpannableStringBuilder().apply {
            append(targetEmailTextUpdate)
            // The span covers the last email.length characters, so the address is only styled
            // exactly when it ends the resolved text. For example, a 30-character result with a
            // 10-character email spans offsets 20 to 30. SPAN_INCLUSIVE_INCLUSIVE grows the span
            // over text inserted at either edge.
            setSpan(
                textAppearanceSpan,
                targetEmailTextUpdate.length - email.length,
                targetEmailTextUpdate.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    @VisibleForTesting
    fun asPresenterView(): CustomerAccountEmailVerificationPresenter.View =
        this

    /**
     * Every call sends the full extras read from the arguments, not just the email.
     */
    private fun resendEmail() {
        presenter.resendVerificationEmail(getExtras())
    }

    internal fun getEmail(): String? {
        return getExtras().email
    }

    /**
     * requireNotNull throws IllegalArgumentException with this message when arguments are null or
     * hold no parcelable under the key. newInstance writes that same key.
     */
    internal fun getExtras(): CustomerAccountFragmentExtras {
        return requireNotNull(
            arguments?.getParcelable<CustomerAccountFragmentExtras>("key_customer_account_fragment_extras")
        ) { "Missing CustomerAccountFragmentExtras on the Email Verification screen!" }
    }

    companion object {
        /**
         * A null extras is stored as given, so any failure shows up later, in getExtras, rather
         * than when the fragment is built.
         */
        fun newInstance(extras: CustomerAccountFragmentExtras?) =
            CustomerAccountEmailVerificationFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("key_customer_account_fragment_extras", extras)
                }
            }
    }
}
