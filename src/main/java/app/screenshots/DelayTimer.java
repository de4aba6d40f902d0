package app.screenshots;

/**
 * Type of Localizer.delayTimer, which the SDK declares and hands out (getDelayTimer) but never
 * creates or starts; it has no behaviour of its own.
 */
public class DelayTimer {
}
