// Stand-in for ExoPlayer's SampleStream (not served): where a renderer reads its samples.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

public interface SampleStream {
    int RESULT_NOTHING_READ = -3;
    int RESULT_BUFFER_READ = -4;
    int RESULT_FORMAT_READ = -5;

    int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired);
}
