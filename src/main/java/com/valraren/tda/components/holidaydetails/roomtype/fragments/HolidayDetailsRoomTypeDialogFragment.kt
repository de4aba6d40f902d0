/*
 * Shows a full-screen dialog for one room type: a collapsing toolbar with a close icon, a header
 * carousel with the room image, and a list holding one room-type row. All content comes from the
 * RoomTypeExtras parcelable that newInstance stores in the arguments. Each getter rereads it and
 * throws IllegalArgumentException when the extras or the requested field are missing.
 * setupDialogContent registers the behaviours that the setup methods later find by exact class.
 * onFragmentVisible reports analytics through a lazily created view model.
 */
package com.valraren.tda.components.holidaydetails.roomtype.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMDialogFragment
import com.valraren.tda.compkit.base.fragments.behaviors.CarouselBehaviour
import com.valraren.tda.compkit.base.fragments.behaviors.CollapsibleToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.components.holidaydetails.extras.models.RoomTypeExtras
import com.valraren.tda.components.holidaydetails.roomtype.HolidayDetailsRoomTypeModule
import com.valraren.tda.components.holidaydetails.roomtype.adapters.HolidayDetailsRoomTypeAdapter
import com.valraren.tda.components.holidaydetails.roomtype.uimodels.HolidayDetailsRoomTypeUiModel
import com.valraren.tda.components.holidaydetails.roomtype.viewmodels.HolidayDetailsRoomTypeViewModel
import com.valraren.tda.components.holidaydetails.uimodels.header.HeaderUiModel
import com.valraren.tda.databinding.HolidayDetailsRoomTypeDialogFragmentBinding

class HolidayDetailsRoomTypeDialogFragment : BaseMVVMDialogFragment() {

    companion object {
        /**
         * Null extras are accepted here, but then the first getter read during view setup throws.
         */
        fun newInstance(roomTypeExtras: RoomTypeExtras?): HolidayDetailsRoomTypeDialogFragment {
            return HolidayDetailsRoomTypeDialogFragment().apply {
                arguments = Bundle().apply { putParcelable("roomTypeExtras", roomTypeExtras) }
            }
        }
    }

    private val bindingDelegate = viewBinding(HolidayDetailsRoomTypeDialogFragmentBinding::bind)
    private val binding by bindingDelegate

    /**
     * The adapter is created lazily because requireContext needs the fragment attached. The lazy
     * itself is passed to configure as the adapter supplier.
     */
    private val adapterLazy = lazy { HolidayDetailsRoomTypeAdapter(requireContext()) }
    private val adapter by adapterLazy

    /**
     * The first access creates the factory. ViewModelProvider returns the view model already
     * stored for this fragment if one exists, and only uses the factory otherwise.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(
            this, HolidayDetailsRoomTypeModule.createViewModelFactory()
        )[HolidayDetailsRoomTypeViewModel::class.java]
    }
    private val viewModel by viewModelLazy

    private val description get() = extras?.description ?: throw IllegalArgumentException(
        "Invalid extras when tying to retrieve: description"
    )
    private val features get() = extras?.features ?: throw IllegalArgumentException(
        "Invalid extras when tying to retrieve: features"
    )
    private val imageUrl get() = extras?.imageUrl ?: throw IllegalArgumentException(
        "Invalid extras when tying to retrieve: imageUrl"
    )

    private val roomTypeRecyclerView get() = binding.roomTypeRv

    private val roomType get() = extras?.roomType ?: throw IllegalArgumentException(
        "Invalid extras when tying to retrieve: roomType"
    )

    private fun setupRecyclerView() {
        with (roomTypeRecyclerView) {
            configure(
                newAdapter        = { adapterLazy.value },
                newLayoutManager  = LinearLayoutManager(requireContext())
            )
        }

        // Adds exactly one row. roomType, description and features are read at this point, so
        // missing extras fail while the view is being set up.
        adapter.add(
            HolidayDetailsRoomTypeUiModel(roomType, description, features)
        )
    }

    /**
     * Reread from the arguments on every access, with nothing cached. The key must match the one
     * written in newInstance.
     */
    private val extras get() = arguments?.getParcelable<RoomTypeExtras>("roomTypeExtras")

    private fun setupCloseButton() {
        (behaviorManager.getBehaviors().firstOrNull {
            // The match is on the exact class, so a subclass of CollapsibleToolbarBehavior is not
            // found. When no match exists, the close button and brand background are skipped.
            it::class == CollapsibleToolbarBehavior::class
        } as CollapsibleToolbarBehavior?)?.let {
            it.addOffsetListener()
            it.setNavigation(
                navigationIcon = R.drawable.ic_cross_24dp,
                navigationClickListener = { dismiss() },
                contentDescriptionString = Sydalio.getText(this, R.string.holiday_details_room_type_close)
            )
            it.applyBrandBackground(requireContext())
        }
    }

    private fun setupHeader(header: HeaderUiModel) {
        (behaviorManager.getBehaviors().firstOrNull {
            // The carousel is found with the same exact-class lookup. If it is absent, no header
            // images are shown.
            it::class == CarouselBehaviour::class
        } as CarouselBehaviour?)?.showCarousel(
            images = header.images,
            fragment = this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so RoomDetailDialog takes
        // effect.
        setStyle(STYLE_NORMAL, R.style.RoomDetailDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.holiday_details_room_type_dialog_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupCloseButton()
        // imageUrl is read here, so a missing image URL also throws during view setup. The header
        // gets a single carousel image.
        setupHeader(
            HeaderUiModel(
                images = listOf(
                    CarouselImageViewModel(
                        imageUrl = imageUrl
                    )
                )
            )
        )
    }
    /**
     * The toolbar is registered first, then the collapsible toolbar and carousel this screen looks
     * up.
     */
    override fun setupDialogContent() {
        behaviorManager.initBehaviors()
        behaviorManager.addCollapsibleToolbar()
        behaviorManager.addCarousel()
    }

    override fun onFragmentVisible() {
        // Sends the back event and then the room-type-selected event. Reading roomType throws if
        // the extras lack it.
        viewModel.trackBack()
        viewModel.trackRoomTypeSelected(this.roomType)
    }

    override fun applyDialogWindowDefaults() {
        // Stretches the dialog window to full width and height. Nothing happens when the dialog or
        // its window is null.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
