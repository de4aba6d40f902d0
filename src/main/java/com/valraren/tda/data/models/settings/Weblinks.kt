package com.valraren.tda.data.models.settings

/*
*
* Weblinks data for country URLs
*
* */
data class Weblinks(
    val bookAHolidayByCountry: WeblinkByCountries? = null,
    var privacyPolicyByCountry: WeblinkByCountries? = null,
    var forgotPasswordByCountry: WeblinkByCountries? = null,
    var termsAndConditionsByCountry: WeblinkByCountries? = null
)
