// Stand-in for ExoPlayer's Player (com.google.android.exoplayer2 is not served): the calls the app
// makes on a player.
package com.google.android.exoplayer2;

public interface Player {
    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    void release();
}
