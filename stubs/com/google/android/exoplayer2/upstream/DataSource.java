// Stand-in for ExoPlayer's DataSource (com.google.android.exoplayer2 is not served): the stand-in
// player reads its media through MediaPlayer, so data sources only pass through the app's calls.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
