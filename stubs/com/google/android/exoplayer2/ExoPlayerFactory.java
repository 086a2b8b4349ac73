// Stand-in for ExoPlayer's ExoPlayerFactory (com.google.android.exoplayer2 is not served).
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    /** The stand-in player plays with the framework's MediaPlayer, which picks the tracks itself. */
    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer(context);
    }
}
