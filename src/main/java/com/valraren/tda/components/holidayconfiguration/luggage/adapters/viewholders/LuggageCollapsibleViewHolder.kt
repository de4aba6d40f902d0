/*
 * Binds an expandable luggage info section with a header title, an expansion state stored in the
 * mutable model, and a body container of one row per item plus an optional show-more row. bind
 * sets the title and applies the stored collapsed state while boundModel is null. It then stores
 * the model and listener and rebuilds the body. The body reuses children by index, telling item
 * rows from show-more rows by whether they hold an image view, and removes any children past the
 * new count. User toggles flow back through the callback registered in init.
 */
package com.valraren.tda.components.holidayconfiguration.luggage.adapters.viewholders

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidayconfiguration.luggage.uimodels.LuggageCollapsibleContentUIModel
import com.valraren.tda.components.holidayconfiguration.luggage.uimodels.LuggageCollapsibleItem
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.HolidayConfigCollapsibleContentBinding
import android.widget.TextView

class LuggageCollapsibleViewHolder(
    itemView: View
) : BaseViewHolder<LuggageCollapsibleContentUIModel>(itemView) {

    private val binding = HolidayConfigCollapsibleContentBinding.bind(itemView)

    /**
     * Non-null only while a model is fully bound; the expansion callback reads it to decide
     * whether a change belongs to a real model.
     */
    private var boundModel: LuggageCollapsibleContentUIModel? = null
    private var boundListener: BaseInteractionListener? = null

    init {
        // Registered once per holder. A toggle writes the new state back into the bound model, so
        // the state survives recycling and rebinding, and then reports the section title and new
        // state to the listener.
        binding.expansionLayout.addListener { _, expanded ->
            val model = boundModel ?: return@addListener
            model.isCollapsed = !expanded
            boundListener?.onExpandedChanged(
                model.title,
                expanded
            )
        }
    }

    /**
     * An empty URL shows the strike-through camera drawable directly. Otherwise the loader gets
     * the same drawable as its error placeholder.
     */
    private fun loadImage(imageView: ImageView, url: String) {
        if (url.isNotEmpty()) {
            ImageLoader.create(itemView.context).apply {
                withErrorPlaceHolder(
                    R.drawable.ic_camera_strike_through
                )
                withUrl(url)
                withImageView(imageView)
            }.load()
        } else {
            imageView.setImageResource(R.drawable.ic_camera_strike_through)
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.genericInfoTitle.buildPositionContentDescription(
            R.string.holiday_configuration_luggage_collapsible_title,
            position
        )
        binding.genericContentText.buildPositionContentDescription(
            R.string.holiday_configuration_luggage_collapsible_content,
            position
        )
    }

    /**
     * Item rows fill indices 0 to n-1, the optional show-more row sits at n, and surplus children
     * are then trimmed. For example, 3 old items plus show-more gave 4 children; 1 new item
     * without show-more gives count 1, so children 1 to 3 are removed.
     */
    private fun bindItems(
        model: LuggageCollapsibleContentUIModel,
        listener: BaseInteractionListener?
    ) {
        model.items.forEachIndexed { index, item ->
            bindItem(item, index)
        }

        // Show-more is added only when both its title and HTML are non-empty, though the HTML
        // itself is not displayed here.
        val hasShowMore = !model.moreInfoTitle.isNullOrEmpty() && model.moreInfoHtml.isNullOrEmpty().not()
        if (hasShowMore) {
            bindShowMore(model, model.items.size, listener)
        }
        val count = model.items.size + if (hasShowMore) 1 else 0
        val content = binding.genericContentText
        if (content.childCount > count) content.removeViews(count, content.childCount - count)
    }

    /**
     * Child views are reused by index across rebinds. A row is inflated and added only when no
     * item row exists at that index yet.
     */
    private fun bindItem(genericContentModel: LuggageCollapsibleItem, position: Int) {
        var view = binding.genericContentText.getChildAt(position)
        // An existing child with no image view is a show-more row, so it is dropped and an item
        // row is inflated at the same index.
        if (view != null && view.findViewById<ImageView>(R.id.image) == null) {
            binding.genericContentText.removeViewAt(position)
            view = null
        }
        if (view == null) {
            view = LayoutInflater.from(itemView.context).inflate(
                R.layout.luggage_collapsible_item,
                binding.genericContentText,
                false
            )
            binding.genericContentText.addView(
                view,
                position
            )
        }

        val title = view.findViewById<TextView>(R.id.title)
        val image = view.findViewById<ImageView>(R.id.image)
        val description = view.findViewById<TextView>(R.id.description)
        val additionalText = view.findViewById<TextView>(R.id.aditional_text)

        // Text is set through Sydalio.setTextValue, not setText.
        Sydalio.setTextValue(title, genericContentModel.title)
        loadImage(image, genericContentModel.image)
        Sydalio.setTextValue(description, genericContentModel.description)
        Sydalio.setTextValue(additionalText, genericContentModel.additionalText)

        title.buildPositionContentDescription(
            R.string.holiday_configuration_luggage_collapsible_item_title,
            position
        )
        image.buildPositionContentDescription(
            R.string.holiday_configuration_luggage_collapsible_item_image,
            position
        )
        description.buildPositionContentDescription(
            R.string.holiday_configuration_luggage_collapsible_item_description,
            position
        )
        additionalText.buildPositionContentDescription(
            R.string.holiday_configuration_luggage_collapsible_item_aditional_text,
            position
        )
    }

    private fun bindShowMore(
        model: LuggageCollapsibleContentUIModel,
        position: Int,
        listener: BaseInteractionListener?
    ) {
        // Uses the same reuse-by-index rule as bindItem, so an existing show-more child at this
        // index is rebound and an item row there is replaced.
        var view = binding.genericContentText.getChildAt(position)
        // For example, 3 old items with show-more at index 3 become 4 items. bindItem already
        // replaced index 3 with an item row, so index 4 is empty here and a new show-more row is
        // inflated.
        if (view != null && view.findViewById<ImageView>(R.id.image) != null) {
            binding.genericContentText.removeViewAt(position)
            view = null
        }
        if (view == null) {
            view = LayoutInflater.from(itemView.context).inflate(
                R.layout.show_more_view_holder,
                binding.genericContentText,
                false
            )

            binding.genericContentText.addView(
                view,
                position
            )
        }

        val moreInfoText = view.findViewById<TextView>(R.id.title)
        Sydalio.setTextValue(moreInfoText, model.moreInfoTitle)

        moreInfoText.buildContentDescription(
            R.string.holiday_configuration_luggage_collapsible_item_show_more
        )
        // The click listener is replaced on each bind and captures the current listener. It passes
        // no model, so the receiver cannot tell from the call which section was tapped.
        moreInfoText.setThrottledClickListener {
            listener?.onTertiaryButtonClick(model = null)
        }
    }

    override fun bind(
        model: LuggageCollapsibleContentUIModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)
        Sydalio.setTextValue(binding.genericInfoTitle, model.title)
        binding.expansionHeader.show()

        // The stored collapsed flag is applied before the callback is pointed at this model.
        boundModel = null
        // With boundModel null, the callback returns early if the layout reports this programmatic
        // change, so a rebind sends no onExpandedChanged and writes nothing into the model.
        updateExpansion(model)
        boundModel = model
        boundListener = listener
        bindItems(model, listener)
    }

    /**
     * This only reads isCollapsed; the flag is written back solely by the expansion callback
     * registered in init.
     */
    private fun updateExpansion(model: LuggageCollapsibleContentUIModel) {
        if (model.isCollapsed) binding.expansionLayout.collapse(
            false
        ) else binding.expansionLayout.expand(false)
    }
}
