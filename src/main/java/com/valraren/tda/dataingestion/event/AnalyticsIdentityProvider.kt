/*
 * Supplies the account id for customerDomainMetadata; a null result omits that key.
 */
package com.valraren.tda.dataingestion.event

interface AnalyticsIdentityProvider {
    fun getAnalyticsId(): String?
}
