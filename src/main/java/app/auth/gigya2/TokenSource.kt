/*
 * Exposes a nullable token string; callers must handle its absence.
 */
package app.auth.gigya2

interface TokenSource {
    val token: String?
}
