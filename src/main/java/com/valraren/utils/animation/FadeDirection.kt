package com.valraren.utils.animation

/** Whether views fade in (to fully opaque) or out (to transparent). */
enum class FadeDirection {
    IN,
    OUT
}
