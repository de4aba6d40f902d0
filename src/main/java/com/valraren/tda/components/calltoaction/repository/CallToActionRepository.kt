/*
 * Passes call-to-action lookups by id straight to the DAO and returns its LiveData unchanged, so
 * observers receive whatever the DAO emits.
 */
package com.valraren.tda.components.calltoaction.repository

import androidx.lifecycle.LiveData
import com.valraren.tda.data.storage.provider.tables.calltoaction.CallToActionDao
import com.valraren.tda.data.storage.provider.tables.calltoaction.CallToActionEntity

class CallToActionRepository(
    private val callToActionDao: CallToActionDao
) {

    fun getCallToAction(callToActionId: Long): LiveData<CallToActionEntity> {
        return callToActionDao.findById(callToActionId)
    }
}
