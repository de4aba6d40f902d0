package app.screenshots;

/**
 * An app-side host for draft mode. When one is set on Localizer.hostListener, a screenshot
 * request starts a draft through it instead of uploading the screen.
 */
public interface DraftHost {

    void startDraft(Listener listener);

    interface Listener {
    }
}
