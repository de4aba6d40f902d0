package com.valraren.tda.compkit.utils

import android.app.Dialog
import android.view.WindowManager
import androidx.annotation.DimenRes
import app.system.SystemUtilsProvider
import com.valraren.tda.R

/**
 * Tablets get a fixed height from a dimension resource, while other devices fill the screen in
 * both directions.
 */
object AlertDialogUtils {

    /**
     * Sets the custom height for dialogs on tablets or uses MATCH_PARENT otherwise.
     * @param dialog Alert Dialog needed to get the window and override the height.
     * @param heightId Dimension resource of the desired dialog height (defaults to [R.dimen.base_dialog_height]).
     */
    fun setDialogHeight(dialog: Dialog?, @DimenRes heightId: Int = R.dimen.base_dialog_height) {

        // A null dialog or a dialog without a window leaves everything unchanged.
        dialog?.window?.let { window ->
            if (SystemUtilsProvider.systemUtils.isTablet(dialog.context)) {
                // The attributes are assigned back so the window applies the new height; the width
                // is left unchanged.
                window.attributes = window.attributes.apply {
                    height = dialog.context.resources.getDimensionPixelSize(heightId)
                }
            } else {
                window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
            }
        }
    }
}
