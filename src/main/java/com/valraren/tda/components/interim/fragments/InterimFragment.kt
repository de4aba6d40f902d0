/*
 * Full-screen dialog that shows a list of rows for one interim screen type read from its
 * arguments. newInstance packs the type, booking and date strings into a Bundle, getters read them
 * back on each access, and createPresenter builds the presenter for the resolved type.
 * onViewCreated wires the list and toolbar and asks the presenter to refresh only when the adapter
 * holds nothing. The presenter answers through showContent, which hides the empty state and
 * replaces the rows, or through showNetworkError, which shows the empty state with a retry. Row
 * button clicks reach the presenter through one shared listener.
 */
package com.valraren.tda.components.interim.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.basemvp.BaseDialogFragment
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.applyDialogStyle
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.orZero
import com.valraren.tda.compkit.extensions.setToolbarTitleContentDescription
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.interim.InterimModule
import com.valraren.tda.components.interim.InterimType
import com.valraren.tda.components.interim.adapters.InterimAdapter
import com.valraren.tda.components.interim.presenters.InterimPresenter
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.data.models.api.booking.EmailFieldData
import com.valraren.tda.databinding.InterimDialogFragmentBinding

class InterimFragment :
    BaseDialogFragment<InterimPresenter, InterimPresenter.View>(),
    InterimPresenter.View {

    /**
     * When the view binding is released, the list's adapter is detached, so the recycler view
     * stops holding the adapter, which lives as long as the fragment.
     */
    private val binding by viewBinding(InterimDialogFragmentBinding::bind, {
        recyclerView.adapter = null
    })

    /**
     * Created once per fragment on first use and kept when the view is recreated, so its items
     * survive a rebuilt view.
     */
    private val interimAdapter: InterimAdapter by lazy {
        InterimAdapter(requireContext(), listener)
    }

    private val recyclerView: TuiRecyclerView
        get() = binding.baseRecyclerList

    private val toolbar: Toolbar
        get() = binding.toolbar.toolbar

    /**
     * Returns this instance, which createPresenterView hands to the presenter as its view.
     */
    val fragment: InterimFragment
        get() = this

    /**
     * Re-read from arguments on every access. A string type wins. Without it, or when it maps to
     * nothing, the int id is used, and a missing id reads as 0. For example,
     * newInstance(resourceId = 3) resolves through fromRoutingInt(3).
     */
    private val interimType: InterimType
        get() {
            val argType: String? = arguments?.getString(ArgumentKeys.INTERIM_TYPE)
            return argType?.let { InterimType.fromRoutingString(it) }
                ?: InterimType.fromRoutingInt(arguments?.getInt(ArgumentKeys.INTERIM_TYPE_ID, 0).orZero())
        }

    override val extraData: String?
        get() = arguments?.getString(ArgumentKeys.DATA)

    /**
     * Yields an empty string, not null, when no booking reference was passed.
     */
    override val bookingReference: String
        get() = arguments?.getString(ArgumentKeys.ID).orEmpty()

    /**
     * The surname comes from the additional-info argument, and any field left out of newInstance
     * stays null.
     */
    private fun buildEmailFieldData(): EmailFieldData {
        return EmailFieldData(
            surname = arguments?.getString(ArgumentKeys.ADDITIONAL_INFO),
            bookingRef = arguments?.getString(ArgumentKeys.ID),
            departureDate = arguments?.getString(ArgumentKeys.DEPARTURE_DATE)
        )
    }

    override fun createPresenterView(): InterimPresenter.View = fragment

    override fun onRetryClick() {
        presenter.refresh()
    }

    /** The page's empty state shows the error; its retry loads the page again, whose rows hide it. */
    override fun showNetworkError(networkError: NetworkError?) {
        // A null error does nothing and leaves the current rows and empty state as they are.
        networkError?.let { binding.emptyStateView.run { show(); showNetworkError(it) { onRetryClick() } } }
    }

    /**
     * Resolves interimType from the arguments, so the arguments must be set before the presenter
     * is created.
     */
    override fun createPresenter(): InterimPresenter = InterimModule.createPresenter(interimType)

    override fun showContent(baseViewModels: List<BaseViewModel>) {
        binding.emptyStateView.hide()
        with(interimAdapter) {
            // Clearing before adding replaces the list instead of appending to it, so a retry or a
            // second refresh does not duplicate rows.
            clear()
            addAllItems(baseViewModels)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        applyDialogStyle(R.style.DialogAnimation)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.interim_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))

        setupRecyclerView()
        setupToolbar()

        // Skipped when the kept adapter already has rows, e.g. when the view is rebuilt after
        // returning to this fragment, so the page is not loaded twice.
        if (interimAdapter.isEmpty()) {
            presenter.refresh()
        }
    }

    /**
     * Declared after interimAdapter, but the adapter is lazy and first built in onViewCreated, by
     * which time this listener is already set.
     */
    private val listener = object : BaseViewHolder.BaseInteractionListener() {
        override fun onPrimaryButtonClick(model: PrimaryButtonViewModel) {
            presenter.trackInterimView()
            // The when has only an else branch, so every target is opened as a link right after
            // the view is tracked.
            when(model.target) {
                else -> presenter.openLink(model.target, model.title)
            }
        }

        override fun onTertiaryButtonClick(model: TertiaryButtonViewModel?) {
            // Type 2 shares the target as a phone number; 1 sends an email with the surname,
            // booking reference and departure date from the arguments; 9 tracks a close and then
            // opens the link; anything else, a null model included, opens the target, using an
            // empty target and title when the model is null.
            when(model?.slideButtonType) {
                2 -> presenter.sharePhoneNumber(model.target)
                1 -> presenter.sendEmail(model.target, buildEmailFieldData())
                9 -> {
                    presenter.trackClose()
                    presenter.openLink(model.target, model.title)
                }
                else -> {
                    presenter.openLink(model?.target.orEmpty(), model?.title.orEmpty())
                }
            }
        }

        override fun onDismiss() {
            recyclerView.smoothScrollToPosition(0)
        }
    }

    private fun setupRecyclerView() {
        recyclerView.initRecyclerView(
            { LinearLayoutManager(requireContext()) },
            { interimAdapter }
        )
    }

    private fun setupToolbar() {
        toolbar.title = titleText
        toolbar.setNavigationIcon(R.drawable.ic_close_white)
        toolbar.setNavigationContentDescription(R.string.interim_screen_nav_button)
        // The close icon dismisses the whole dialog.
        toolbar.setNavigationOnClickListener { dismiss() }
        toolbar.setToolbarTitleContentDescription(R.string.interim_screen_title)
    }

    private val titleText: String
        get() {
            return stringProvider.getString(
                when (interimType) {
                    InterimType.HOTEL_CHECKIN -> R.string.menu_label_hotel_resort_title
                    InterimType.EXCURSIONS -> R.string.menu_label_excursions_title
                    InterimType.CONTACT -> R.string.menu_label_contact_us_title
                    InterimType.CLICKTOCALL -> R.string.contacts_call_center_page_title_label
                    InterimType.HELPLOGIN -> R.string.authentication_add_a_booking_button_need_help_title
                }
            )
        }

    companion object {
        @JvmStatic
        fun newInstance(
            interimType: String? = null,
            additionalInfo: String? = null,
            data: String? = null,
            bookingRef: String? = null,
            departureDate: String? = null,
            resourceId: Int = 0,
        ): InterimFragment {
            // Null strings are stored as they are, and resourceId 0 is written when no id is
            // given, which interimType reads the same way as a missing id.
            return InterimFragment().apply {
                arguments = Bundle().apply {
                    putString(ArgumentKeys.INTERIM_TYPE, interimType)
                    putInt(ArgumentKeys.INTERIM_TYPE_ID, resourceId)
                    putString(ArgumentKeys.DATA, data)
                    putString(ArgumentKeys.ADDITIONAL_INFO, additionalInfo)
                    putString(ArgumentKeys.ID, bookingRef)
                    putString(ArgumentKeys.DEPARTURE_DATE, departureDate)
                }
            }
        }
    }

    /**
     * These keys are shared by newInstance and the argument getters, so changing one side alone
     * breaks the lookup.
     */
    private object ArgumentKeys {
        const val INTERIM_TYPE = "interimType"
        const val INTERIM_TYPE_ID = "interimTypeId"
        const val DATA = "data"
        const val ADDITIONAL_INFO = "additionalInfo"
        const val ID = "id"
        const val DEPARTURE_DATE = "departureDate"
    }
}
