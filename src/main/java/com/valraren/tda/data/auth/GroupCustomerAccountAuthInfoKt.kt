/*
 * Null-safe check that is true only for non-null info with a non-blank account ID.
 */
@file:JvmName("GroupCustomerAccountAuthInfoKt")

package com.valraren.tda.data.auth

val GroupCustomerAccountAuthInfo?.hasNonBlankAccountId: Boolean
    get() = this?.accountId.isNullOrBlank().not()
