// Stand-in for ExoPlayer's DefaultBandwidthMeter (com.google.android.exoplayer2 is not served).
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter implements TransferListener {
}
