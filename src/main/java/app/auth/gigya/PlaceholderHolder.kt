/*
 * Declares an empty public class with no constructor parameters or members.
 */
package app.auth.gigya

class PlaceholderHolder
