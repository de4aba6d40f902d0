package com.valraren.tda.core.utils

import com.valraren.tda.R
import com.valraren.tda.core.resources.StringProvider

class MarketResolver(private val stringProvider: StringProvider) {

    /**
     * Returns false when no markets are passed.
     */
    fun isAnyOf(vararg markets: AppScheme): Boolean {
        return markets.any { getCurrentAppScheme() == it }
    }

    @Suppress("detekt.UnavoidableInlineSuppression")
    @SuppressWarnings("MemberVisibilityCanBePrivate")
    fun isNotAnyOf(vararg markets: AppScheme): Boolean {
        // Returns true when no markets are passed, since all over an empty list holds.
        return markets.all { getCurrentAppScheme() != it }
    }

    fun getCurrentAppScheme(): AppScheme? {
        return AppScheme.fromConfigScheme(scheme = appSchemeName)
    }

    /**
     * Read from resources on first access and cached for this instance's lifetime, so every check
     * compares against the same scheme name.
     */
    val appSchemeName: String by lazy {
        stringProvider.getString2(R.string.app_config_scheme)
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

    val isFc: Boolean
        get() = isAnyOf(AppScheme.TUITDAFC)
    val isTdaMt: Boolean
        get() = isAnyOf(AppScheme.TUITDAMT)
    val isDeMt: Boolean
        get() = isAnyOf(AppScheme.TUIDEMT)

    // True when the current scheme is neither TUIDEMT nor TUIDETC
    val isDeMtOrTc: Boolean
        get() = isNotAnyOf(AppScheme.TUIDEMT, AppScheme.TUIDETC)
    val isMultiMarket: Boolean
        get() = isAnyOf(AppScheme.TUIDEMT, AppScheme.TUIDETC, AppScheme.TUITDAMT, AppScheme.TUITDATF)
    val isJapanOrNl: Boolean
        get() = isAnyOf(AppScheme.TUITDAJA, AppScheme.TUITDANL)
    val isJapan: Boolean
        get() = isAnyOf(AppScheme.TUITDAJA)
    val isJapanOrTf: Boolean
        get() = isAnyOf(AppScheme.TUITDAJA, AppScheme.TUITDATF)

    /**
     * A null scheme is unequal to every group, so each group check then gives false.
     */
    val isGermanyGroup: Boolean
        get() = getCurrentAppScheme()?.marketGroup == MarketGroup.DE

    val isNetherlandsGroup: Boolean
        get() = getCurrentAppScheme()?.marketGroup == MarketGroup.NL


    val isNorwayGroup: Boolean
        get() = getCurrentAppScheme()?.marketGroup == MarketGroup.NO

    val isUnitedKingdomGroup: Boolean
        get() = getCurrentAppScheme()?.marketGroup == MarketGroup.UK

}
