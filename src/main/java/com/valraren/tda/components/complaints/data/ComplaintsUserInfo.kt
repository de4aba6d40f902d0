package com.valraren.tda.components.complaints.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Who the complaint is from: the booking's reservation code and the customer's name and email,
 * as the user-info form shows them and the complaints service receives them.
 */
@Parcelize
data class ComplaintsUserInfo(
    val reservationCode: String = "",
    val firstName: String = "",
    val surname: String = "",
    val email: String = ""
) : Parcelable
