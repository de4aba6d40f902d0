/*
 * Declares an empty class with no constructor parameters or members.
 */
package app.auth.gigya

class AuthDefaults
