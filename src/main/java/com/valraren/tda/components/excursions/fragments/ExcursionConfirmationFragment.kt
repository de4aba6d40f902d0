/*
 * Shows the outcome of an excursion booking and passes the booking to a presenter. newInstance
 * packs the booking fields into the arguments Bundle. onViewCreated wires the Done button,
 * rebuilds a BookedExcursionsEntity from those same keys and hands it to confirmBooking, then
 * creates the review view model. The presenter answers through the View callbacks:
 * showBookingStatus sets the toolbar title, showBookingError fills the texts for a failure, and
 * showSaveComplete fills them for a success and may trigger a review prompt. The String keys
 * written in newInstance must match those read in toBookedExcursion, because nothing else ties
 * them together.
 */
package com.valraren.tda.components.excursions.fragments

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.system.HtmlUtils
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.fragments.BaseToolbarFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.components.excursions.ExcursionConfigModule
import com.valraren.tda.components.excursions.presenters.ExcursionsConfirmationPresenter
import com.valraren.tda.components.review.modules.NativeReviewModule
import com.valraren.tda.components.review.viewmodel.NativeReviewViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.data.models.Status
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity
import com.valraren.tda.databinding.ExcursionsBookingConfirmationBinding

class ExcursionConfirmationFragment : BaseToolbarFragment<ExcursionsConfirmationPresenter, ExcursionsConfirmationPresenter.View>(), ExcursionsConfirmationPresenter.View {

    /**
     * Captured from "bookingRef" in onViewCreated so that showSaveComplete can display it.
     */
    private lateinit var bookingReference: String
    /**
     * The view properties below are getters, so each access reads the binding again instead of
     * keeping a view reference in a field.
     */
    private val excursionConfirmationBinding by viewBinding(ExcursionsBookingConfirmationBinding::bind)

    private val confirmationTitle: TextView
        get() = excursionConfirmationBinding.confirmationTitle

    private val confirmationParagraph1: TextView
        get() = excursionConfirmationBinding.confirmationParagraph1

    private val confirmationParagraph2: TextView
        get() = excursionConfirmationBinding.confirmationParagraph2

    private val confirmationContainer: LinearLayout
        get() = excursionConfirmationBinding.container

    private val primaryButton: Button
        get() = excursionConfirmationBinding.ctaMore.primaryButton

    private val bookingReferenceText: TextView
        get() = excursionConfirmationBinding.bookingReferenceText

    private val bookingReferenceValue: TextView
        get() = excursionConfirmationBinding.bookingReferenceValue

    private val bookingEmailText: TextView
        get() = excursionConfirmationBinding.bookingEmailText

    private fun setupCtaClickListener() {
        // The same button serves the success and error layouts, and only its text changes between
        // them, so Done always forwards to onDoneClicked.
        primaryButton.setThrottledClickListener {
            (presenter as ExcursionsConfirmationPresenter).onDoneClicked()
        }
    }

    /**
     * Rebuilds the entity from the keys that newInstance wrote. A null Bundle yields empty strings
     * and result false. A key stored with a null value also reads back as "", because getString
     * returns the default for null entries. The status is always Status.ACTIVE.statusId, whatever
     * the result. The positional order must match the BookedExcursionsEntity constructor.
     */
    private fun Bundle?.toBookedExcursion(): BookedExcursionsEntity {
        return BookedExcursionsEntity(
            this?.getString("bookingRef", "") ?: "",
            this?.getString("action", "") ?: "",
            this?.getBoolean("result", false) ?: false,
            this?.getString("client_ref", "") ?: "",
            this?.getString("experience_id", "") ?: "",
            this?.getString("experience_title", "") ?: "",
            this?.getString("experience_date", "") ?: "",
            this?.getString("email", "") ?: "",
            this?.getString("experience_provider", "") ?: "",
            this?.getString("orderUuid", "") ?: "",
            Status.ACTIVE.statusId
        )
    }

