/*
 * Copies the language with the slot code appended to its slot time codes and leaves the receiver
 * unchanged.
 */
package com.valraren.tda.components.meltemex.repository

import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupLanguage

internal fun MeltemexGroupLanguage.withSlotCode(slotCode: String): MeltemexGroupLanguage {
    return this.copy(slotTimeCodes = this.slotTimeCodes.plus(slotCode))
}
