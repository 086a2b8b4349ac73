// Stand-in for ExoPlayer's ConcatenatingMediaSource (com.google.android.exoplayer2 is not served):
// a list of sources, of which the stand-in player plays the first.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class ConcatenatingMediaSource implements MediaSource {
    private final List<MediaSource> mediaSources = new ArrayList<>();

    public void addMediaSource(MediaSource mediaSource) {
        mediaSources.add(mediaSource);
    }

    @Override
    public Uri getUri() {
        // Only the first source plays; ExoPlayer plays all in turn.
        return mediaSources.get(0).getUri();
    }
}
