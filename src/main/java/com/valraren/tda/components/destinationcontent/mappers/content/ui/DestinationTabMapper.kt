package com.valraren.tda.components.destinationcontent.mappers.content.ui

/**
 * This has no members. ExperiencesTabMapper implements it.
 */
interface DestinationTabMapper
