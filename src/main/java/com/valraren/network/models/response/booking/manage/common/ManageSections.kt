package com.valraren.network.models.response.booking.manage.common

import app.serialization.ManageSectionsDeserializer
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

/**
 * One section of the manage-booking screen: a ManageCta, ManageList or ManageParagraph, told apart
 * by ManageSectionsDeserializer from the key the section carries.
 */
@JsonDeserialize(using = ManageSectionsDeserializer::class)
abstract class ManageSections
