// Stand-in for ExoPlayer's MediaSource (com.google.android.exoplayer2 is not served): in the stand-in
// a source gives the player the Uri to play (getUri is the stand-in's own, not ExoPlayer's).
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    Uri getUri();
}
