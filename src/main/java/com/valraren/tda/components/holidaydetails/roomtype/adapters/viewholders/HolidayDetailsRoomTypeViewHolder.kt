/*
 * Renders one room-type row: a title, an optional description and a bulleted list of features.
 * bind sets the texts and rebuilds the feature views from the model on every call.
 * applyAutomationKeys tags the title, description and feature views with content descriptions
 * indexed by the row position. Because of that, it only reaches feature views that already exist
 * in the container when it runs.
 */
package com.valraren.tda.components.holidaydetails.roomtype.adapters.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.views.BulletListItem
import com.valraren.tda.components.holidaydetails.roomtype.uimodels.HolidayDetailsRoomTypeUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HolidayDetailsRoomTypeDetailsViewHolderBinding

class HolidayDetailsRoomTypeViewHolder(itemView: View) :
    BaseViewHolder<HolidayDetailsRoomTypeUiModel>(itemView) {

    private val binding = HolidayDetailsRoomTypeDetailsViewHolderBinding.bind(itemView)

    override fun applyAutomationKeys(appConfig: AppConfig, position: Int) {
        super.applyAutomationKeys(appConfig, position)

        binding.roomTypeTitle.contentDescription = getIndexedString(
            reference = R.string.holiday_details_room_type_title,
            position    = position
        )

        binding.roomTypeDescription.contentDescription = getIndexedString(
            reference = R.string.holiday_details_room_type_description,
            position    = position
        )

        // Every feature child visited gets the same indexed string, so features in one row are not
        // distinguished by their description.
        for (i in 1 until binding.roomTypeFeaturesRoot.childCount) {
            binding.roomTypeFeaturesRoot.getChildAt(i)?.contentDescription = getIndexedString(
                reference = R.string.holiday_details_room_type_features,
                position    = position
            )
        }
    }

    /**
     * Holders are recycled, so the container is cleared and refilled each time. Visibility is
     * reset to VISIBLE because an earlier bind with no features may have hidden it. With an empty
     * list the container is only hidden, and its old children stay in it.
     */
    private fun setFeatures(features: List<String>) {
        if (features.isNotEmpty()) {
            with (binding.roomTypeFeaturesRoot) {
                removeAllViews()
                visibility = View.VISIBLE
                features.forEach { addView(createFeatureItem(it, parent = this)) }
            }
        } else {
            binding.roomTypeFeaturesRoot.gone()
        }
    }

    /**
     * The view is inflated with attachToRoot false so that setFeatures adds it itself. The
     * layout's root must be a BulletListItem, otherwise the cast throws.
     */
    private fun createFeatureItem(text: String, parent: ViewGroup): BulletListItem {
        return LayoutInflater.from(itemView.context).inflate(
            R.layout.bullet_list_item, parent, false
        ).also { item ->
            (item as BulletListItem).setBulletText(text)
        } as BulletListItem
    }

    /**
     * super.bind runs before the fields are set. The description view is set through setTextOrHide
     * rather than a plain text set.
     */
    override fun bind(model: HolidayDetailsRoomTypeUiModel, listener: BaseInteractionListener) {
        super.bind(model = model, listener = listener)

        Sydalio.setTextValue(binding.roomTypeTitle, model.title)
        binding.roomTypeDescription.setTextOrHide(model.description)
        setFeatures(model.features)
    }

}
