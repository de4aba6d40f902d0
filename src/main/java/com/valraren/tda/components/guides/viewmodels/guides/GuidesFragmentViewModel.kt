/*
 * Keeps a reservation code and an index, and resets the index to -1 when a different code arrives.
 * For example, after setIndex(2) the same code returns 2, while a new code returns -1.
 */
package com.valraren.tda.components.guides.viewmodels.guides

import androidx.lifecycle.ViewModel

class GuidesFragmentViewModel : ViewModel() {
    var reservationCode: String? = null
    private var index = -1

    fun updateReservationCode(reservationCode: String?): Int {
        if (this.reservationCode != reservationCode) {
            index = -1
            this.reservationCode = reservationCode
        }
        return index
    }

    fun setIndex(index: Int) {
        this.index = index
    }
}
