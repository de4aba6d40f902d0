/*
 * Declares no members; an empty final class that only occupies the app.auth package.
 */
package app.auth;

public final class Placeholder {
}
