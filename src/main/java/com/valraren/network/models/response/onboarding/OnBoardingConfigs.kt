/*
 * Jackson-mapped onboarding setup whose tutorial is a list of OnBoardingPage entries.
 */
package com.valraren.network.models.response.onboarding

import com.fasterxml.jackson.annotation.JsonProperty

data class OnBoardingConfigs(
    @JsonProperty("tutorial") val tutorial: List<OnBoardingPage>
)
