/*
 * Jackson-mapped onboarding page with a type, texts, optional local or remote image, a weight, and
 * an optional button and options.
 */
package com.valraren.network.models.response.onboarding

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Properties are var, so a page can change after mapping; JSON key onboardingButton fills
 * onBoardingButton.
 */
data class OnBoardingPage(
    @JsonProperty("type")
    var type: String,
    @JsonProperty("title")
    var title: String,
    @JsonProperty("subtitle")
    var subtitle: String,
    @JsonProperty("imageLocal")
    var imageLocal: String?,
    @JsonProperty("imageRemote")
    var imageRemote: String?,
    @JsonProperty("weight")
    var weight: Int,
    @JsonProperty("onboardingButton")
    var onBoardingButton: OnBoardingButton?,
    @JsonProperty("options")
    var options: List<OnBoardingOptions>?
)
