/*
 * Supplies the name and contact details used by the excursions cart.
 */
package com.valraren.tda.components.excursions.repository.cart

import com.valraren.tda.components.excursions.repository.data.PersonalDetails
import io.reactivex.Single

interface ExcursionsCartPersonalDetailsProvider {
    fun getPersonalDetails(): Single<PersonalDetails>
}
