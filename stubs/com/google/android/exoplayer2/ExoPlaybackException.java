// Stand-in for ExoPlayer's ExoPlaybackException (not served).
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
}