    companion object {
        /**
         * Every parameter is nullable. Null strings are stored as they are and read back as "" by
         * toBookedExcursion, and a null result is stored as false.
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
            orderUuid: String?
        ): ExcursionConfirmationFragment {
            return ExcursionConfirmationFragment().apply {
                arguments = Bundle().apply {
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
            }
        }
    }

    /**
     * The presenter comes from ExcursionConfigModule, and the fragment itself is returned as its
     * view through presenterView.
     */
    override fun createPresenter(): ExcursionsConfirmationPresenter =
        ExcursionConfigModule.provideConfirmationPresenter()

    override fun createFragmentView(): ExcursionsConfirmationPresenter.View = presenterView

    val presenterView: ExcursionsConfirmationPresenter.View
        get() = this

    /**
     * After the base config is applied, this attaches accessibility descriptions from string
     * resources to the title, the reference label and value, the email text, the first paragraph,
     * the Done button and the container.
     */
    override fun applyConfig(config: AppConfig) {
        super.applyConfig(config)
        confirmationTitle.buildContentDescription(R.string.excursion_confirmation_title)
        bookingReferenceText.buildContentDescription(R.string.excursion_confirmation_booking_reference_text)
        bookingReferenceValue.buildContentDescription(R.string.excursion_confirmation_booking_reference_value)
        bookingEmailText.buildContentDescription(R.string.excursion_confirmation_booking_subtitle)
        confirmationParagraph1.buildContentDescription(R.string.excursion_confirmation_first_confirmation_paragraph)
        primaryButton.buildContentDescription(R.string.excursion_confirmation_done)
        confirmationContainer.buildContentDescription(R.string.excursion_confirmation_container)
    }

    /**
     * Sets only the toolbar title. For example, false selects the error heading resource. The body
     * texts are set by showSaveComplete or showBookingError.
     */
    override fun showBookingStatus(isSuccess: Boolean) {
        val toolBarTitleId =
            if (isSuccess) {
                R.string.excursions_booking_conf_title
            } else {
                R.string.excursions_booking_conf_error_heading
            }

        setToolbarTitle(stringProvider.getString(toolBarTitleId))
    }

    override fun showBookingError() {
        confirmationContainer.visibility = View.GONE
        confirmationTitle.text = stringProvider.getString(R.string.excursions_booking_conf_error_title)

        bookingEmailText.text = stringProvider.getString(R.string.excursions_booking_conf_error_subtitle)

        confirmationParagraph1.text =
            stringProvider.getString(R.string.excursions_booking_conf_error_para1)

        // The second error paragraph is parsed as HTML, so its string resource can carry markup
        // such as links.
        confirmationParagraph2.text = HtmlUtils.versionSafeHtmlFromHtml(
            stringProvider.getString(R.string.excursions_booking_conf_error_para2)
        )

        // Without LinkMovementMethod, the links in the parsed HTML would render but would not
        // respond to taps.
        confirmationParagraph2.movementMethod = LinkMovementMethod.getInstance()
        primaryButton.text =
            stringProvider.getString(R.string.excursions_booking_confirmation_cta)
    }

    /**
     * Toolbar navigation is reported as hidden here, and the icon is turned off in onCreate, so
     * this screen offers no toolbar back action.
     */
    override fun isNavigationVisible(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationIconVisible(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.excursions_booking_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Done listener is attached first, then the booking is confirmed, then the review view
        // model is created. showSaveComplete reads nativeReviewViewModel, which is assigned only
        // in initViewModel.
        setupCtaClickListener()

        // This reads the same key that toBookedExcursion uses, so the reference shown matches the
        // one sent to the presenter.
        bookingReference = arguments?.getString("bookingRef", "").orEmpty()
        (presenter as ExcursionsConfirmationPresenter).confirmBooking(
            arguments.toBookedExcursion()
        )
        initViewModel()
    }

    override fun showSaveComplete() {
        bookingReferenceValue.text = bookingReference
        confirmationTitle.text = stringProvider.getString(R.string.excursions_confirmation_sub_heading)
        bookingReferenceText.text = stringProvider.getString(R.string.excursions_booking_reference)
        bookingEmailText.text =
            stringProvider.getString(R.string.excursions_booking_confirmation_email_text)
        confirmationParagraph1.text =
            stringProvider.getString(R.string.excursions_booking_confirmation_para1)
        confirmationParagraph2.text =
            stringProvider.getString(R.string.excursions_booking_confirmation_para2)
        primaryButton.text =
            stringProvider.getString(R.string.excursions_booking_confirmation_cta)
        // If the review view model emits promptEvent, the observer set in initViewModel launches
        // the review.
        nativeReviewViewModel.checkAndPrompt()
    }

    /**
     * lateinit: reading it before initViewModel runs throws UninitializedPropertyAccessException.
     */
    private lateinit var nativeReviewViewModel: NativeReviewViewModel

    private fun initViewModel() {
        val factory = NativeReviewModule.createReviewViewModelFactory()

        // A ViewModelProvider scoped to this fragment returns the same instance across
        // configuration changes. The factory comes from NativeReviewModule.
        nativeReviewViewModel = ViewModelProvider(
            this,
            factory
        )[NativeReviewViewModel::class.java]

        // The observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed, and observers do not pile up if the view is recreated.
        nativeReviewViewModel.promptEvent.observe(
            viewLifecycleOwner,
            Observer<Unit> {
                nativeReviewViewModel.launchReview()
            }
        )
    }
}
