/*
 * Declares a public class in app.system whose body declares no fields or methods.
 */
package app.system;

public class ReservedHelper {}
