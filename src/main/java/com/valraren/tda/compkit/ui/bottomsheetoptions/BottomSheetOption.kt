/*
 * Lists the options a bottom sheet can show, each with its icon, title and accessibility text. The
 * view holder renders these entries, and BottomSheetExt reads a chosen one back from an intent
 * extra.
 */
package com.valraren.tda.compkit.ui.bottomsheetoptions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valraren.tda.R

/**
 * contentDescriptionRes is expanded with the item position when the option is bound.
 */
enum class BottomSheetOption(
    @DrawableRes val iconRes: Int,
    @StringRes val title: Int,
    @StringRes val contentDescriptionRes: Int
) {
    SEARCH_AGAIN(
        R.drawable.ic_search,
        R.string.shortlist_search_again,
        R.string.shortlist_item_context_search_again
    ),
    DELETE_HOLIDAY(
        R.drawable.ic_trash_can,
        R.string.Action_label_delete,
        R.string.shortlist_item_context_delete_holiday
    ),
    SHARE_HOLIDAY(
        R.drawable.share_android,
        R.string.shortlist_share_option,
        R.string.shortlist_item_context_share
    ),
    /**
     * -1 as iconRes means no icon: the view holder hides the icon view for CAMERA, GALLERY and
     * DOCUMENTS.
     */
    CAMERA(
        -1,
        R.string.complaints_file_picker_camera,
        R.string.complaints_upload_bottom_sheet_camera_option
    ),
    GALLERY(
        -1,
        R.string.complaints_file_picker_gallery,
        R.string.complaints_upload_bottom_sheet_gallery_option
    ),
    DOCUMENTS(
        -1,
        R.string.complaints_file_picker_documents,
        R.string.complaints_upload_bottom_sheet_documents_option
    )
}
