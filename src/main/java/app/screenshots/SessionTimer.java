package app.screenshots;

/**
 * Type of Localizer.timer, which the SDK declares but never creates or starts; it has no
 * behaviour of its own.
 */
public class SessionTimer {
}
