// Stand-in for ExoPlayer's TrackSelector (com.google.android.exoplayer2 is not served).
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
