package com.valraren.tda.data.models.response.excursion

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Represents the configuration of the UI elements of the excursion configuration screens.
 */
data class ExcursionConfigurationInterfaceElements(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("description")
    val description: String,
    @JsonProperty("experienceName")
    val experienceName: String,
    @JsonProperty("experienceImage")
    val experienceImage: String,
    @JsonProperty("dateFieldTitle")
    val dateFieldTitle: String,
    @JsonProperty("partyCompositionFieldTitle")
    val partyCompositionFieldTitle: String,
    @JsonProperty("optionsTitle")
    val optionsTitle: String,
    @JsonProperty("tourGuideLanguageTitle")
    val tourGuideLanguageTitle: String,
    @JsonProperty("totalTitle")
    val totalTitle: String,
    @JsonProperty("mainButtonText")
    val mainButtonText: String,
    @JsonProperty("summaryTitle")
    val summaryTitle: String,
    @JsonProperty("adultText")
    val adultText: String,
    @JsonProperty("childrenText")
    val childrenText: String,
    @JsonProperty("paxTitle")
    val paxTitle: String,
    @JsonProperty("paxAdultText")
    val paxAdultText: String,
    @JsonProperty("paxAdultSubtext")
    val paxAdultSubtext: String,
    @JsonProperty("paxChildrenText")
    val paxChildrenText: String,
    @JsonProperty("paxChildrenSubtext")
    val paxChildrenSubtext: String,
    @JsonProperty("paxChildrenAgeText")
    val paxChildrenAgeText: String,
    @JsonProperty("paxChildrenLabel")
    val paxChildrenLabel: String,
    @JsonProperty("paxMainButtonText")
    val paxMainButtonText: String,
    @JsonProperty("optionsScreenTitle")
    val optionsScreenTitle: String,
    @JsonProperty("languageTitle")
    val languageTitle: String,
    @JsonProperty("datePickerActionButtonText")
    val datePickerActionButtonText: String,
    @JsonProperty("paxCompositionActionButtonText")
    val paxCompositionActionButtonText: String,
    @JsonProperty("preferenceOptionsActionButtonText")
    val preferenceOptionsActionButtonText: String,
    @JsonProperty("guideLanguageActionButtonText")
    val guideLanguageActionButtonText: String,
    @JsonProperty("agesRequiredText")
    val agesRequiredText: String
)
