package com.valraren.tda.compkit.ui.views

import androidx.annotation.StringRes
import com.valraren.tda.R

/**
 * Auxiliary config class for settings on DOB widget
 */
data class DateOfBirthViewConfig(
    val showHeader: Boolean = true,
    @StringRes val headerId: Int = R.string.customer_account_details_edit_dob_section,
    @StringRes val dobHintId: Int = R.string.customer_account_details_edit_dob
)
