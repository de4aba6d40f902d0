/*
 * Declares a final class with no fields, methods or explicit constructor.
 */
package app.sydalio.meta;

public final class EmptyHolder {
}
