package app.screenshots;

/**
 * Receives the outcome of an asynchronous translation update or upload: true on success.
 * May be called on any thread.
 */
public interface BooleanCallback {
    void onResult(boolean success);
}
