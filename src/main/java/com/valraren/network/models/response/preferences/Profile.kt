/*
 * Holds the profile picture URL and initials, both nullable, so either or both may be absent.
 */
package com.valraren.network.models.response.preferences

import com.fasterxml.jackson.annotation.JsonProperty

data class Profile(
    @JsonProperty("profilePictureUrl") val profilePictureUrl: String?,
    @JsonProperty("initials") val initials: String?,
)
