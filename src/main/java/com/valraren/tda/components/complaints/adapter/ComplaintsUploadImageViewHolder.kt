/*
 * Shows one uploaded image in the complaints uploads list. After the base holder binds the shared
 * parts, it loads the item's uri into the image view and labels that view with a position-based
 * content description.
 */
package com.valraren.tda.components.complaints.adapter

import android.view.View
import android.widget.ImageView
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.complaints.adapter.uimodels.ComplaintUploadImageUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.ComplaintsUploadImageItemBinding

class ComplaintsUploadImageViewHolder(itemView: View) :
        BaseComplaintsUploadsViewHolder<ComplaintUploadImageUiModel>(itemView) {

    /**
     * Binds the image layout on the same itemView that is passed to the base class, so both work
     * on one inflated view.
     */
    private val imageBinding = ComplaintsUploadImageItemBinding.bind(itemView)

    val imageView: ImageView
        get() = imageBinding.image

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // Runs after the base keys, so the image view gets its own description built from the
        // image string and the adapter position.
        imageView.buildPositionContentDescription(
                R.string.complaints_upload_image,
                position
        )
    }

    override fun bind(
            item: ComplaintUploadImageUiModel,
            listener: BaseViewHolder.BaseInteractionListener
    ) {
        super.bind(item, listener)

        // A new loader is built on every bind. The uri and target view are set before load is
        // called, so a recycled holder reloads with the new item's uri.
        val imageLoader = ImageLoader.create(itemView.context)
        imageLoader.withUri(item.uri)
        imageLoader.withImageView(imageView)
        imageLoader.load()
    }

    companion object
}
