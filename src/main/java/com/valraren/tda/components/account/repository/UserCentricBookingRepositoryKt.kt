@file:JvmName("UserCentricBookingRepositoryKt")

package com.valraren.tda.components.account.repository

import com.valraren.tda.data.storage.provider.tables.bookingsummary.UserCentricBookingEntity
import java.util.ArrayList

// Placeholder used when nothing could be read from local storage
private val emptyEntity = UserCentricBookingEntity(ArrayList(), -1)
/**
 * Returns one shared instance, so callers can compare against it.
 */
fun getEmptyEntity() = emptyEntity
