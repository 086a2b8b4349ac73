// Stand-in for ExoPlayer's Format (not served): the fields the project reads.
package com.google.android.exoplayer2;

public final class Format {
    public final String sampleMimeType;
    /** DRM init data, or null when the track is not protected. */
    public final Object drmData;
    public final long offsetUs;

    public Format(String sampleMimeType, Object drmData, long offsetUs) {
        this.sampleMimeType = sampleMimeType;
        this.drmData = drmData;
        this.offsetUs = offsetUs;
    }
}
