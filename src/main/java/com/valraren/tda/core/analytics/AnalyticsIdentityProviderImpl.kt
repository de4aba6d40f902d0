package com.valraren.tda.core.analytics

import com.valraren.tda.data.auth.CustomerAccountProviderModule
import com.valraren.tda.dataingestion.event.AnalyticsIdentityProvider

class AnalyticsIdentityProviderImpl : AnalyticsIdentityProvider {

    /**
     * Looked up on every call, so the result follows whatever the account provider reports at that
     * moment.
     */
    override fun getAnalyticsId(): String? {
        // use a singleton to get the customer Id
        return CustomerAccountProviderModule.provideCustomerAccountProvider().customerId()
    }
}
