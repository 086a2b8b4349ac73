// Stand-in for ExoPlayer's DefaultTrackSelector (com.google.android.exoplayer2 is not served).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
}
