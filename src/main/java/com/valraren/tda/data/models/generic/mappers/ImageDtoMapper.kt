/*
 * Builds generic Image models from image responses and offers helpers that choose a URL or
 * orientation string from fallback fields.
 */
package com.valraren.tda.data.models.generic.mappers

import com.valraren.network.models.response.common.image.ImageResponse
import com.valraren.tda.compkit.extensions.equalsIgnoreCase
import com.valraren.tda.data.models.generic.Image
import com.valraren.tda.data.models.generic.Image.ImageOrientation

object ImageDtoMapper {
    /**
     * Each name is compared using equalsIgnoreCase; null or unmatched input gives UNKNOWN.
     */
    private fun mapOrientation(orientation: String?): ImageOrientation {
        return when {
            orientation.equalsIgnoreCase(ImageOrientation.PORTRAIT.name) -> ImageOrientation.PORTRAIT
            orientation.equalsIgnoreCase(ImageOrientation.LANDSCAPE.name) -> ImageOrientation.LANDSCAPE
            orientation.equalsIgnoreCase(ImageOrientation.THUMBNAIL.name) -> ImageOrientation.THUMBNAIL
            else -> ImageOrientation.UNKNOWN
        }
    }

    /**
     * Uses url unless it is null or empty, then falls back to link. For example, url "" with link
     * "x" gives "x", and a null url with a null link gives "".
     */
    fun getImageUrl(image: ImageResponse): String {
        return if (image.url.isNullOrEmpty()) {
            image.link ?: return ""
        } else {
            image.url ?: return ""
        }
    }

    /**
     * Same fallback as getImageUrl, from orientation to type, and it returns the raw string, not
     * the enum.
     */
    fun getOrientation(image: ImageResponse): String {
        return if (image.orientation.isNullOrEmpty()) {
            image.type ?: return ""
        } else {
            image.orientation ?: return ""
        }
    }

    /**
     * Reads only url, never link, so a response that has only a link maps to "".
     */
    fun mapImage(image: ImageResponse): Image {
        return Image(
            (image.url ?: ""),
            mapOrientation(image.orientation)
        )
    }

    fun mapImages(images: List<ImageResponse>?): List<Image>? {
        return images?.map { mapImage(it) }
    }
}
