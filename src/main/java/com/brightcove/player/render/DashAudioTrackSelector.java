/*
 * Wraps a DashTrackSelector. When the chosen period holds an adaptation set whose a field is 1 and
 * that lists more than one representation, every adaptation set with a equal to 1 is first
 * reported to the output as an adaptive track. The wrapped selector then always runs with the same
 * output, so its own selections follow these.
 */
package com.brightcove.player.render;

import androidx.annotation.NonNull;

import com.google.android.exoplayer.dash.DashTrackSelector;
import com.google.android.exoplayer.dash.mpd.AdaptationSet;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;

import java.io.IOException;

import k.h.a.b.h0.z;
import k.h.a.b.z.d.f_2;

/**
 * Override ExoPlayer default behavior to select multiple audio tracks dash when they exists
 */
@Deprecated
public class DashAudioTrackSelector implements DashTrackSelector {

    private DashTrackSelector dashTrackSelector;

    public DashAudioTrackSelector(DashTrackSelector dashTrackSelector) {
        this.dashTrackSelector = dashTrackSelector;
    }

    private boolean isTypeAudio(@NonNull AdaptationSet adaptationSet) {
        return adaptationSet.a == 1;
    }

    @Override
    public void selectTracks(MediaPresentationDescription manifest, int periodIndex,
                             Output output)
            throws IOException {

        // manifest must not be null, and manifest.b(periodIndex) must return a period, since both
        // are dereferenced without checks.
        f_2 period = manifest.b(periodIndex);

        boolean hasMultipleAudioTracks = false;

        for (AdaptationSet adaptationSet : period.b) {

            if (isTypeAudio(adaptationSet) && adaptationSet.c.size() > 1) {
                hasMultipleAudioTracks = true;
                break;
            }
        }

        if (hasMultipleAudioTracks) {

            for (int i = 0; i < period.b.size(); i++) {

                AdaptationSet adaptationSet = period.b.get(i);

                if (isTypeAudio(adaptationSet)) {
                    // z.j is given the set's representation count. Once any set qualifies, a set
                    // with a single representation is reported too.
                    output.adaptiveTrack(manifest, periodIndex, i, z.j(adaptationSet.c.size()));
                }
            }
        }

        dashTrackSelector.selectTracks(manifest, periodIndex, output);
    }
}
