/*
 * Shows the outcome of an excursion booking using data passed in as launch arguments.
 * `newInstance` packs the booking fields into the arguments Bundle, and `onViewCreated` reads them
 * back into a `BookedExcursionsEntity` that it passes to the presenter's `showBookingResult`. The
 * fragment is also the presenter's View, so the presenter updates the screen through
 * `showProgress`/`hideProgress`, `onFlowFinished`, `showError` and `showConfirmationState`. The
 * review view model and `bookingReference` must both be set before `showBookingResult` runs,
 * because `onFlowFinished` reads both. The primary button always routes back through
 * `presenter.navigateOnBack()`.
 */
package com.valraren.tda.components.excursions.fragments.temp

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.system.HtmlUtils
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.fragments.BaseToolbarFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.components.review.modules.NativeReviewModule
import com.valraren.tda.components.review.viewmodel.NativeReviewViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.data.models.Status
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity
import com.valraren.tda.databinding.ExcursionsBookingConfirmationBinding

internal class TempExcursionConfirmationFragment : BaseToolbarFragment<TempExcursionsConfirmationPresenter, TempExcursionsConfirmationPresenter.View>(),
    TempExcursionsConfirmationPresenter.View {

    /**
     * The getters below read through this binding on every access. They are only usable after the
     * layout inflated in `onCreateView` exists, so do not touch them from `onCreate` or after the
     * view is destroyed.
     */
    private val excursionConfirmationBinding: ExcursionsBookingConfirmationBinding by viewBinding(
        ExcursionsBookingConfirmationBinding::bind)

    private val confContainer: LinearLayout
        get() = excursionConfirmationBinding.container

    private val confTitle: TextView
        get() = excursionConfirmationBinding.confirmationTitle

    /**
     * The primary button comes from the included `ctaMore` layout. It gets the same label on
     * success and error, and its click always goes back.
     */
    private val confCta: Button
        get() = excursionConfirmationBinding.ctaMore.primaryButton

    private val confPara1: TextView
        get() = excursionConfirmationBinding.confirmationParagraph1

    private val confPara2: TextView
        get() = excursionConfirmationBinding.confirmationParagraph2

    private val bookingReferenceText: TextView
        get() = excursionConfirmationBinding.bookingReferenceText

    private val bookingReferenceValue: TextView
        get() = excursionConfirmationBinding.bookingReferenceValue

    private val bookingEmailText: TextView
        get() = excursionConfirmationBinding.bookingEmailText

    /**
     * Assigned only in `setupReviewViewModel`, which `onViewCreated` calls.
     */
    private lateinit var nativeReviewViewModel: NativeReviewViewModel

    /**
     * Holds the reference read from the arguments. It is "" when the arguments or the key are
     * missing or the value is null, so the screen then shows an empty reference instead of
     * crashing.
     */
    private lateinit var bookingReference: String

    /**
     * The fragment implements the presenter's View itself, so this and `createFragmentView` just
     * return `this`.
     */
    val viewInterface: TempExcursionsConfirmationPresenter.View
        get() = this

    /**
     * Each call goes through the module, which builds a new presenter with a new interactor and
     * new dependencies.
     */
    override fun createPresenter(): TempExcursionsConfirmationPresenter {
        return TempExcursionConfirmationModule.createPresenter()
    }

     override fun createFragmentView(): TempExcursionsConfirmationPresenter.View {
        return viewInterface
    }

    override fun isNavigationVisible(): Boolean = false


    /**
     * The throttled listener guards against repeated taps firing `navigateOnBack` more than once
     * in quick succession.
     */
    private fun setupCtaListener() {
        confCta.setThrottledClickListener {
            presenter.navigateOnBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // `attachToRoot` is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.excursions_booking_confirmation, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationIconVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCtaListener()
        // Must run before `showBookingResult`, because `onFlowFinished` calls
        // `nativeReviewViewModel.checkAndPrompt()` on this lateinit field.
        setupReviewViewModel()
        val bundle: Bundle? = this.arguments
        // Must be assigned before `presenter.showBookingResult`, because `onFlowFinished`
        // reads this lateinit field and an unassigned lateinit throws. It uses the same
        // "bookingRef" key as `bookingFromBundle`.
        bookingReference = bundle?.getString("bookingRef", "") ?: ""
        // The presenter decides between the success and error paths from this entity.
        presenter.showBookingResult(bookingFromBundle(bundle))
    }

    companion object {
        /**
         * All arguments are nullable. A null `result` is stored as false, and null strings are
         * stored as null and become "" when read back in `bookingFromBundle`. For example, `result
         * = null, email = null` yields an entity with `result = false, email = ""`. Keys here must
         * match the ones read in `bookingFromBundle` and `onViewCreated`.
         */
        fun newInstance(
            bookingRef: String?,
            action: String?,
            result: Boolean?,
            clientRef: String?,
            experienceId: String?,
            experienceTitle: String?,
            experienceDate: String?,
            email: String?,
            provider: String?,
            orderUuid: String?,
        ): TempExcursionConfirmationFragment {
            val excursionConfirmationFragment =
                TempExcursionConfirmationFragment()
            val bundle = Bundle().apply {
                putString("bookingRef", bookingRef)
                putString("action", action)
                putBoolean("result", result ?: false)
                putString("client_ref", clientRef)
                putString("experience_id", experienceId)
                putString("experience_title", experienceTitle)
                putString("experience_date", experienceDate)
                putString("email", email)
                putString("experience_provider", provider)
                putString("orderUuid", orderUuid)
            }
            excursionConfirmationFragment.arguments = bundle
            return excursionConfirmationFragment
        }
    }

    /**
     * `Bundle.getString(key, "")` returns "" both for a missing key and for a stored null. The
     * outer `?: ""`/`orEmpty()` covers a null bundle, so every string field is non-null. The
     * status is always `Status.ACTIVE`, whatever the `result` flag says.
     */
    private fun bookingFromBundle(bundle: Bundle?) = BookedExcursionsEntity(
        reference = bundle?.getString("bookingRef", "") ?: "",
        action = bundle?.getString("action", "").orEmpty(),
        result = bundle?.getBoolean("result", false) ?: false,
        clientReference = bundle?.getString("client_ref", "").orEmpty(),
        experienceId = bundle?.getString("experience_id", "").orEmpty(),
        experienceTitle = bundle?.getString("experience_title", "").orEmpty(),
        experienceDate = bundle?.getString("experience_date", "").orEmpty(),
        email = bundle?.getString("email", "").orEmpty(),
        provider = bundle?.getString("experience_provider", "").orEmpty(),
        orderUuid = bundle?.getString("orderUuid", "").orEmpty(),
        status = Status.ACTIVE.statusId
    )

    /**
     * This reverses `showProgress`. `progressView` is nullable in the base class, so its call is
     * skipped when it is absent.
     */
    override fun hideProgress() {
        progressView?.hide()
        confContainer.show()
        confCta.show()
    }

    /**
     * `gone` (rather than `hide`) is used here, which may also collapse the space these views take
     * while loading.
     */
    override fun showProgress() {
        confContainer.gone()
        confCta.gone()
        progressView?.show()
    }

    /**
     * Fills the success texts. The reference value comes from the field set in `onViewCreated`,
     * not from the entity sent to the presenter.
     */
    override fun onFlowFinished() {
        Sydalio.setTextValue(bookingReferenceValue, bookingReference)
        Sydalio.setTextValue(confTitle, stringProvider.getString(R.string.excursions_confirmation_sub_heading))
        Sydalio.setTextValue(bookingReferenceText, stringProvider.getString(R.string.excursions_booking_reference))
        Sydalio.setTextValue(bookingEmailText, stringProvider.getString(R.string.excursions_booking_confirmation_email_text))
        Sydalio.setTextValue(confPara1, stringProvider.getString(R.string.excursions_booking_confirmation_para1))
        Sydalio.setTextValue(confPara2, stringProvider.getString(R.string.excursions_booking_confirmation_para2))
        Sydalio.setTextValue(confCta, stringProvider.getString(R.string.excursions_booking_confirmation_cta))
        // Display the prompt as soon as the user arrives at the confirmation screen
        nativeReviewViewModel.checkAndPrompt()
    }

    /**
     * This writes the same views as `onFlowFinished` but with error strings. It leaves
     * `bookingReferenceValue` untouched and hides the container by setting `View.GONE` directly.
     */
    override fun showError() {
        confContainer.visibility = View.GONE
        Sydalio.setTextValue(confTitle, stringProvider.getString(R.string.excursions_booking_conf_error_title))
        Sydalio.setTextValue(bookingEmailText, stringProvider.getString(R.string.excursions_booking_conf_error_subtitle))
        Sydalio.setTextValue(confPara1, stringProvider.getString(R.string.excursions_booking_conf_error_para1))
        // The second paragraph is the only text passed through `HtmlUtils.format`, so it is the
        // only one that can carry links.
        Sydalio.setTextValue(
            confPara2,
            HtmlUtils.format(stringProvider.getString(R.string.excursions_booking_conf_error_para2))
        )
        // Without `LinkMovementMethod` the links built by `HtmlUtils` are drawn but don't
        // respond to taps.
        confPara2.movementMethod = LinkMovementMethod.getInstance()
        Sydalio.setTextValue(confCta, stringProvider.getString(R.string.excursions_booking_confirmation_cta))
    }


    /**
     * The toolbar title is the only text that depends on the flag: for example, `false` shows the
     * error heading.
     */
    override fun showConfirmationState(isBookingConfirmed: Boolean) {
        val title =
            if (isBookingConfirmed) R.string.excursions_booking_conf_title else R.string.excursions_booking_conf_error_heading
        setToolbarTitle(stringProvider.getString(title))
    }

    /**
     * Sets accessibility descriptions after the base config is applied, one resource per view.
     */
    override fun applyConfig(config: AppConfig) {
        super.applyConfig(config)
        confTitle.buildContentDescription(stringRes = R.string.excursion_confirmation_title)
        bookingReferenceText.buildContentDescription(stringRes =
            R.string.excursion_confirmation_booking_reference_text)
        bookingReferenceValue.buildContentDescription(stringRes =
            R.string.excursion_confirmation_booking_reference_value)
        bookingEmailText.buildContentDescription(stringRes =
            R.string.excursion_confirmation_booking_subtitle)
        confPara1.buildContentDescription(stringRes =
            R.string.excursion_confirmation_first_confirmation_paragraph)
        confCta.buildContentDescription(stringRes = R.string.excursion_confirmation_done)
        confContainer.buildContentDescription(stringRes = R.string.excursion_confirmation_container)
    }

    /**
     * The factory comes from `NativeReviewModule`, and `ViewModelProvider(this, ...)` scopes the
     * model to this fragment. The observer is tied to `viewLifecycleOwner`, so it is removed when
     * the view is destroyed. Each `promptEvent` emission calls `launchReview()`.
     */
    private fun setupReviewViewModel() {
        val reviewViewModelFactory =
            NativeReviewModule.createReviewViewModelFactory()
        nativeReviewViewModel = ViewModelProvider(this, reviewViewModelFactory)[NativeReviewViewModel::class.java]
        nativeReviewViewModel.promptEvent.observe(viewLifecycleOwner) {
            nativeReviewViewModel.launchReview()
        }
    }
}
