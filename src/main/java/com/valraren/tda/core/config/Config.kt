package com.valraren.tda.core.config

/**
 * Marks the screens and view holders that apply the app configuration (AppConfig) when shown.
 */
interface Config
