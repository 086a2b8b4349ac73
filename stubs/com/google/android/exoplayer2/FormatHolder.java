// Stand-in for ExoPlayer's FormatHolder (not served).
package com.google.android.exoplayer2;

public final class FormatHolder {
    public Format format;
}
