/*
 * Hand-written ViewBinding for the views shared by the complaints upload item layouts: loading
 * overlay, delete icon, progress bar, and a retry container with its text. The constructor is
 * private, so bind is the only way to build one, and bind looks up each view by id under the given
 * root.
 */
package com.valraren.tda.components.complaints.adapter.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R

class BaseComplaintsUploadsViewHolderBinding private constructor(
        private val rootView: View,
        val loadingOverlay: View,
        val deleteIcon: View,
        val progressBar: View,
        val retryContainer: LinearLayout,
        val retryTv: TextView
) : ViewBinding {

    override fun getRoot(): View {
        return rootView
    }

    companion object {
        /**
         * Each lookup is assigned to a non-null type, so a layout that lacks any of these ids
         * fails here with an exception.
         */
        fun bind(rootView: View): BaseComplaintsUploadsViewHolderBinding {
            val loadingOverlay: View = rootView.findViewById(R.id.complaints_upload_item_loading_overlay)
            val delete: View = rootView.findViewById(R.id.complaints_upload_item_delete)
            val progressBar: View = rootView.findViewById(R.id.complaints_upload_item_progress_bar)
            val retryContainer: LinearLayout = rootView.findViewById(R.id.complaints_upload_retry_container)
            val retryTv: TextView = rootView.findViewById(R.id.complaints_upload_retry_button)

            return BaseComplaintsUploadsViewHolderBinding(
                    rootView,
                    loadingOverlay,
                    delete,
                    progressBar,
                    retryContainer,
                    retryTv
            )
        }
    }
}
