// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory (com.google.android.exoplayer2 is not served).
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSourceFactory implements DataSource.Factory {
    public DefaultHttpDataSourceFactory(String userAgent) {
    }
}
