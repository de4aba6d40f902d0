/*
 * Contract that exposes only the account type an implementation serves.
 */
package com.valraren.tda.data.auth.marketresolver

import com.valraren.tda.core.utils.AccountType

interface RuntimeMarketResolver {

    val accountType: AccountType
}
