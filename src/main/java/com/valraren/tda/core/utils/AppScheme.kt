/*
 * Binds each scheme string to a market group and an account type, and resolves a configured scheme
 * string back to its entry.
 */
package com.valraren.tda.core.utils

enum class AppScheme(
    val appScheme: String, val marketGroup: MarketGroup,
    val accountType: AccountType
) {
    TUIDEMT("tuidemt", MarketGroup.DE, AccountType.USER_CENTRIC),
    TUIDETC("tuidetc", MarketGroup.DE, AccountType.USER_CENTRIC),
    TUITDADK("tuitdadk", MarketGroup.NO, AccountType.BOOKING_CENTRIC),
    TUITDAFI("tuitdafi", MarketGroup.NO, AccountType.BOOKING_CENTRIC),
    TUITDANO("tuitdano", MarketGroup.NO, AccountType.BOOKING_CENTRIC),
    /**
     * The lookup goes by the string "tuitdasv", not by the constant's name, which is spelled
     * differently.
     */
    TUITDSV("tuitdasv", MarketGroup.NO, AccountType.BOOKING_CENTRIC),
    TUITDAMT("tuitdamt", MarketGroup.UK, AccountType.BOOKING_CENTRIC),
    TUITDAFC("tuitdafc", MarketGroup.UK, AccountType.BOOKING_CENTRIC),
    TUITDATF("tuitdatf", MarketGroup.BE, AccountType.GIGYA),
    TUITDAJA("tuitdaja", MarketGroup.BE, AccountType.GIGYA),
    TUITDANL("tuitdanl", MarketGroup.NL, AccountType.BOOKING_CENTRIC);

    companion object {
        /**
         * This is a linear, case-sensitive search on appScheme. It returns null when no entry
         * matches, so callers must handle an unknown or differently cased scheme.
         */
        fun fromConfigScheme(configScheme: String): AppScheme? {
            for (value in entries) {
                if (value.appScheme == configScheme) {
                    return value
                }
            }
            return null
        }
    }
}
