package app.screenshots;

/**
 * Receives the result of an SDK task that finishes later or once per item: a screenshot upload
 * (Boolean), the loaded screen tags (List of String), each view visited by forEachView.
 */
public interface Callback<T> {
    void onResult(T result);
}
