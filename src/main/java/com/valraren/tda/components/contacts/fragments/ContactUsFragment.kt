/*
 * Hosts the contact-us screen. The fragment is its own presenter View, and the presenter is built
 * with the reservation code from the fragment arguments. onViewCreated restores the header, shows
 * it, then asks the presenter to load the call-center data. The presenter answers through
 * showSections, which feeds the ContactUsAdapter, and through showHeader, which caches the title
 * and subtitle so onSaveInstanceState can save them. Every click in the list reaches the presenter
 * through the listener object.
 */
package com.valraren.tda.components.contacts.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseCollapsingFragment
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.ChevronButtonUiModel
import com.valraren.tda.compkit.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.compkit.ui.viewmodels.MapInfoCardViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.contacts.ContactsModule
import com.valraren.tda.components.contacts.adapter.ContactUsAdapter
import com.valraren.tda.components.contacts.presenters.ContactUsPresenter
import com.valraren.tda.components.utils.EmailHelperModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import app.util.date.DateUtilsHolder

class ContactUsFragment : BaseCollapsingFragment<ContactUsPresenter.View, ContactUsPresenter>(), ContactUsPresenter.View {

    /**
     * Last title passed to showHeader. It stays null only until onViewCreated runs, because
     * showHeader always sets it, even if only to an empty string.
     */
    private var screenTitle: String? = null
    private var screenSubtitle: String? = null

    companion object {
        /**
         * A null reservation code is stored as is, and createPresenter reads it back under the
         * same "reservationCode" key.
         */
        fun newInstance(reservationCode: String?): ContactUsFragment {
            return ContactUsFragment().apply {
                arguments = Bundle().apply {
                    putString("reservationCode", reservationCode)
                }
            }
        }
    }

    /**
     * The result of asView() is discarded. The fragment itself is returned as the View.
     */
    override fun createFragmentView(): ContactUsPresenter.View {
        asView()
        return this
    }

    /**
     * Arguments are read when the presenter is built. If no arguments bundle was set, the
     * reservation code passed in is null.
     */
    override fun createPresenter(): ContactUsPresenter {
        return ContactUsPresenter(
            interactor = ContactsModule.createContactUsInteractor(),
            analytics = ContactsModule.createContactUsAnalytics(),
            scheduleProvider = SchedulerModule.provideSchedulerProvider(),
            routeFactory = RouteModule.provideRouteFactory(),
            iabBuilder = IabModule.provideIabBuilder(),
            reservationCode = arguments?.getString("reservationCode"),
            sharingUtils = ContactsModule.createSharingUtils(),
            dateutils = DateUtilsHolder.getDefault(),
            emailHelper = EmailHelperModule.provideEmailHelper()
        )
    }

    override val automationKeyPrefix: String get() = stringProvider.getString(R.string.call_center_prefix)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.contact_us_fragment, container, false)
    }

    /**
     * Setting the adapter to null after super drops the RecyclerView's reference to the adapter
     * when the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView?.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only keys that are present overwrite the fields, so a bundle without them leaves the
        // current values in place.
        savedInstanceState?.let {
            if (it.containsKey("screen_title")) {
                screenTitle = it.getString("screen_title")
            }
            if (it.containsKey("screen_subtitle")) {
                screenSubtitle = it.getString("screen_subtitle")
            }
        }
        // On a first launch both fields are null, so this call is showHeader("", ""). That also
        // sets the fields to "", which means a later save writes empty strings rather than nulls.
        showHeader(screenTitle ?: "", screenSubtitle ?: "")
        (presenter as ContactUsPresenter).loadCallCenter()
    }

    /**
     * The safe cast means sections are dropped without notice if the adapter is missing or is not
     * a ContactUsAdapter.
     */
    override fun showSections(baseViewModels: List<BaseViewModel>) {
        (adapter as? ContactUsAdapter)?.updateList(baseViewModels)
    }

    override fun createAdapter(): BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel> {
        // Every view holder reports its clicks to the listener declared below, which routes them
        // to the presenter.
        return ContactUsAdapter(requireContext(), listener)
    }

    /**
     * Dialing goes through a sharing-utils instance from ContactsModule and not through the
     * presenter.
     */
    override fun callPhoneNumber(phoneNumber: String) {
        ContactsModule.createSharingUtils().dialPhone(phoneNumber)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        (adapter as ContactUsAdapter).onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null field is still written under its key. containsKey is then true on restore,
        // getString returns null, and onViewCreated falls back to "".
        outState.putString("screen_title", screenTitle)
        outState.putString("screen_subtitle", screenSubtitle)
    }

    /**
     * Caching the values here is what lets onSaveInstanceState keep the header across recreation.
     */
    override fun showHeader(title: String, subTitle: String) {
        screenTitle = title
        screenSubtitle = subTitle
        setTitle(title)
        setSubtitle(subTitle)
    }

    /**
     * Converts the view holder callbacks into presenter calls. Each override casts presenter to
     * ContactUsPresenter.
     */
    private val listener: BaseViewHolder.BaseInteractionListener = object : BaseViewHolder.BaseInteractionListener() {

        override fun onContactClick(contactType: Int, contact: String) {
            (presenter as ContactUsPresenter).onContactTypeSelected(contactType, contact)
        }

        override fun onPrimaryButtonClick(model: PrimaryButtonViewModel) {
            (presenter as ContactUsPresenter).onGolClicked(model)
        }

        // A null model or a null target sends an empty string to openComplaintLink.
        override fun onTertiaryButtonClick(model: TertiaryButtonViewModel?) {
            (presenter as ContactUsPresenter).openComplaintLink(model?.target.orEmpty())
        }

        override fun onInfoBannerClick(model: InfoBannerUiModel) {
            // Uses the default layout type of the link handler
            (presenter as ContactUsPresenter).onLinkClicked(model.actionTarget)
        }

        override fun onMapCardClick(model: MapInfoCardViewModel) {
            (presenter as ContactUsPresenter).onMapClicked(model)
        }

        // Only ChevronButtonUiModel clicks are handled, and other models are ignored. Unlike the
        // info banner, the chevron passes its own layoutType, and a null actionTarget becomes "".
        override fun onModelClick(model: BaseViewModel) {
            if (model is ChevronButtonUiModel) {
                (presenter as ContactUsPresenter).onLinkClicked(model.actionTarget.orEmpty(), model.layoutType)
            }
        }

        override fun onLinkClick(linkTarget: String) {
            (presenter as ContactUsPresenter).openLink(linkTarget)
        }

        fun onScrollToTop() {
            recyclerView?.smoothScrollToPosition(0)
        }
    }

    /**
     * Returns the fragment typed as the presenter's View.
     */
    fun asView(): ContactUsPresenter.View = this

}
