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
}
