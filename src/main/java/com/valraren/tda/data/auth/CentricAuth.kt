/*
 * Contract for one authentication scheme: it derives request tokens from a Session and
 * re-authenticates it asynchronously.
 */
package com.valraren.tda.data.auth

import com.valraren.tda.core.utils.AccountType
import io.reactivex.Single

interface CentricAuth {

    val accountType: AccountType

    fun getAuthenticationToken(session: Session): AuthenticationToken?

    fun getTokenString(session: Session): String?

    fun reAuthenticate(session: Session): Single<ReAuthenticationResult>
}
