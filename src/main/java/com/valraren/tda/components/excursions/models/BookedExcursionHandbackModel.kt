package com.valraren.tda.components.excursions.models

/**
 * Every field is nullable, so any value may be absent when this is read.
 */
data class BookedExcursionHandbackModel(

    val action: String?,

    val result: String?,

    val reference: String?,

    val clientReference: String?,

    // Excursion ID
    val experienceId: String?,

    // Excursion title
    val experienceTitle: String?,

    // Excursion date
    val experienceDate: String?,

    // Customer email
    val email: String?,

    val experienceProvider: String?,

    //Order UUID
    val orderUUID: String?
)
