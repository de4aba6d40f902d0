/*
 * Declares no members; an empty class that only occupies the app.json.util package.
 */
package app.json.util;

public class Placeholder {
}
