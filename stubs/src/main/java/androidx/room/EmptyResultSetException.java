/*
 * Stand-in for androidx.room:room-rxjava2 2.2.x (not served at the room-runtime 2.2.5 this app's
 * generated DAOs are written for): the error a Single query reports when it finds no row.
 */
package androidx.room;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
