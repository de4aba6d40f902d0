/*
 * Shows a hotel's address, phone and email and turns taps on them into address sharing, dialling
 * or email actions. The presenter supplies the data through showHotelDetails after
 * loadHotelDetails; when the view is recreated, the cached Accommodation is shown again directly.
 * Each non-blank field gets its value filled and a throttled click subscription added to one
 * shared CompositeDisposable, while blank fields have their title and value hidden (and, for the
 * address, the map link too). Subscriptions are cleared by the callback given to viewBinding.
 * Email and dial intents are started only when the system utilities report a handler, otherwise a
 * log line is written.
 */
package com.valraren.tda.components.hotel.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.sydalio.android.Sydalio
import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseToolbarFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.extensions.applyWindowInsets
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.components.hotel.HotelModule
import com.valraren.tda.components.hotel.presenters.HotelContactDetailsPresenter
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HotelContactDetailsFragmentBinding

import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding3.view.clicks
import app.system.DependencyLocator
import app.system.SystemUtilsProvider

import io.reactivex.disposables.CompositeDisposable

/**
 * [HotelContactDetailsFragment] which is going to allow user to click on various views to be
 * navigated to other apps
 */
class HotelContactDetailsFragment : BaseToolbarFragment<HotelContactDetailsPresenter, HotelContactDetailsPresenter.View>(),
    HotelContactDetailsPresenter.View {

    /**
     * Binds to the inflated layout through the generated bind function; the lambda passed
     * alongside clears every click subscription, and it is the only place in this class that
     * clears disposables.
     */
    private val hotelContactBinding: HotelContactDetailsFragmentBinding by viewBinding(HotelContactDetailsFragmentBinding::bind, {
        disposables.clear()
    })

    /**
     * Last value passed to showHotelDetails, kept so a recreated view can be filled without asking
     * the presenter again; a null result leaves it null, so the next view creation loads again.
     */
    private var accommodation: Accommodation? = null

    /**
     * Shared by the address, phone and email click streams added in showHotelDetails.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Fetched from DependencyLocator on first use, which happens only when an email or dial intent
     * finds no handler.
     */
    private val logger by lazy { DependencyLocator.getLogger() }

    /**
     * These accessors read through hotelContactBinding on every access instead of keeping their
     * own view references.
     */
    val addressValue: TextView
        get() = hotelContactBinding.addressValue

    val addressTitle: TextView
        get() = hotelContactBinding.addressTitle

    val emailValue: TextView
        get() = hotelContactBinding.emailValue

    val emailTitle: TextView
        get() = hotelContactBinding.emailTitle

    val hotelName: TextView
        get() = hotelContactBinding.hotelName

    val phoneValue: TextView
        get() = hotelContactBinding.phoneValue

    val phoneTitle: TextView
        get() = hotelContactBinding.phoneTitle

    val viewOnMap: TextView
        get() = hotelContactBinding.viewOnMap

    companion object {
        /**
         * @param reservationCode
         * @return A [HotelContactDetailsFragment] object
         */
        fun newInstance(reservationCode: String?) = HotelContactDetailsFragment().apply {
            // The code is stored under the key "reservationCode"; a null code is stored as null.
            arguments = Bundle().apply {
                putString("reservationCode", reservationCode)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(
        R.layout.hotel_contact_details_fragment, container, false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCallToAction()
        applyLabels()
        // On first creation, or after a null result, the presenter is asked to load; a recreated
        // view with a cached accommodation is filled directly and the load is skipped.
        if (accommodation == null) {
            (presenter as HotelContactDetailsPresenter).loadHotelDetails()
        } else {
            showHotelDetails(accommodation)
        }
    }

    fun setupCallToAction() {
        setToolbarTitle(stringProvider.getString(R.string.hotel_contact_details_call_to_action))
        showNavigationIcon(true)
        toolbar.applyWindowInsets()
    }

    /**
     * Titles are fixed strings set once here; the values are filled later by showHotelDetails.
     */
    fun applyLabels() {
        Sydalio.setTextValue(addressTitle, stringProvider.getString(R.string.external_hotel_address))
        Sydalio.setTextValue(phoneTitle, stringProvider.getString(R.string.external_hotel_phone))
        Sydalio.setTextValue(emailTitle, stringProvider.getString(R.string.external_hotel_email))
        Sydalio.setTextValue(viewOnMap, stringProvider.getString(R.string.view_on_map))
    }

    override fun showHotelDetails(accommodation: Accommodation?) {
        // The cache is written before the null check, so a null argument also clears it.
        this.accommodation = accommodation
        if (accommodation != null) {
            // Everything below, including the hotel name, runs only when contact details exist;
            // with null details nothing on screen changes.
            accommodation.hotelContactDetails?.also { details ->
                if (details.address.isNullOrBlank()) {
                    // A blank address hides its title, its value and the map link, so there is
                    // nothing to tap.
                    addressValue.gone()
                    addressTitle.gone()
                    viewOnMap.gone()
                } else {
                    Sydalio.setTextValue(addressValue, details.address)
                    // throttleFirst passes the first tap and drops further taps until the window,
                    // read in milliseconds from an integer resource, has passed on the provided
                    // scheduler. The elvis fallback only satisfies the nullable type, since this
                    // branch runs only for a non-blank address.
                    disposables.add(
                        viewOnMap.clicks()
                            .throttleFirst(
                                resources.getInteger(R.integer.no_debounce)
                                    .toLong(),
                                TimeUnit.MILLISECONDS,
                                SchedulerModule.provideSchedulerProvider().scheduler()
                            )
                            .subscribe { onAddressAction(details.address ?: "") }
                    )
                }
                // Same pattern as the address: a blank phone hides title and value and adds no
                // click subscription.
                if (details.phone.isNullOrBlank()) {
                    phoneValue.gone()
                    phoneTitle.gone()
                } else {
                    Sydalio.setTextValue(phoneValue, details.phone)
                    disposables.add(
                        phoneValue.clicks().throttleFirst(
                            resources.getInteger(R.integer.no_debounce)
                                .toLong(),
                            TimeUnit.MILLISECONDS,
                            SchedulerModule.provideSchedulerProvider().scheduler()
                        )
                            .subscribe { launchDialer(details.phone ?: "") }
                    )
                }
                // Email follows the same pattern, but its value is set through setTextOrHide
                // rather than Sydalio.
                if (details.email.isNullOrBlank()) {
                    emailValue.gone()
                    emailTitle.gone()
                } else {
                    emailValue.setTextOrHide(text = details.email)
                    disposables.add(
                        emailValue.clicks()
                            .throttleFirst(
                                resources.getInteger(R.integer.no_debounce)
                                    .toLong(),
                                TimeUnit.MILLISECONDS,
                                SchedulerModule.provideSchedulerProvider().scheduler()
                            )
                            .subscribe { launchEmail(details.email ?: "") }
                    )
                }
                // The name comes from the accommodation itself, not from the contact details, yet
                // it is still set only inside this block.
                Sydalio.setTextValue(hotelName, accommodation.name)
            }
        }
    }

    /**
     * @param email
     *
     * This function is used to launch the email activity
     */
    fun launchEmail(email: String) {
        (presenter as HotelContactDetailsPresenter).trackEmailClick()
        // ACTION_SENDTO with a mailto URI limits the chooser to email apps; for an email e the URI
        // is mailto:e, with e inserted as given and not encoded.
        val emailToIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$email")
        }
        val systemUtils = SystemUtilsProvider.getSystemUtils()
        // Starting an intent that no activity can handle would throw ActivityNotFoundException, so
        // support is checked first and an unsupported intent is only logged.
        if (systemUtils.canHandleIntent(requireContext(), emailToIntent)) {
            context?.startActivity(emailToIntent)
        } else {
            logger.log(
                "HotelContactDetails",
                "onEmailAction | Unsupported intent"
            )
        }
    }

    /**
     * @param address
     *
     * This function is used fetch the address to be used for navigation
     */
    fun onAddressAction(address: String) {
        (presenter as HotelContactDetailsPresenter).trackEmailClick()
        (presenter as HotelContactDetailsPresenter).shareAddress(address)
    }

    /**
     * @param phoneNumber
     *
     * This function is used to launch the dialer
     */
    fun launchDialer(phoneNumber: String) {
        (presenter as HotelContactDetailsPresenter).trackWebsiteClick()
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is involved.
        val dialerIntent = Intent(Intent.ACTION_DIAL)
            .also {
                it.data = Uri.parse("tel:$phoneNumber")
            }
        val systemUtils = SystemUtilsProvider.getSystemUtils()
        // Same handler check as launchEmail; if nothing can handle the tel URI, only a log line is
        // written.
        if (systemUtils.canHandleIntent(requireContext(), dialerIntent)) {
            context?.startActivity(dialerIntent)
        } else {
            logger.log(
                "HotelContactDetails",
                "dialerIntent | Unsupported intent"
            )
        }
    }

    /**
     * This function is used for applying configurations to the shown hotel details
     *
     * @param config AppConfig
     */
    override fun applyConfig(config: AppConfig) {
        // Base configuration runs first; then each value view gets a content description for
        // screen readers, set whether or not the view was hidden.
        super.applyConfig(config)
        addressValue.contentDescription = Sydalio.getText(this, R.string.hotel_details_hotel_address)
        phoneValue.contentDescription = Sydalio.getText(this, R.string.hotel_details_hotel_phone)
        emailValue.contentDescription= Sydalio.getText(this, R.string.hotel_details_hotel_email)
        hotelName.contentDescription = Sydalio.getText(this, R.string.hotel_details_hotel_name)
        viewOnMap.contentDescription = Sydalio.getText(this, R.string.hotel_details_hotel_view_on_map)
    }

    /**
     * Inside run, createInteractor, createAnalytics and createSharingUtils resolve on HotelModule,
     * combined with the shared scheduler provider and reservationCode.
     */
    override fun createPresenter(): HotelContactDetailsPresenter = HotelModule
        .run {
            HotelContactDetailsPresenter(
                interactor = createInteractor(), analytics = createAnalytics(),
                schedulerProvider = SchedulerModule.provideSchedulerProvider(), reservationCode = reservationCode, sharingUtils = createSharingUtils()
            )
        }

    /**
     * The fragment itself is the View the presenter reports back to, for example through
     * showHotelDetails.
     */
    override fun createFragmentView(): HotelContactDetailsFragment = this
}
