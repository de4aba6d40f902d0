package com.valraren.tda.compkit.ui.map.config

/**
 * Tag interface for all the Map configurations
 */
interface MapConfig
