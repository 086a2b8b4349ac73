/*
 * RequestCallback that settles the channel's store-session task. Success sets a null result, and
 * failure with a nonzero status sets an IOException.
 */
package cast;

import java.io.IOException;

final class SessionStoreCallback implements RequestCallback {
    final MediaChannel owner;

    SessionStoreCallback(MediaChannel owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(long requestId) {
        MediaChannel.getStoreSessionTask(owner).setResult(null);
    }

    @Override
    public final void onFailure(long requestId, int statusCode, Object data) {
        // A failure with status 0 leaves the task unsettled.
        if (statusCode != 0) {
            MediaChannel.getStoreSessionTask(owner).setException(new IOException("storing session is timeout"));
        }
    }
}
