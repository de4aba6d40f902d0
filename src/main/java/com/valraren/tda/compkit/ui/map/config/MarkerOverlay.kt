package com.valraren.tda.compkit.ui.map.config

/**
 * The info window a marker opens: the map's own, or the app's box with a title (and a subtitle).
 */
enum class MarkerOverlay {
    DEFAULT,
    TUI_TITLE,
    TUI_TITLE_AND_SUBTITLE
}
