/*
 * Renders a booking summary card with its type, destination, dates, references, an optional
 * destination image, a cancelled label and an optional remove menu. bind first lets the base class
 * and the SelectableCardView bind the same model. It then fills each field from model.content,
 * decides visibility from model.config and finally lays out the destination text again. The remove
 * menu is a popup that DestinationMenuClickListener builds on click. Choosing its item passes the
 * model captured at bind time to onRemoveBookingClicked on a BookingInteractionListener.
 */
package com.valraren.tda.components.account.adapters.viewholders

import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.MenuItemCompat
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.account.adapters.viewholders.binding.BookingCardViewHolderBinding
import com.valraren.tda.components.account.viewmodels.Content
import com.valraren.tda.components.account.viewmodels.GroupCardUiModel
import com.valraren.tda.components.account.viewmodels.ImageType
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.data.models.Status

/**
 * The constructor keeps the view typed as SelectableCardView, so applyAutomationKeys can call
 * setAutomationKeys without a cast.
 */
class BookingCardViewHolder(
        private val selectableCardView: SelectableCardView
) : BaseViewHolder<GroupCardUiModel>(selectableCardView)
{
    private val binding = BookingCardViewHolderBinding.bind(itemView)

    override fun bind(
            model: GroupCardUiModel,
            listener: BaseViewHolder.BaseInteractionListener
    )
    {
        super.bind(model, listener)
        (itemView as SelectableCardView).bind(model, listener)
        val content = model.content
        binding.summaryType.setTextOrHide(content.packageType)
        binding.summaryDestination.setTextOrHide(content.destination)
        binding.summaryDates.setTextOrHide(content.dates)
        bindTitles(content, model)
        binding.multiDestinationsExtra.setTextOrHide(content.multiDestinationExtra)
        bindDestinationImage(content)
        val bookingCancelled = model.config.statusId
        // A null status id, or any id other than that of Status.CANCELLED, hides the cancelled
        // label.
        if (bookingCancelled == null || bookingCancelled != Status.CANCELLED.statusId) {
            binding.cancelledLabel.gone()
        }
        else {
            binding.cancelledLabel.setTextOrHide(model.content.bookingCancelledLabel)
        }
        bindMenu(model, listener)
        // Runs after every field is set, so the destination text is measured again with the bound
        // content.
        refreshLayout()
    }

    private fun bindDestinationImage(content: Content) {
        // With no imageBooking, or a resolved type that is neither Url nor Resource, the loader is
        // null and the image view is hidden.
        val imageType = content.imageBooking?.resolveImageType()
        val imageLoader = when (imageType) {
            is ImageType.Url -> {
                ImageLoader.create(itemView.context).apply { withUrl(imageType.value) }
            }
            is ImageType.Resource -> {
                ImageLoader.create(itemView.context).apply { withResourceId(imageType.value) }
            }
            else -> { null }
        }
        if (imageLoader == null) {
            binding.summaryImage.gone()
        }
        else {
            binding.summaryImage.show()
            imageLoader.addTransformation(2)
            imageLoader.addTransformation(4)
            imageLoader.withRoundCorners(R.dimen.dimen_4)
            imageLoader.withImageView(binding.summaryImage)
            // All loader options are set before load() is called last.
            imageLoader.load()
        }
    }

    private fun bindTitles(content: Content, model: GroupCardUiModel) {
        // reference destructures into a short title and a title. Garda bookings show both, with
        // the short title in gardaReference. Other bookings put the short title into
        // bookingReference and hide gardaReference.
        val (shortTitle, title) = content.reference
        if (model.config.isGardaBooking) {
            binding.gardaReference.setTextOrHide(shortTitle)
            binding.bookingReference.setTextOrHide(title)
        }
        else {
            binding.gardaReference.gone()
            binding.bookingReference.setTextOrHide(shortTitle)
        }
    }

    /**
     * Shows the menu button and replaces its click listener with one that captures the current
     * model and listener, so a recycled card removes the booking it now shows.
     */
    private fun setupMenuClick(
            removeMenuItem: String,
            listener: BaseViewHolder.BaseInteractionListener,
            model: GroupCardUiModel
    ) {
        binding.summaryMenu.show()
        binding.summaryMenu.setOnClickListener(
            DestinationMenuClickListener(
                holder = this,
                removeMenuItem = removeMenuItem,
                listener = listener,
                model = model
            )
        )
    }

    private fun bindMenu(model: GroupCardUiModel, listener: BaseViewHolder.BaseInteractionListener) {
        if (model.config.isRemovable) {
            // The menu is wired only when a remove title exists. A removable card with a null
            // title hides summaryMenu here.
            model.config.removeMenuTitle?.let { removeMenuItem ->
                setupMenuClick(removeMenuItem, listener, model)
            } ?: binding.summaryMenu.gone()
        }
        else {
            binding.summaryMenu.gone()
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.summaryType.buildPositionContentDescription(R.string.booking_card_type_label, position)
        binding.summaryDates.buildPositionContentDescription(R.string.booking_card_booking_dates_label, position)
        binding.summaryDestination.buildPositionContentDescription(R.string.booking_card_destination_label, position)
        binding.bookingReference.buildPositionContentDescription(R.string.booking_card_reference_label, position)
        binding.summaryImage.buildPositionContentDescription(R.string.booking_card_destination_image, position)
        binding.summaryMenu.buildPositionContentDescription(R.string.booking_card_destination_menu, position)
        selectableCardView.setAutomationKeys(position)
    }

    class DestinationMenuClickListener(
            private val holder: BookingCardViewHolder,
            private val removeMenuItem: String,
            private val listener: BaseViewHolder.BaseInteractionListener,
            private val model: GroupCardUiModel
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // Wraps the item's context so the popup uses PopupMenuStyle.
            val context = ContextThemeWrapper(holder.itemView.context, R.style.PopupMenuStyle)
            val popup = PopupMenu(context, view, Gravity.END)
            // The item id is the holder's bindingPosition at click time, and findItem below uses
            // the same id to attach the remove content description.
            popup.menu.add(0, holder.bindingPosition, 0, removeMenuItem)
            popup.setOnMenuItemClickListener(RemoveMenuItemClickListener(this))
            MenuItemCompat.setContentDescription(
                popup.menu.findItem(holder.bindingPosition),
                holder.getString(R.string.booking_card_destination_menu_remove)
            )
            popup.show()
        }

        class RemoveMenuItemClickListener(
                private val menuClickListener: DestinationMenuClickListener
        ) : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                (menuClickListener.listener as? BookingInteractionListener)?.onRemoveBookingClicked(menuClickListener.model)
                // Returns true to mark the click as handled, even when the listener is not a
                // BookingInteractionListener.
                return true
            }
        }
    }

    /**
     * Called at the end of bind to request a new layout and redraw of the destination text.
     */
    fun refreshLayout() = binding.summaryDestination.run {
        requestLayout()
        invalidate()
    }

    companion object
}
