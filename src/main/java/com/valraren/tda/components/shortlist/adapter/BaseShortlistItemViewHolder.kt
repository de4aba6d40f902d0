package com.valraren.tda.components.shortlist.adapter

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import k.k.d.animation.fadeIn
import k.k.d.animation.fadeOut
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader

/**
 * Base view holder implementation for shortlist items.
 *
 * This abstract view holder represents the base view holder to be used within
 * Shortlist items adapter. It provides common behaviour and UI elements to print
 * accordingly given the type of the item.
 */
abstract class BaseShortlistItemViewHolder<T : BaseShortlistItemUiModel>(
    itemView: View,
    @param:DrawableRes private val rippleEffectResId: Int
) : BaseViewHolder<T>(
    itemView
) {

    /**
     * Lazy reference to the views shared by the different item bindings,
     * such as [ShortlistHolidaysItemBinding] and [ShortlistExcursionsItemBinding], ensuring a
     * consistent structure for access within the view holder.
     */
    val binding: BaseShortlistItemBinding by lazy {
        // Lazy so the abstract viewBinding() is not called while the base class is still being
        // constructed. An unsupported binding type throws on first access.
        viewBinding().toBaseShortlistItemBinding()
    }

    /**
     * Updates the item clicks, the more CTA and the selection state of this view holder
     * without performing a full rebind.
     */
    fun updateItem(
        wasEditModeChanged: Boolean,
        oldItem: T,
        newItem: T,
        listener: ShortlistInteractionListener?,
    ) {
        // Listeners are rebound with newItem so clicks report the current model, not the one
        // captured at the last bind.
        bindItemClicks(newItem, listener)
        bindMoreCta(newItem, listener)
        updateSelectionState(newItem, wasEditModeChanged, listener, oldItem)
    }

    /**
     * Binds item clicks in the form of a single tap/click and a long click
     */
    private fun bindItemClicks(
        model: T,
        listener: ShortlistInteractionListener?,
    ) {
        itemView.setThrottledClickListener {
            listener?.onItemSelected(model)
        }
        itemView.setOnLongClickListener {
            // Returns false with no listener, so the long press is not consumed.
            listener?.onItemLongClicked(model) ?: false
        }
    }

    /**
     * Binds "More" [ImageView] icon and assigns click listener
     */
    private fun bindMoreCta(
        model: T,
        listener: ShortlistInteractionListener?
    ): ImageView {
        binding.moreCta.apply {
            // In multi-select mode the more CTA loses its ripple and touch listener, and below it
            // is made non-clickable and non-focusable.
            if (listener?.isMultiSelectMode() == true) {
                background = null
                setOnTouchListener(null)
            } else {
                setBackgroundResource(rippleEffectResId)
                setThrottledClickListener {
                    dispatchItemClick(model, listener)
                }
            }
        }
        binding.moreCta.apply {
            // A null listener counts as not multi-select, so the CTA stays clickable.
            isClickable = !(listener?.isMultiSelectMode() ?: false)
            isFocusable = !(listener?.isMultiSelectMode() ?: false)
        }
        return binding.moreCta
    }

    /**
     * Updates the visual state of the selection UI by toggling the selection background
     * and adjusting the tick icon or image padding based on the new selection state.
     *
     * When [wasEditModeChanged] is true, this will fade the tick in/out via FadeAnimations
     * and animate the image padding when the selection of this item is affected.
     *
     * When [wasEditModeChanged] is false, each UI update is only applied on
     * selection state change, see [BaseShortlistItemUiModel.isSelected].
     */
    private fun updateSelectionState(
        newItem: T,
        wasEditModeChanged: Boolean,
        listener: ShortlistInteractionListener?,
        oldItem: T
    ) {
        // The selection background is applied on every update, regardless of which animation
        // branch runs below.
        binding.shortlistItemSelectionBg.background =
            when {
                newItem.isSelected -> {
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.shortlist_item_selection_background
                    )
                }

                else -> null
            }
        val tickResId = when (newItem.isSelected) {
            true -> R.drawable.ic_shortlist_tick_selected
            false -> R.drawable.ic_shortlist_tick_unselected
        }
        when {
            // On an edit-mode switch the tick fades in or out. Padding animates only for an item
            // selected while entering the mode or selected before leaving it, since only selected
            // items carry padding.
            wasEditModeChanged -> {
                if (listener?.isMultiSelectMode() == true) {
                    // The tick image is set only when fading in. When leaving multi-select, the
                    // current image fades out unchanged.
                    binding.shortlistTick.setImageResource(tickResId)
                    fadeIn(
                        binding.shortlistTick,
                        duration = 150
                    )
                    if (newItem.isSelected) {
                        animatePadding(binding.image, newItem.isSelected)
                    }
                } else {
                    fadeOut(
                        view = binding.shortlistTick,
                        duration = 150
                    )
                    if (oldItem.isSelected) {
                        animatePadding(binding.image, newItem.isSelected)
                    }
                }
            }

            // Without an edit-mode switch, the tick and padding change only when the selection
            // flips.
            oldItem.isSelected != newItem.isSelected -> {
                binding.shortlistTick.setImageResource(tickResId)
                animatePadding(binding.image, newItem.isSelected)
            }
        }
    }

    /**
     * Forwards a click on the more CTA of an item to the listener.
     *
     * @param model is the [T] containing the data.
     */
    private fun dispatchItemClick(model: T, listener: ShortlistInteractionListener?) {
        listener?.onItemClicked(model)
    }

    /**
     * Animates the padding around a [View] using a [ValueAnimator] to provide
     * a smooth transition effect.
     *
     * @param imageView The view whose padding will be animated.
     * @param animateIn  If true, animates the padding to R.dimen.dimen_10; if false, back to 0.
     */
    private fun animatePadding(imageView: View, animateIn: Boolean) {
        imageView.clearAnimation()
        val animator = ValueAnimator()
        animator.duration = 150
        animator.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int
            imageView.setPadding(animatedValue, animatedValue, animatedValue, animatedValue)
        }
        val endPadding =
            if (animateIn) itemView.context.resources.getDimension(R.dimen.dimen_10).toInt() else 0
        // Starts from the current top padding, which assumes all four sides share one value.
        // Selecting goes from 0 to the dimen_10 size; deselecting goes back to 0.
        animator.setIntValues(imageView.paddingTop, endPadding)
        animator.start()
    }

    /**
     * Sets the tick icon for the selection state and shows it only in multi-select mode.
     */
    private fun bindTick(
        model: BaseShortlistItemUiModel,
        listener: ShortlistInteractionListener?
    ): ImageView {
        // Full-bind counterpart of updateSelectionState: sets the tick image and visibility at
        // once, without animation.
        val tickResId = when (model.isSelected) {
            true -> R.drawable.ic_shortlist_tick_selected
            false -> R.drawable.ic_shortlist_tick_unselected
        }
        binding.shortlistTick.apply {
            setImageResource(tickResId)
            toggleVisibility(listener?.isMultiSelectMode() == true)
        }
        return binding.shortlistTick
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // Gives each row's more CTA a content description built from its position, so rows can be
        // told apart.
        binding.moreCta.buildPositionContentDescription(
            resourceId = R.string.context_menu_more_cta,
            position = position
        )
    }
    fun loadImage(imageUrl: String?, isSelected: Boolean) {
        if (!imageUrl.isNullOrEmpty()) {
            // Applies at once the padding that animatePadding would end on, so a bound image
            // already shows the inset for its selection state.
            val defaultImageViewPadding: Int =
                if (isSelected) itemView.context.resources.getDimension(R.dimen.dimen_10)
                    .toInt() else 0
            binding.image.setPadding(
                defaultImageViewPadding,
                defaultImageViewPadding,
                defaultImageViewPadding,
                defaultImageViewPadding
            )
            ImageLoader.create(itemView.context).apply {
                withUrl(imageUrl)
                addTransformation(2)
                addTransformation(4)
                withRoundCorners(R.dimen.dimen_4)
                withPlaceHolder(R.drawable.camera_placeholder)
                withErrorPlaceHolder(R.drawable.camera_placeholder)
                withImageView(binding.image)
            }.load()
        } else {
            // Resource id 0 clears the image when there is no URL.
            binding.image.setImageResource(0)
        }
    }

    override fun bind(
        model: T,
        listener: BaseInteractionListener,
    ) {
        super.bind(model, listener)
        // A listener of any other type is treated as null: the tick is bound as not multi-select,
        // and clicks do nothing.
        val shortlistListener = listener as? ShortlistInteractionListener
        bindTick(model, shortlistListener)
        bindItemClicks(model, shortlistListener)
        bindMoreCta(model, shortlistListener)
    }

    abstract fun viewBinding(): ViewBinding
}
