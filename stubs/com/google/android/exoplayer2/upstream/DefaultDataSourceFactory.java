// Stand-in for ExoPlayer's DefaultDataSourceFactory (com.google.android.exoplayer2 is not served).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener listener) {
    }
}
