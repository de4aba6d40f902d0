/*
 * Holds a single API key string as an immutable data value.
 */
package app.config

data class BrazeConfig(val brazeApiKey: String)
