/*
 * Lists the account models that each app scheme is tied to.
 */
package com.valraren.tda.core.utils

enum class AccountType {
    USER_CENTRIC, BOOKING_CENTRIC, GIGYA
}
