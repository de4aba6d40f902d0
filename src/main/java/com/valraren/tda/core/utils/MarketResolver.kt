/*
 * Reports which app scheme and market the build runs as: the app_config_scheme string is read once
 * per instance and mapped through AppScheme.fromConfigScheme on every query. The is… checks either
 * test membership in a fixed set of schemes or compare the scheme's market group, and the trailing
 * properties return the same answers as getters. When the string maps to no scheme, every
 * membership and group check returns false, isNotAnyOf returns true, and the getters return null.
 */
package com.valraren.tda.core.utils

import com.valraren.tda.R
import com.valraren.tda.core.resources.StringProvider

class MarketResolver(private val stringProvider: StringProvider) {

    fun isAnyOf(vararg markets: AppScheme): Boolean {
        return markets.any { getCurrentAppScheme() == it }
    }

    @Suppress("detekt.UnavoidableInlineSuppression")
    @SuppressWarnings("MemberVisibilityCanBePrivate")
    fun isNotAnyOf(vararg markets: AppScheme): Boolean {
        // An empty argument list makes this true, while isAnyOf with no arguments is false.
        return markets.all { getCurrentAppScheme() != it }
    }

    fun getCurrentAppScheme(): AppScheme? {
        return AppScheme.fromConfigScheme(configScheme = appSchemeName)
    }

    /**
     * Cached for this instance only; UtilsModule builds a new resolver on each call, so each
     * resolver reads the resource again.
     */
    val appSchemeName: String by lazy {
        stringProvider.getString(R.string.app_config_scheme)
    }

    fun getAccountType(): AccountType? {
        return getCurrentAppScheme()?.accountType
    }

    fun getMarketGroup(): MarketGroup? {
        return getCurrentAppScheme()?.marketGroup
    }

    fun getAppSchemeValue(): String? {
        return getCurrentAppScheme()?.appScheme
    }

    fun isFc(): Boolean =
        isAnyOf(AppScheme.TUITDAFC)
    fun isTdaMt(): Boolean =
        isAnyOf(AppScheme.TUITDAMT)
    fun isDeMt(): Boolean =
        isAnyOf(AppScheme.TUIDEMT)

    // True when the current scheme is TUIDEMT or TUIDETC
    fun isDeMtOrTc(): Boolean =
        isAnyOf(AppScheme.TUIDEMT, AppScheme.TUIDETC)
    fun isMultiMarket(): Boolean =
        isAnyOf(AppScheme.TUIDEMT, AppScheme.TUIDETC, AppScheme.TUITDAMT, AppScheme.TUITDATF)
    fun isJapanOrNl(): Boolean =
        isAnyOf(AppScheme.TUITDAJA, AppScheme.TUITDANL)
    fun isJapan(): Boolean =
        isAnyOf(AppScheme.TUITDAJA)
    fun isJapanOrTf(): Boolean =
        isAnyOf(AppScheme.TUITDAJA, AppScheme.TUITDATF)

    fun isGermanyGroup(): Boolean =
        getCurrentAppScheme()?.marketGroup == MarketGroup.DE

    fun isNetherlandsGroup(): Boolean =
        getCurrentAppScheme()?.marketGroup == MarketGroup.NL


    fun isNorwayGroup(): Boolean =
        getCurrentAppScheme()?.marketGroup == MarketGroup.NO

    fun isUnitedKingdomGroup(): Boolean =
        getCurrentAppScheme()?.marketGroup == MarketGroup.UK

    /* Read as properties in some places. */
    val accountType: AccountType?
        @JvmName("accountTypeValue") get() = getAccountType()
    val marketGroup: MarketGroup?
        @JvmName("marketGroupValue") get() = getMarketGroup()
    val appSchemeValue: String?
        @JvmName("appSchemeValueText") get() = getAppSchemeValue()
    val isJapan: Boolean
        @JvmName("getIsJapan") get() = isJapan()
    val isJapanOrNl: Boolean
        @JvmName("getIsJapanOrNl") get() = isJapanOrNl()
    val isNetherlandsGroup: Boolean
        @JvmName("getIsNetherlandsGroup") get() = isNetherlandsGroup()
}
