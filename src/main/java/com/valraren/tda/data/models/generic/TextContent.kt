/*
 * Describes a titled text block with an optional icon, descriptions and calls to action. Nested
 * TextContent children let it form a tree.
 */
package com.valraren.tda.data.models.generic

data class TextContent(
    val title: String?,
    val icon: String? = null,
    val descriptions: List<String>? = null,
    val id: String? = null,
    val content: List<TextContent>? = null,
    val ctas: List<CallToAction>? = null,
    val cta: RichCallToAction? = null
)
