/*
 * Narrows the track choices of a wrapped DashTrackSelector to representations whose files exist on
 * the device. selectTracks first scans the requested period for adaptation sets whose a field
 * equals adaptationSetType, picks one representation from each, and records it in
 * highestRenditionSet when its file exists. It then runs the wrapped selector with an Output that
 * passes on only fixed tracks found in that set and drops every adaptive one.
 */
package com.brightcove.player.dash;

import android.content.Context;

import com.google.android.exoplayer.dash.DashTrackSelector;
import com.google.android.exoplayer.dash.mpd.AdaptationSet;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.exoplayer.dash.mpd.Representation;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import k.h.a.b.z.d.f_2;

@Deprecated
public class OfflineDashTrackSelector implements DashTrackSelector {

    private static final String TAG = "OfflineDashTrackSelector";

    private Context context;
    private final DashTrackSelector dashTrackSelector;
    private final int adaptationSetType;

    /**
     * Only ever added to, so representations recorded by earlier selectTracks calls stay and still
     * let matching fixed tracks through.
     */
    private final Set<Representation> highestRenditionSet;

    public OfflineDashTrackSelector(
            Context context,
            DashTrackSelector dashTrackSelector,
            int adaptationSetType) {

        this.highestRenditionSet = new HashSet<>();
        this.context = context;
        this.dashTrackSelector = dashTrackSelector;
        this.adaptationSetType = adaptationSetType;
    }

    /**
     * Returns the first representation in adaptationSet.c, in list order, whose file exists, or
     * null when the set is null or no file exists.
     */
    private Representation findOfflineRepresentation(AdaptationSet adaptationSet, int trackType) {

        if (adaptationSet != null) {
            for (Representation representation : adaptationSet.c) {
                if (isRepresentationOffline(representation, trackType)) {
                    return representation;
                }
            }
        }

        return null;
    }

    private boolean isRepresentationOffline(Representation candidate, int trackType) {

        if (candidate != null) {

            File file;

            // With trackType 2 the representation's c field is used as the file path as it stands;
            // any other type resolves the path through DashUtil.getRepresentationAbsolutePath.
            if (trackType == 2) {
                file = new File(candidate.c);
            } else {
                file = new File(DashUtil.getRepresentationAbsolutePath(candidate));
            }

            return file.exists();
        }

        return false;
    }

    @Override
    public void selectTracks(MediaPresentationDescription manifest, int periodIndex,
                             Output output)
            throws IOException {

        if (manifest != null) {

            f_2 period = manifest.b(periodIndex);

            if (period != null) {

                for (AdaptationSet adaptationSet : period.b) {

                    if (adaptationSet.a == adaptationSetType) {

                        // This always equals adaptationSetType, because of the check above, so the
                        // branch below and the later offline check see the same value.
                        int trackType = adaptationSet.a;

                        Representation selected;

                        // Type 0 takes the first representation already on disk; other types take
                        // DashUtil's highest representation, which may have no file.
                        if (trackType == 0) {
                            selected = findOfflineRepresentation(adaptationSet, trackType);
                        } else {
                            selected = DashUtil.getHighestRepresentation(adaptationSet);
                        }

                        // Rechecks the choice, so a null from findOfflineRepresentation or a
                        // highest representation without a file is not recorded.
                        if (isRepresentationOffline(selected, adaptationSetType)) {
                            highestRenditionSet.add(selected);
                        }
                    }
                }
            }
        }

        // The wrapped selector runs even when manifest or the period is null, in which case only
        // entries from earlier calls can pass the filter.
        dashTrackSelector.selectTracks(manifest, periodIndex, new Output() {

            @Override
            public void fixedTrack(MediaPresentationDescription manifest, int periodIndex, int adaptationSetIndex, int representationIndex) {

                if (manifest != null) {

                    f_2 period = manifest.b(periodIndex);

                    if (period != null) {

                        AdaptationSet adaptationSet = period.b.get(adaptationSetIndex);

                        Representation representation = adaptationSet.c.get(representationIndex);

                        // Looks the representation up by index in the manifest handed to this
                        // callback, then forwards it only if it was recorded in the set.
                        if (highestRenditionSet.contains(representation)) {
                            output.fixedTrack(manifest, periodIndex, adaptationSetIndex, representationIndex);
                        }
                    }
                }
            }

            @Override
            public void adaptiveTrack(MediaPresentationDescription manifest, int periodIndex, int adaptationSetIndex, int[] representationIndices) {
                // adaptive tracks are not selected for offline playback
            }
        });
    }
}
