package com.valraren.tda.data.auth

import app.auth.gigya2.TokenSource
import com.valraren.tda.data.storage.modules.SessionModule

object CustomerAccountProviderModule {
    /**
     * The session repository itself serves as the token source.
     */
    fun provideCustomerAccount(): TokenSource {
        return SessionModule.provideSessionRepository()
    }

    /**
     * The customer id is the session's account token, read on every call, so it follows sign-in
     * and sign-out.
     */
    fun provideCustomerAccountProvider(): CustomerAccountIdProvider =
        CustomerAccountIdProvider { provideCustomerAccount().token }
}
