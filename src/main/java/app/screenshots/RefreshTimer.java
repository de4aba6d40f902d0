package app.screenshots;

import android.os.CountDownTimer;

/**
 * Counts down once and then marks a refresh as pending, so the next successful update response
 * re-applies the new texts to the views on screen (Localizer.notifyRefresh).
 */
public class RefreshTimer extends CountDownTimer {

    public final Localizer owner;

    public RefreshTimer(long millisInFuture, Localizer owner) {
        super(millisInFuture, millisInFuture);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        owner.setRefreshPending(true);
    }
}
